/*
 * Delivers the staff-group listing as one GroupListBean, or the error code and message when the
 * query fails.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.GroupListBean;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IGroupManagementActivityView extends IBaseView {
    /**
     * 店员组列表成功
     */
    void groupListSuccess(GroupListBean groupListBean);

    /**
     * 店员组列表查询失败
     */
    void groupListFailed(String code, String msg);
}
