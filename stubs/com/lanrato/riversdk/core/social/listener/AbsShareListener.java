/* Stand-in for the River SDK's AbsShareListener (outside code): hears how a share ended. */
package com.lanrato.riversdk.core.social.listener;

import java.util.Map;

public abstract class AbsShareListener<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(int code, String msg, Map<String, Object> failedList);

    public abstract void onFailure(int code, String msg);

    public abstract void onCancel();
}
