/* Stand-in for the River SDK's OnCompleteListener (outside code). SKELETON: to be written by its area. */
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
