/* Stand-in for the River SDK's ShareAwardInfo (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.share;

public class ShareAwardInfo {
    public ShareAwardInfo(String serverId, String roleId, String roleName, String awardId) {
    }
}
