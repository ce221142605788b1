/*
 * Delivers the shift-handover list as a raw JSONObject, or a failure code and message, to the
 * implementer.
 */
package com.hk.talrelin.mvp.v;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IHandoverRecordActivityView extends IBaseView {
    /**
     * 查询交班列表成功
     */
    void shiftRecordSuccess(JSONObject shiftRecord);

    /**
     * 查询失败
     */
    void shiftRecordFailed(String code, String msg);

}
