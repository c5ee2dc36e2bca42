package com.velvotro.sjb.oreo.android.sdk.storage;

public final class R {

}
