package com.gm99.sgby;

import org.cocos2dx.javascript.SDKS.rsdkBridge;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends GameTest {
    @Test
    public void sdkInitReachesTheGame() {
        assertEquals(0, rsdkBridge.getSDKInitState());
        assertEquals("sgby", rsdkBridge.getGID());
    }
}
