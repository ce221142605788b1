/*
 * One callback hands the implementer an OrderRecordBean holding the order query result.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.OrderRecordBean;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IOrderSearchActivityView extends IBaseView {

    /**
     * 查询成功
     */
    void orderRecordSuccess(OrderRecordBean orderRecordBean);
}
