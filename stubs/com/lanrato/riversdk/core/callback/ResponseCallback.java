/* Stand-in for the River SDK's ResponseCallback (outside code). */
package com.lanrato.riversdk.core.callback;

public interface ResponseCallback<T> extends ResultCallback<T> {
}
