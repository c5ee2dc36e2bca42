/*
 * Stand-in for the River SDK's Application (outside code). It creates the flavour's application
 * proxy (GM99Application) through PellaNoFactory and drives it.
 */
package com.lanrato.riversdk.core;

import android.app.Application;

import pellano.factory.impl.gm99.PellaNoFactory;

public class RiverSDKApplication extends Application {
    static final String APPLICATION_PROXY_CLASS = "com.lanrato.riversdk.gm99.GM99Application";

    @Override
    public void onCreate() {
        super.onCreate();
        ((RiverSDKApplicationProxy) PellaNoFactory.create(APPLICATION_PROXY_CLASS)).onCreate(this);
    }
}
