/*
 * Checks that once GameTest has started the app, rsdkBridge reports init state 0, the game,
 * product and platform codes, the activity's package name and a 36-character device value, and
 * that hiding the launch view empties the first child of the content view.
 */
package com.gm99.sgby;

import android.view.ViewGroup;

import org.cocos2dx.javascript.SDKS.javaBridge;
import org.cocos2dx.javascript.SDKS.rsdkBridge;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends GameTest {
    @Test
    public void startInitsTheSdkAndTheGameHidesTheLaunchView() {
        assertEquals(0, rsdkBridge.getSDKInitState());
        assertEquals("sgby", rsdkBridge.getGID());
        assertEquals("10001", rsdkBridge.getPID());
        assertEquals("gm99", rsdkBridge.getPtCode());
        assertEquals(activity.getPackageName(), rsdkBridge.getPackName());
        assertEquals(36, rsdkBridge.getDev().length());

        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, frame.getChildCount());
        javaBridge.hideLaunchView();
        // The removal need not happen inside hideLaunchView, so the test polls until the child
        // count reaches zero instead of asserting at once.
        await(() -> frame.getChildCount() == 0);
    }
}
