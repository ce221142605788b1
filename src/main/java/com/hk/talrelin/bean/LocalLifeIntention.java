/*
 * Holds an intention booking's name and time plus the user's mobile and nickname, with a masked
 * form of the mobile for display.
 */
package com.hk.talrelin.bean;

/**
 * 描述:意向预约的信息
 */


public class LocalLifeIntention {

    public String attachedName = "";//预约名称
    public String attachedTime = "";//预约时间

    public String mobile = "";//手机号
    public String nickname = "";//昵称

    /**
     * For an 11-character mobile, part1 is 3 and part2 is 7: the first 3 characters, "****", then
     * the last 4; null or 6 characters or fewer come back unchanged.
     */
    public String getMobileSecrit() {
        String ret = mobile;
        if (mobile != null && mobile.length() > 6) {
            int part1 = (int) (mobile.length() / 3);
            int part2 = (int) (mobile.length() / 3.0f * 2);
            String phone = mobile.substring(0, part1);
            phone = phone + "****";
            phone = phone + mobile.substring(part2);
            ret = phone;
        }
        return ret;
    }
}
