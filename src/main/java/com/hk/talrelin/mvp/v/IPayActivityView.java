/*
 * Covers a payment flow: pay-token, barcode-payment, barcode order-query and member-card payment
 * results all arrive as JSONObjects, while each failure passes back only the order id together
 * with a channel id or barcode string.
 */
package com.hk.talrelin.mvp.v;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IPayActivityView extends IBaseView {
    /**
     * 获取 支付token成功
     */
    void getPayTokenSuccess(JSONObject order);

    /**
     * 获取 支付token失败
     */
    void getPayTokenFailed(String orderId, String channel_id);

    /**
     * 付款码支付、云闪付 成功
     */
    void barcodePaySuccess(JSONObject result);

    /**
     * 付款码支付、云闪付 失败
     */
    void barcodePayFailed(String orderId, String barcode);

    /**
     * 付款码查询订单成功
     */
    void barcodeOrderQuerySuccess(JSONObject order);

    /**
     * 付款码查询订单失败
     */
    void barcodeOrderQueryFailed(String orderId, String barcode);

/**
     * 会员卡扣款
     */
    void memberPaySuccess(JSONObject jsonObject);
}
