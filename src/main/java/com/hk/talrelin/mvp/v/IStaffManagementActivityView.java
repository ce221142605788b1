/*
 * Delivers the staff list one PageBean page of StaffListBean at a time, with an argument-free
 * callback on failure.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.StaffListBean;
import com.hk.talrelin.http.PageBean;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IStaffManagementActivityView extends IBaseView {
    /**
     * 员工列表数据成功
     */
    void staffListSuccess(PageBean<StaffListBean> pageBean);

    /**
     * 员工列表数据失败
     */
    void staffListFailed();
}
