/*
 * Holds app-wide SDK settings in static package-private fields that a subclass's static
 * initializer can overwrite, and exposes them through instance getters; the defaults (empty
 * strings, false) leave those features off.
 */
package org.cocos2dx.javascript.SDKS;

public class ICustomWrapper {
    static String mBuglyAppId = "";
    static String mOreoWechatAgentId = "";
    static String mOreoWechatSchema = "";
    static String mDefaultPingAddress = "";
    static boolean mOreoCommunityEnable = false;


    public String getBuglyAppId() {
        return mBuglyAppId;
    }

    public String getDefaultPingAddress() {
        return mDefaultPingAddress;
    }

    public String getOreoWechatAgentId() {
        return mOreoWechatAgentId;
    }

    public String getOreoWechatSchema() {
        return mOreoWechatSchema;
    }

    /**
     * True only when both the agent id and the schema are non-empty, so with the defaults it is
     * false.
     */
    public boolean isOreoWechatEnable() {
        return (getOreoWechatAgentId().length() > 0) && (getOreoWechatSchema().length() > 0);
    }

    public boolean isOreoCommunityEnable() {
        return mOreoCommunityEnable;
    }

    /**
     * -1 means no launch layout; a subclass returns a layout resource id instead.
     */
    public int getLaunchLayout() {
        return -1;
    }
}
