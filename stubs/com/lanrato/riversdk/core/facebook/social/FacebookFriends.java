/*
 * Stand-in for the River SDK's FacebookFriends (outside code): the Facebook friends and game
 * requests of the player on this device. The friends are the ones added to the stand-in
 * (addFriend); an invite sends a game request, with an id it issues, to them. Only a test's own
 * call (failNext) makes the next call fail.
 */
package com.lanrato.riversdk.core.facebook.social;

import android.app.Activity;
import android.text.TextUtils;

import com.lanrato.riversdk.common.utils.ThreadManager;
import com.lanrato.riversdk.core.callback.SDKCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FacebookFriends {
    private static final FacebookFriends INSTANCE = new FacebookFriends();
    private final Map<String, String> friends = new LinkedHashMap<>();
    private String appId;
    private String nextFailure;
    private int requests;

    public static FacebookFriends getInstance() {
        return INSTANCE;
    }

    public void init(String appId) {
        this.appId = appId;
    }

    public synchronized void addFriend(String friendId, String name) {
        friends.put(friendId, name);
    }

    public synchronized void failNext(String msg) {
        nextFailure = msg;
    }

    /** (1, friendId → name) */
    public void requestFriends(Activity activity, SDKCallback callback) {
        answer(callback, null);
    }

    /** (1, {requestId, to: the friend ids, title}) */
    public void invite(Activity activity, String title, String content, SDKCallback callback) {
        answer(callback, title == null ? "" : title);
    }

    private synchronized void answer(final SDKCallback callback, String inviteTitle) {
        final Map<String, String> result = new HashMap<>();
        final int code;
        if (nextFailure != null) {
            result.put("msg", nextFailure);
            code = 0;
        } else if (inviteTitle == null) {
            result.putAll(friends);
            code = 1;
        } else {
            result.put("requestId", appId + "_request_" + (++requests));
            result.put("to", TextUtils.join(",", friends.keySet()));
            result.put("title", inviteTitle);
            code = 1;
        }
        nextFailure = null;
        ThreadManager.getInstance().runOnMainThread(() -> callback.onResult(code, result));
    }
}
