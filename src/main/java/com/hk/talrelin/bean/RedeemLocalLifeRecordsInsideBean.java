/*
 * Holds one entry inside a redemption detail, including the user's mobile, which getMobileSecrit
 * masks for display.
 */
package com.hk.talrelin.bean;

/**
 * 描述:核销详情内的记录
 */


public class RedeemLocalLifeRecordsInsideBean {

    public String checkCode = "";//核销码
    public String checkDate = ""; //核销日期
    public int couponType = 0; //优惠券类型
    public String mobile = "";//手机号
    public String userName = "";//用户昵称
    public String verifiedAmt = ""; //实收金额
    public String verifiedCount = "";//核销的数量

    /**
     * For a 9-character mobile, part1 is 3 and part2 is 6: the first 3 characters, "****", then
     * the last 3; null or 6 characters or fewer come back unchanged.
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
