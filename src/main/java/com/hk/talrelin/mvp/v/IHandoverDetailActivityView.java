/*
 * Passes one shift-handover record as a raw JSONObject and signals, with no arguments, that
 * printing it succeeded.
 */
package com.hk.talrelin.mvp.v;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IHandoverDetailActivityView extends IBaseView {

    /**
     * 单个交班记录查询成功
     */
    void shiftRecordDetailSuccess(JSONObject shiftRecord);


    /**
     * 交接打印成功
     */
    void shiftRecordPrintSuccess( );

}
