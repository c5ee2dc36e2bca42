/*
 * Starts Bugly crash reporting when the SDK framework calls init, using the app id from
 * CustomWrapper with debug off. The activity is kept in a static field so the static setters can
 * pass it to CrashReport later.
 */
package org.cocos2dx.javascript.SDKS;

import android.os.Bundle;

import com.tencent.bugly.crashreport.CrashReport;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.SDKClass;

public class buglyBridge extends SDKClass {

    /**
     * Set only by init; every static method that passes it on assumes init has already run.
     */
    private static AppActivity _context;

    @Override
    public void init(AppActivity context, Bundle instanceState) {
        super.init(context, instanceState);
        _context = context;
        CrashReport.initCrashReport(_context, CustomWrapper.getInstance().getBuglyAppId(), false);
    }

    public static void initCrashReport(String appID, boolean isDebug) {
        CrashReport.initCrashReport(_context,appID, isDebug);
    }

    public static void setAppVersion(String appVersion) {
        CrashReport.setAppVersion(_context,appVersion);
    }

    public static void setAppChannel(String appChannel) {
        CrashReport.setAppChannel(_context,appChannel);
    }

    public static void setAppPackage(String appPackage) {
        CrashReport.setAppPackage(_context,appPackage);
    }

    public static void enableBugly(boolean enableBugly) {
        CrashReport.enableBugly(enableBugly);
    }

}
