/* Stand-in for the River SDK's CallbackHandle (outside code): a result code (1 = success) and a map. */
package com.lanrato.riversdk.core.callback;

import java.util.Map;

public interface CallbackHandle {
    void onResult(int code, Map<String, String> params);
}
