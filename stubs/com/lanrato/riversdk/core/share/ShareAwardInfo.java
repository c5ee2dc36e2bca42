/* Stand-in for the River SDK's ShareAwardInfo (outside code): the role and award of an award share. */
package com.lanrato.riversdk.core.share;

public class ShareAwardInfo {
    public final String serverId;
    public final String roleId;
    public final String roleName;
    public final String awardId;

    public ShareAwardInfo(String serverId, String roleId, String roleName, String awardId) {
        this.serverId = serverId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.awardId = awardId;
    }
}
