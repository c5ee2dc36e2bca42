/* Stand-in for Firebase's InstanceIdResult (firebase-iid): the app instance's id and push token. */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
