package com.lanrato.riversdk.gm99;

import com.lanrato.riversdk.core.share.handler.FacebookShareHandler;

public class GM99ShareHandler extends FacebookShareHandler {
}
