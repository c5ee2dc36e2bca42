/*
 * Stand-in for the WeCom (enterprise WeChat) app API of lib_wwapi, which is not served anywhere.
 * Called members only; WWAPIImpl plays the WeCom app on the device.
 */
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPI {
    boolean registerApp(String schema);

    boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler);
}
