/*
 * onCreate stores the instance in a static so hideLaunchView, which takes no activity, can reach
 * it. It then inflates CustomWrapper's launch layout into the game frame unless that layout is -1,
 * registers with PlatformBridge and starts SDKWrapper. Every lifecycle override calls super first
 * and then forwards the same event to SDKWrapper.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.cocos2dx.javascript.SDKS.CustomWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity that hosts the game. It shows the launch view over the game frame until
 * the game hides it, starts the SDK classes and forwards its lifecycle to them.
 */
public class AppActivity extends Cocos2dxActivity {
    private static AppActivity sActivity;
    private View mLaunchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static is set before SDKWrapper.init, so hideLaunchView already works if an SDK
        // class calls it during init.
        sActivity = this;
        int launchLayout = CustomWrapper.getInstance().getLaunchLayout();
        if (launchLayout != -1) {
            // Inflating without attaching and then calling addView puts the launch view last in
            // the frame, so it is drawn above the views already there.
            mLaunchView = LayoutInflater.from(this).inflate(launchLayout, mFrameLayout, false);
            mFrameLayout.addView(mLaunchView);
        }
        PlatformBridge.setActivity(this);
        SDKWrapper.getInstance().init(this, savedInstanceState);
    }

    /**
     * Removes the launch view after delayMillis, on the UI thread.
     */
    public static void hideLaunchView(int delayMillis) {
        final AppActivity activity = sActivity;
        // Before any onCreate there is nothing to hide, so the call is dropped.
        if (activity == null) {
            return;
        }
        activity.mFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null check makes repeated or overlapping calls harmless, because only the
                // first one removes the view.
                if (activity.mLaunchView != null) {
                    activity.mFrameLayout.removeView(activity.mLaunchView);
                    activity.mLaunchView = null;
                }
            }
        }, delayMillis);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKWrapper.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }
}
