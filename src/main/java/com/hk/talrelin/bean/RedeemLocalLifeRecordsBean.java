/*
 * Holds one coupon redemption record and turns its couponType code into a label; open is a plain
 * flag that starts false.
 */
package com.hk.talrelin.bean;

/**
 * 描述:核销记录
 */


public class RedeemLocalLifeRecordsBean {

    public int couponType = 0; // 1 折扣券 2 代金券 3 兑换券, 其他为未知
    public String name = "";//优惠券名
    public String verifiedAmt = "";//实收金额数量
    public String verifiedQuantity = "";//核销数量
    public String id = "";//ID
    public String discount = "";//对应的金额数量
    public boolean open = false;//列表时判定展开信息

    /**
     * Only codes 1, 2 and 3 get their own label; 0 and every other code fall to the default branch
     * and return the unknown label.
     */
    public String getTypeName() {
        String type_name = "未知";
        switch (couponType) {
            case 1:
                type_name = "折扣券";
                break;
            case 2:
                type_name = "代金券";
                break;
            case 3:
                type_name = "兑换券";
                break;
            default:
                type_name = "未知";
                break;
        }
        return type_name;
    }
}
