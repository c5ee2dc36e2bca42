/* Stand-in for lib_wwapi's IWWAPIEventHandler (see IWWAPI). */
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPIEventHandler {
    void handleResp(BaseMessage resp);
}
