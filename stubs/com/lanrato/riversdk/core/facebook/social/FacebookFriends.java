/* Stand-in for the River SDK's FacebookFriends (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.facebook.social;

import android.app.Activity;
import com.lanrato.riversdk.core.callback.SDKCallback;

public class FacebookFriends {
    private static final FacebookFriends INSTANCE = new FacebookFriends();

    public static FacebookFriends getInstance() {
        return INSTANCE;
    }

    public void init(String appId) {
    }

    public void requestFriends(Activity activity, SDKCallback callback) {
    }

    public void invite(Activity activity, String title, String content, SDKCallback callback) {
    }
}
