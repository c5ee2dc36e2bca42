/* Stand-in for the River SDK's FirebaseInstanceId (outside code). SKELETON: to be written by its area. */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return null;
    }
}
