/* Stand-in for the River SDK's ResultCallback (outside code). */
package com.lanrato.riversdk.core.callback;

public interface ResultCallback<T> {
    void onSuccess(int code, T data);

    /** A transport error: the request got no answer. */
    void onError(int code, String msg);

    /** The server or the provider answered with a refusal. */
    void onFailure(int code, String msg);
}
