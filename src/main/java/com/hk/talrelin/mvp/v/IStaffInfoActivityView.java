/*
 * Gives a staff-detail screen the queried StaffInfoBean, or the failure's code and message
 * strings.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.StaffInfoBean;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IStaffInfoActivityView extends IBaseView {

    /**
     * 员工信息查询成功
     */
    void staffQuerySuccess(StaffInfoBean staffInfo);

    /**
     * 员工信息查询失败
     */
    void staffQueryFailed(String code, String msg);

}
