/* Stand-in for the River SDK's InstanceIdResult (outside code). SKELETON: to be written by its area. */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
