/*
 * init resets the list and the once-flag for each new activity and loads rsdkBridge at once.
 * loadOtherClass later appends five more bridges in a fixed order. load adds a class to the list
 * before calling its init, and every forwarding method walks the list in load order. The list is
 * copy-on-write, so a class loaded while an event is being forwarded is not visited by that pass.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.javascript.SDKS.buglyBridge;
import org.cocos2dx.javascript.SDKS.javaBridge;
import org.cocos2dx.javascript.SDKS.mtpBridge;
import org.cocos2dx.javascript.SDKS.networkBridge;
import org.cocos2dx.javascript.SDKS.oreoBridge;
import org.cocos2dx.javascript.SDKS.rsdkBridge;
import org.cocos2dx.javascript.service.SDKClass;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads the SDK classes and forwards the activity's lifecycle to them. rsdkBridge is loaded when
 * the activity starts; the other bridges are loaded by loadOtherClass once the River SDK has
 * finished its init.
 */
public class SDKWrapper {
    private static SDKWrapper mInstance = null;
    private final List<SDKClass> sdkClasses = new CopyOnWriteArrayList<>();
    private AppActivity mActivity;
    private Bundle mSavedInstanceState;
    private boolean mOthersLoaded = false;

    public static SDKWrapper getInstance() {
        // The instance is created on first use and then kept, so it survives activity recreation;
        // init rebinds it to the new activity.
        if (mInstance == null) {
            mInstance = new SDKWrapper();
        }
        return mInstance;
    }

    public void init(AppActivity activity, Bundle savedInstanceState) {
        mActivity = activity;
        mSavedInstanceState = savedInstanceState;
        // Clearing drops the classes loaded for an earlier activity so they stop getting events.
        // Resetting the flag lets loadOtherClass run again for this activity.
        sdkClasses.clear();
        mOthersLoaded = false;
        load(new rsdkBridge());
    }

    /**
     * Loads and inits the other bridges once per activity, with the activity and Bundle kept by
     * init.
     */
    public void loadOtherClass() {
        if (mOthersLoaded) {
            return;
        }
        // The flag is set before loading, so a call made from inside one of these bridges' init
        // returns at once instead of loading them twice.
        mOthersLoaded = true;
        load(new javaBridge());
        load(new networkBridge());
        load(new buglyBridge());
        load(new mtpBridge());
        load(new oreoBridge());
    }

    private void load(SDKClass sdkClass) {
        // The class is added before init, so it stays in the list and keeps receiving events even
        // if its init throws.
        sdkClasses.add(sdkClass);
        sdkClass.init(mActivity, mSavedInstanceState);
    }

    public void onStart() {
        for (SDKClass sdkClass : sdkClasses) sdkClass.onStart();
    }

    public void onRestart() {
        for (SDKClass sdkClass : sdkClasses) sdkClass.onRestart();
    }

    public void onResume() {
        for (SDKClass sdkClass : sdkClasses) sdkClass.onResume();
    }

    public void onPause() {
        for (SDKClass sdkClass : sdkClasses) sdkClass.onPause();
    }

    public void onStop() {
        for (SDKClass sdkClass : sdkClasses) sdkClass.onStop();
    }

    public void onDestroy() {
        for (SDKClass sdkClass : sdkClasses) sdkClass.onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (SDKClass sdkClass : sdkClasses) sdkClass.onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        for (SDKClass sdkClass : sdkClasses) sdkClass.onNewIntent(intent);
    }
}
