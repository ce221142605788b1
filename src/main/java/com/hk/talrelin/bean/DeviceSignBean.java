/*
 * Holds one activity home-page address, which defaults to an empty string.
 */
package com.hk.talrelin.bean;

public class DeviceSignBean {
    public String activity_info_url="";//活动首页地址
}
