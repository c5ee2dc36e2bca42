package org.cocos2dx.javascript.service;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.javascript.AppActivity;

/**
 * Base of the SDK classes that SDKWrapper loads. AppActivity forwards its lifecycle to every
 * loaded class; each class overrides only what it needs.
 */
public class SDKClass {
    public void init(AppActivity context, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}
