/*
 * One argument-free callback tells the implementer that password recovery succeeded.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.mvp.base.IBaseView;

public interface IForgetPwdActivityView extends IBaseView {
    /**
     * 找回密码成功
     */
    void forgetPwdSuccess();
}
