/*
 * Describes one redemption history entry and maps its integer attachedType to a display colour and
 * a label. Both methods give types 1 to 5 their own case and send 0 or any other value to the same
 * fallback.
 */
package com.hk.talrelin.bean;

import android.graphics.Color;

/**
 * 描述:核销时，历史记录
 */


public class LocalLifeRedeemHistory {

    public String attachedId = "";
    public String attachedName = "";
    /**
     * getAttachedTypeColor and getAttachedTypeName both switch on this value, so a new type needs
     * a case in each.
     */
    public int attachedType = 0;//0，其他，1优惠次卡，2团餐套票，3平台券  ,4优惠卷,5密室剧本
    public String checkApp = "";
    public String checkTime = "";
    public String id = "";
    public String recordId = "";
    public String count = "";

    public int recordStatus = 0;// 0 未知, 1 待审核, 2 消费成功, 3 退款中, 4 退款成功, 5 审核失败, 6 预约成功, 7 已取消, 8 退款失败;
    public int checkStatus = 0; // 消费状态:   1待审批2已通过3已驳回;

    /**
     * Each call parses its hex string again with Color.parseColor and returns a packed ARGB int;
     * type 4 shares the fallback colour used for 0 and unknown values.
     */
    public int getAttachedTypeColor() {
        switch (attachedType) {
            case 1:
                return Color.parseColor("#FF5678");
            case 2:
                return Color.parseColor("#FF903D");
            case 3:
                return Color.parseColor("#5683FF");
            case 4:
                return Color.parseColor("#666666");
            case 5:
                return Color.parseColor("#AB3DFF");
            case 0:
            default:
                return Color.parseColor("#666666");
        }
    }

    /**
     * Returns the Chinese label for types 1 to 5; 0 and any unlisted value, including negatives,
     * give the same unknown label.
     */
    public String getAttachedTypeName() {
        switch (attachedType) {
            case 1:
                return "优惠次卡";
            case 2:
                return "团餐套票";
            case 3:
                return "平台券";
            case 4:
                return "优惠卷";
            case 5:
                return "密室剧本";
            case 0:
                return "未知";
            default:
                return "未知";
        }
    }

}
