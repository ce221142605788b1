/*
 * Receives the current shift as a JSONObject or a failure code and message, and the handover
 * result as another JSONObject.
 */
package com.hk.talrelin.mvp.v;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IHandoverSettlementActivityView extends IBaseView {

    /**
     * 获取当前交班信息成功
     */
    void shiftRecordCurrentSuccess(JSONObject shiftRecord);


    /**
     * 获取当前交班信息失败
     */
    void shiftRecordCurrentFailed(String code, String msg);


    /**
     * 交接成功
     */
    void offWorkSuccess(JSONObject result);

}
