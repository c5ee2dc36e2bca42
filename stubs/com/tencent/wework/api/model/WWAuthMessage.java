/* Stand-in for lib_wwapi's WWAuthMessage: the sign-in request and the WeCom app's answer (see IWWAPI). */
package com.tencent.wework.api.model;

public class WWAuthMessage {
    public static class Req extends BaseMessage {
        public String sch;
        public String appId;
        public String agentId;
        public String state;
    }

    /** errCode: 0 confirmed (with code), -1 cancelled, 1 error. */
    public static class Resp extends BaseMessage {
        public int errCode;
        public String code;
    }
}
