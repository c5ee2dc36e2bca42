/* Stand-in for the River SDK's RequestCallback (outside code): an HTTP answer or its error. */
package com.lanrato.riversdk.core.callback;

public interface RequestCallback<T> {
    void callbackSuccess(T data);

    void callbackError(String msg);
}
