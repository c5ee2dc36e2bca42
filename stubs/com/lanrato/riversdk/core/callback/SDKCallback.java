/* Stand-in for the River SDK's SDKCallback (outside code): the game's result callback. */
package com.lanrato.riversdk.core.callback;

public interface SDKCallback extends CallbackHandle {
}
