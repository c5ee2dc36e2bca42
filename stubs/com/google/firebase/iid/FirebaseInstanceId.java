/*
 * Stand-in for Firebase's FirebaseInstanceId (firebase-iid). The real one asks the Play services
 * app and Google's servers; this one issues an instance id and a push token once and keeps them
 * for the app. failNext() (a test's own call) makes the next token request fail.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
    private final String token = id + ":APA91b" + UUID.randomUUID().toString().replace("-", "");
    private boolean failNext;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return id;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        if (failNext) {
            failNext = false;
            return new Task<>(null, new IOException("SERVICE_NOT_AVAILABLE"));
        }
        return new Task<InstanceIdResult>(new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        }, null);
    }

    public synchronized void failNext() {
        failNext = true;
    }
}
