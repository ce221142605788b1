package com.hk.talrelin.bean;

/**
 * 描述:核销优惠券等对象的信息
 */


public class LocalLifeRedeem {

    /**
     * Counts and IDs are strings as received; parse them before comparing them as numbers.
     */
    public String count = "";//这次核销总共多少
    public String attachedId = "";//产品的ID
    public String attachedName = "";//产品的名称
    /**
     * The type codes appear to follow the attachedType values listed in LocalLifeRedeemHistory.
     */
    public int attachedType = 0;//产品的类型
    public String configValues = "";//产品的规则
    public String couponId = "";//优惠券的ID
    public String couponType = "";//优惠券类型编码
    public String finishTime = "";//结束时间
    public String mobile = "";//手机号
    public String nickname = "";//昵称
    public String saleRecordId = "";//交易的流水号
    public String userId = "";//用户的ID
}
