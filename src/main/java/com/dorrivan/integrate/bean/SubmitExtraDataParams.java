/*
 * Mutable record of the player's role, filled through setters before it is reported to the
 * platform. Only role id, name, level, server id and submit type can be read back here.
 */
package com.dorrivan.integrate.bean;

/**
 * The player's role, as the game reports it to the platform.
 */
public class SubmitExtraDataParams {
    /**
     * Every String starts null, and nothing here checks that a report is complete.
     */
    private String roleLevel, roleId, roleName, roleVIPLevel, roleBalance, serverId, society, rExInfo, serverName;
    /**
     * Defaults to 0 when setSubmitType is never called; the tests send 2.
     */
    private int submitType;

    public String getRoleId() { return roleId; }

    public String getRoleName() { return roleName; }

    public String getRoleLevel() { return roleLevel; }

    public String getServerId() { return serverId; }

    public int getSubmitType() { return submitType; }

    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }

    public void setRoleId(String roleId) { this.roleId = roleId; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public void setRoleVIPLevel(String roleVIPLevel) { this.roleVIPLevel = roleVIPLevel; }

    public void setRoleBalance(String roleBalance) { this.roleBalance = roleBalance; }

    public void setSubmitType(int submitType) { this.submitType = submitType; }

    public void setServerId(String serverId) { this.serverId = serverId; }

    public void setSociety(String society) { this.society = society; }

    public void setrExInfo(String rExInfo) { this.rExInfo = rExInfo; }

    public void setServerName(String serverName) { this.serverName = serverName; }
}
