package com.lanrato.riversdk.gm99.webview;

public class GM99JSMethod {
}
