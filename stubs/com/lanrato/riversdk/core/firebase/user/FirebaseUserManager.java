/* Stand-in for the River SDK's FirebaseUserManager (outside code): the user id given to Firebase analytics. */
package com.lanrato.riversdk.core.firebase.user;

import android.content.Context;

import com.lanrato.riversdk.common.utils.PreferencesUtil;

public class FirebaseUserManager {
    private static final FirebaseUserManager INSTANCE = new FirebaseUserManager();

    public static FirebaseUserManager getInstance() {
        return INSTANCE;
    }

    public void setUserId(Context context, String userId) {
        PreferencesUtil.saveData(context, "RIVERSDK_FIREBASE", "userId", userId);
    }
}
