/*
 * One argument-free callback reports that signing out succeeded.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.mvp.base.IBaseView;

public interface ISettingActivityView extends IBaseView {
    /**
     * 退出登录成功
     */
    void signOutSuccess();
}
