package com.hk.talrelin.mvp.v;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.mvp.base.IBaseView;

/**
 * A refund's details and printing.
 */
public interface ITransactionDetailRefundActivityView extends IBaseView {
    void orderRefundRecordSuccess(JSONObject json);

    void orderPrintSuccess();
}
