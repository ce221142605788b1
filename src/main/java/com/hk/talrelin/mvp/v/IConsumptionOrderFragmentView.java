/*
 * Gives an order-record fragment either an OrderRecordBean result or the failure's code and
 * message strings.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.OrderRecordBean;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IConsumptionOrderFragmentView extends IBaseView {

    /**
     * 查询成功
     */
    void orderRecordSuccess(OrderRecordBean orderRecordBean);

    /**
     * 查询失败
     */
    void orderRecordFailed(String code, String msg);
}
