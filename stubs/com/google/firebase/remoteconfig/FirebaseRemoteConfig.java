/* Stand-in for the River SDK's FirebaseRemoteConfig (outside code). SKELETON: to be written by its area. */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    public String getString(String key) {
        return "";
    }
}
