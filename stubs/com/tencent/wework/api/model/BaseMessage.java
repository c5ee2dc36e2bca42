/* Stand-in for lib_wwapi's BaseMessage (see IWWAPI). */
package com.tencent.wework.api.model;

public abstract class BaseMessage {
}
