/* Stand-in for the River SDK's Task (outside code). SKELETON: to be written by its area. */
package com.google.android.gms.tasks;

public abstract class Task<T> {
    public abstract Task<T> addOnCompleteListener(OnCompleteListener<T> listener);

    public abstract boolean isSuccessful();

    public abstract T getResult();
}
