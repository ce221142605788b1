/*
 * Holds one sale record for a topic and provides two display helpers: a status label derived from
 * recordStatus and a masked mobile number.
 */
package com.hk.talrelin.bean;

/**
 * 描述:密室话题的销售详情信息
 */


public class LocalLifeSecretSoldBean {

    public String amount = "";//交易的总金额
    public String count = "";//交易的数量
    public String mobile = "";//手机号
    public String recordId = "";//流水号
    public int recordStatus = 0; // 本条  0 未知, 1 拼场中, 2 已核销, 3 拼场成功, 4 已过期, 8 退款成功
    public String saleDate = "";//交易时间
    public String topicName = "";//密室话题名称
    public String userName = "";//用户昵称
    public String timeRange = "";// 时段, 如 9:00-11:00

    /**
     * Starts from the unknown label and replaces it only for statuses 1, 2, 3, 4 and 8; 0, the
     * unlisted codes 5 to 7 and any other value keep the unknown label.
     */
    public String getRecordStringName() {
        String sold_count_status_name = "未知";
        switch (recordStatus) {
            case 1:
                sold_count_status_name = "拼场中";
                break;
            case 2:
                sold_count_status_name = "已核销";
                break;
            case 3:
                sold_count_status_name = "拼场成功";
                break;
            case 4:
                sold_count_status_name = "已过期";
                break;
            case 8:
                sold_count_status_name = "退款成功";
                break;
            case 0:
            default:
                break;
        }
        return sold_count_status_name;
    }

    /**
     * For a 7-character mobile, part1 is 2 and part2 is 4: the first 2 characters, "****", then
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
