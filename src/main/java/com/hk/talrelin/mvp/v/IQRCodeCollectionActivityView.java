/*
 * Delivers the pay token, the created dynamic QR code and its order status as JSONObjects; a
 * failed status query returns the order id and a barcode string.
 */
package com.hk.talrelin.mvp.v;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IQRCodeCollectionActivityView extends IBaseView {
    /**
     * 获取 支付token成功
     */
    void getPayTokenSuccess(JSONObject order);

    /**
     * 创建动态二维码成功
     */
    void createDynamicQrSuccess(JSONObject qrCode);

    /**
     * 动态二维码查询订单成功
     */
    void dynamicOrderQuerySuccess(JSONObject order);

    /**
     * 动态二维码查询订单失败
     */
    void dynamicOrderQueryFailed(String orderId, String barcode);
}
