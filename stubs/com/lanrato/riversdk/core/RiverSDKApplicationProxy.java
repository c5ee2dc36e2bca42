/*
 * Stand-in for the River SDK's application proxy (outside code): a flavour's application-level
 * part, driven by RiverSDKApplication. It tracks the activity in front for getCurrentActivity().
 */
package com.lanrato.riversdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class RiverSDKApplicationProxy implements Application.ActivityLifecycleCallbacks {
    private static Activity currentActivity;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public void onCreate(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
