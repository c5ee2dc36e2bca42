/*
 * Captures every call the game makes toward its native side as one text line in a shared list, so
 * tests can wait for callbacks and assert on them. Each nested class is a Robolectric shadow that
 * replaces one bridge class's static native methods with a call to record, which formats the name
 * and arguments as "name(a, b)". Tests clear the list before an action, so last, which scans
 * newest-first, only sees calls made since then.
 */
package com.gm99.sgby;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Records what the game's native side receives: one shadow per bridge, each native call written
 * as "name(arg, ...)".
 */
public final class Natives {
    /**
     * Entries keep recording order and duplicates are kept, so the same callback fired twice
     * leaves two entries. The list is synchronized so adds from any thread and the test's reads do
     * not interleave.
     */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    /**
     * With no arguments the result is "name()"; append goes through String.valueOf, so a null
     * argument prints as "null".
     */
    static void record(String name, Object... args) {
        StringBuilder call = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            // The separator goes before every argument but the first, so
            // record("nativePushGetTokenFail", 0, "") gives "nativePushGetTokenFail(0, )", the
            // exact text a push test expects.
            call.append(i == 0 ? "" : ", ").append(args[i]);
        }
        calls.add(call.append(')').toString());
    }

    /** The last call whose text starts with prefix, or null. */
    public static String last(String prefix) {
        // The lock is held for the whole scan so no add can change the size between size() and
        // get(i).
        synchronized (calls) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                // This is a prefix match, so callers pass the full callback name; a shorter prefix
                // such as "nativeLogin" would match both the success and the fail callbacks.
                if (calls.get(i).startsWith(prefix)) return calls.get(i);
            }
        }
        // Null means no match yet; GameTest.await(String) keeps running the looper until this is
        // non-null.
        return null;
    }

    /**
     * Covers login, logout, init, product, pay, Facebook, share, web view and push callbacks; each
     * records its arguments in declaration order.
     */
    @Implements(org.cocos2dx.javascript.SDKS.rsdkBridge.class)
    public static class Rsdk {
        @Implementation protected static void nativeLoginSuccess() { record("nativeLoginSuccess"); }
        @Implementation protected static void nativeLoginFail(String message) { record("nativeLoginFail", message); }
        @Implementation protected static void nativeLogoutSuccess() { record("nativeLogoutSuccess"); }
        @Implementation protected static void nativeLogoutFail(String message) { record("nativeLogoutFail", message); }
        @Implementation protected static void nativeSDKInitSuccess() { record("nativeSDKInitSuccess"); }
        @Implementation protected static void nativeSDKSkuDetailSuc() { record("nativeSDKSkuDetailSuc"); }
        @Implementation protected static void nativeSDKSkuDetailFail(String message) { record("nativeSDKSkuDetailFail", message); }
        @Implementation protected static void nativeSDKPayCallBack(String message) { record("nativeSDKPayCallBack", message); }
        @Implementation protected static void nativeSDKFBFriendsSuc() { record("nativeSDKFBFriendsSuc"); }
        @Implementation protected static void nativeSDKFBFriendsFail(String message) { record("nativeSDKFBFriendsFail", message); }
        @Implementation protected static void nativeInviteFbFriendSuc() { record("nativeInviteFbFriendSuc"); }
        @Implementation protected static void nativeInviteFbFriendFail(String message) { record("nativeInviteFbFriendFail", message); }
        @Implementation protected static void nativeAdShareCallback(String info) { record("nativeAdShareCallback", info); }
        @Implementation protected static void nativeShareSuc() { record("nativeShareSuc"); }
        @Implementation protected static void nativeShareFail(String message) { record("nativeShareFail", message); }
        @Implementation protected static void nativeStartWebViewOnShow() { record("nativeStartWebViewOnShow"); }
        @Implementation protected static void nativeStartWebViewOnDismiss() { record("nativeStartWebViewOnDismiss"); }
        @Implementation protected static void nativePushGetTokenSuc(String token) { record("nativePushGetTokenSuc", token); }
        /**
         * The int code is recorded in decimal before the message.
         */
        @Implementation protected static void nativePushGetTokenFail(int code, String message) { record("nativePushGetTokenFail", code, message); }
    }

    /**
     * Battery and orientation callbacks, recorded with their raw int values.
     */
    @Implements(org.cocos2dx.javascript.SDKS.javaBridge.class)
    public static class Java {
        @Implementation protected static void nativeBatteryChange(int level, int status) { record("nativeBatteryChange", level, status); }
        @Implementation protected static void nativeOrientChange(int state) { record("nativeOrientChange", state); }
    }

    /**
     * Network state changes arrive as one string and are recorded as given.
     */
    @Implements(org.cocos2dx.javascript.SDKS.networkBridge.class)
    public static class Network {
        @Implementation protected static void nativeNetworkStateChange(String info) { record("nativeNetworkStateChange", info); }
    }

    /**
     * Both methods record their info string unchanged.
     */
    @Implements(org.cocos2dx.javascript.SDKS.mtpBridge.class)
    public static class Mtp {
        @Implementation protected static void nativeMtpHeartBeat(String info) { record("nativeMtpHeartBeat", info); }
        @Implementation protected static void nativeMtpDectectResult(String info) { record("nativeMtpDectectResult", info); }
    }

    /**
     * Records the uid first and then the int errno.
     */
    @Implements(org.cocos2dx.javascript.SDKS.oreoBridge.class)
    public static class Oreo {
        @Implementation protected static void nativeWechatAuthOK(String uid, int errno) { record("nativeWechatAuthOK", uid, errno); }
    }
}
