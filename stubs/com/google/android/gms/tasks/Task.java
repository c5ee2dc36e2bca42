/*
 * Stand-in for Google Play services' Task (play-services-tasks): the outcome of an asynchronous
 * call, a result or a failure. Listeners hear it on the main thread, as with the real library.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T result;
    private final Exception failure;

    public Task(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }

    public boolean isSuccessful() {
        return failure == null;
    }

    public T getResult() {
        if (failure != null) {
            throw new IllegalStateException(failure);
        }
        return result;
    }
}
