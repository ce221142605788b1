/*
 * One argument-free callback signals that creating a staff member finished.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.mvp.base.IBaseView;

public interface IAddStaffActivityView extends IBaseView {
    /**
     * 员工创建成功
     */
    void addStaffSuccess();
}
