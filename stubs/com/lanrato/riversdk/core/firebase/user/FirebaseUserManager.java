/* Stand-in for the River SDK's FirebaseUserManager (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.firebase.user;

import android.content.Context;

public class FirebaseUserManager {
    private static final FirebaseUserManager INSTANCE = new FirebaseUserManager();

    public static FirebaseUserManager getInstance() {
        return INSTANCE;
    }

    public void setUserId(Context context, String userId) {
    }
}
