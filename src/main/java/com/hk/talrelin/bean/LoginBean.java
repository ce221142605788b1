/*
 * Flat holder of the logged-in account's values as public fields, with no methods or checks.
 */
package com.hk.talrelin.bean;

/**
 * The account after login (old login screen).
 */
public class LoginBean {
    public String token;
    public String accountMobile;
    public String positionName;
    public String storeName;
    public String merchantName;
    public String shortName;
    public String position;
    public String merchantNum;
    public String staffNum;
    public String storeNum;
    public String userNum;
    public String name;
    public String servicePhone;
    public String cardStatus;
    public String invitationCode;
    public String groupNum;
    public String groupName;
    public String appUuid;
    /**
     * The four int fields read 0 when never assigned, while the String fields above read null.
     */
    public int franchisee;
    public int refundAuthority;
    public int terminalAuthority;
    public int timeCardAuthority;
}
