/* Stand-in for the River SDK's FirebaseWrapper (outside code): its calls into Firebase (remote config, instance token). */
package com.lanrato.riversdk.core.firebase.api;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanrato.riversdk.core.firebase.remoteconfig.RemoteConfigKeys;

import java.util.HashMap;
import java.util.Map;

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

    /** Sets the SDK's defaults, then hands the config over. */
    public void initAndUpdateRemoteConfigCallback(Activity activity, final RemoteConfigCallback callback) {
        final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        Map<String, Object> defaults = new HashMap<>();
        defaults.put(RemoteConfigKeys.getFeedbackUrlKey(activity), "https://passport-sdk.example/feedback");
        defaults.put("predictionEvents", "");
        config.setDefaultsAsync(defaults).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                callback.onComplete(config);
            }
        });
    }

    public void getInstanceId(Activity activity, final ResultCallback<String> callback) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (task.isSuccessful()) {
                    callback.onSuccess(task.getResult().getToken());
                } else {
                    callback.onFailed(0, "getInstanceId failed");
                }
            }
        });
    }
}
