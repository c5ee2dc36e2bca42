package com.gm99.sgby;

import android.view.ViewGroup;

import org.cocos2dx.javascript.SDKS.rsdkBridge;
import org.junit.Test;

/**
 * The start example (README): the app starts as on a device, with the stand-in server running,
 * and this prints what the game's native side received and the values the game then reads.
 */
public class StartApp extends GameTest {
    @Test
    public void start() {
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("native calls: " + Natives.calls);
        System.out.println("getSDKInitState=" + rsdkBridge.getSDKInitState() + " getGID=" + rsdkBridge.getGID()
                + " getPID=" + rsdkBridge.getPID() + " getPtCode=" + rsdkBridge.getPtCode()
                + " getDev=" + rsdkBridge.getDev() + " getPackName=" + rsdkBridge.getPackName());
        System.out.println("launch view shows: " + (frame.getChildCount() > 0));
    }
}
