/* Stand-in for the River SDK's FirebaseWrapper (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.firebase.api;

import android.app.Activity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class FirebaseWrapper {
    public interface RemoteConfigCallback {
        void onComplete(FirebaseRemoteConfig remoteConfig);
    }

    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onFailed(int code, String msg);
    }

    private static final FirebaseWrapper INSTANCE = new FirebaseWrapper();

    public static FirebaseWrapper getInstance() {
        return INSTANCE;
    }

    public void initAndUpdateRemoteConfigCallback(Activity activity, RemoteConfigCallback callback) {
    }

    public void getInstanceId(Activity activity, ResultCallback<String> callback) {
    }
}
