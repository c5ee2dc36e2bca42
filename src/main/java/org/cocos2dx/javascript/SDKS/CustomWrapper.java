/*
 * Supplies this app's settings by overwriting the inherited static fields once when the class
 * loads, and returns the splash layout; callers share one lazily created instance.
 */
package org.cocos2dx.javascript.SDKS;

import com.gm99.sgby.R;

public class CustomWrapper extends ICustomWrapper{
    private static CustomWrapper mInstance = null;
    static {
        mBuglyAppId = "YOUR_BUGLY_APP_ID";
        mDefaultPingAddress = "www.google.com";
    }
    public static CustomWrapper getInstance() {
        if (mInstance == null){
            mInstance = new CustomWrapper();
        }
        return mInstance;
    }

    @Override
    public int getLaunchLayout() {
        return R.layout.activity_splash;
    }
}
