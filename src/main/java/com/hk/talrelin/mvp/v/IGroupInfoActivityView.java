/*
 * Gives a staff-group detail screen a StoreGroupInfoBean or a failure code and message, and
 * signals deletion without arguments.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.StoreGroupInfoBean;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IGroupInfoActivityView extends IBaseView {
    /**
     * 店员组查询成功
     */
    void storeGroupInfoSuccess(StoreGroupInfoBean storeGroupInfoBean);

    /**
     * 店员组查询失败
     */
    void storeGroupInfoFailed(String code, String msg);

    /**
     * 店员组删除成功
     */
    void storeGroupDeleteSuccess();
}
