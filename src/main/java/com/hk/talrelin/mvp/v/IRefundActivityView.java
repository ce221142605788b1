/*
 * Delivers a refund result as a JSONObject, or the failure's code and message strings to
 * orderRefundFaield.
 */
package com.hk.talrelin.mvp.v;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IRefundActivityView extends IBaseView {
    /**
     * 退款成功
     */
    void orderRefundSuccess(JSONObject result);

    /**
     * 退款失败
     */
    void orderRefundFaield(String code, String msg);
}
