/* Stand-in for the River SDK's SDKCallbackInstance (outside code): the stored callbacks by type. */
package com.lanrato.riversdk.core.callback;

import java.util.EnumMap;
import java.util.Map;

public class SDKCallbackInstance {
    public enum SDKCallbackType {
        LOGIN,
        WEBVIEW,
        SWITCH_ACCOUNT,
        ACCOUNT_BIND
    }

    private static final SDKCallbackInstance INSTANCE = new SDKCallbackInstance();
    private final Map<SDKCallbackType, CallbackHandle> callbacks = new EnumMap<>(SDKCallbackType.class);

    public static SDKCallbackInstance getInstance() {
        return INSTANCE;
    }

    public synchronized void setCallback(SDKCallbackType type, CallbackHandle callback) {
        callbacks.put(type, callback);
    }

    public synchronized CallbackHandle getCallback(SDKCallbackType type) {
        return callbacks.get(type);
    }
}
