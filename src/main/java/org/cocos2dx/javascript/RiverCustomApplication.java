/*
 * Application class that turns on multidex before handing context attachment to the River SDK
 * application.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.lanrato.riversdk.core.RiverSDKApplication;

/**
 * 如果接入了分包逻辑，请参照用如下方式初始化Application
 */
public class RiverCustomApplication extends RiverSDKApplication {

    @Override
    protected void attachBaseContext(Context base) {
        // 兼容Android分包
        MultiDex.install(base);
        // Installing first lets classes in secondary dex files load during the parent's attach
        // work.
        super.attachBaseContext(base);
    }

}
