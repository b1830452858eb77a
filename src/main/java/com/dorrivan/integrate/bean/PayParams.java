/*
 * Mutable order record, filled field by field through setters before it goes to the platform's
 * payment call. Only orderId, money and productId can be read back here; the role, server and
 * other product fields are write-only in this class. Every value, money included, is kept as a
 * String.
 */
package com.dorrivan.integrate.bean;

/**
 * One order for the platform's payment.
 */
public class PayParams {
    /**
     * All fields start null and stay so until set; nothing here checks that an order is complete.
     */
    private String orderId, serverId, serverName, roleId, roleLevel, roleName, exchangeRate, roleBalance,
            roleVIPLevel, roleParty, money, coinType, productId, productName, productDesc;

    public String getOrderId() { return orderId; }

    /**
     * money is text, so a caller that needs a number must parse it and handle a non-numeric value.
     */
    public String getMoney() { return money; }

    public String getProductId() { return productId; }

    public void setOrderId(String orderId) { this.orderId = orderId; }

    public void setServerId(String serverId) { this.serverId = serverId; }

    public void setServerName(String serverName) { this.serverName = serverName; }

    public void setRoleId(String roleId) { this.roleId = roleId; }

    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public void setExchangeRate(String exchangeRate) { this.exchangeRate = exchangeRate; }

    public void setRoleBalance(String roleBalance) { this.roleBalance = roleBalance; }

    public void setRoleVIPLevel(String roleVIPLevel) { this.roleVIPLevel = roleVIPLevel; }

    public void setRoleParty(String roleParty) { this.roleParty = roleParty; }

    public void setMoney(String money) { this.money = money; }

    public void setCoinType(String coinType) { this.coinType = coinType; }

    public void setProductId(String productId) { this.productId = productId; }

    public void setProductName(String productName) { this.productName = productName; }

    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
}
