package com.lanrato.riversdk.gm99;

import com.lanrato.riversdk.core.RiverSDKApplicationProxy;

/**
 * The GM99 flavour's application part, created by the SDK's Application through PellaNoFactory.
 * GM99 needs nothing at process start beyond what the proxy does.
 */
public class GM99Application extends RiverSDKApplicationProxy {
}
