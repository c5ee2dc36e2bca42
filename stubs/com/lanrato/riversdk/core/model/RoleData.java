/* Stand-in for the River SDK's RoleData (outside code): the game role reported by the game. */
package com.lanrato.riversdk.core.model;

public class RoleData {
    private final String serverId;
    private final String roleId;
    private final String roleName;
    private final String roleLevel;
    private final String vipLevel;
    private final String diamonds;
    private final String castleLevel;

    public RoleData(String serverId, String roleId, String roleName, String roleLevel, String vipLevel, String diamonds, String castleLevel) {
        this.serverId = serverId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.vipLevel = vipLevel;
        this.diamonds = diamonds;
        this.castleLevel = castleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getDiamonds() {
        return diamonds;
    }

    public String getCastleLevel() {
        return castleLevel;
    }
}
