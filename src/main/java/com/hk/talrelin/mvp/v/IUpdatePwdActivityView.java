package com.hk.talrelin.mvp.v;

import com.hk.talrelin.mvp.base.IBaseView;

/**
 * Changing the password.
 */
public interface IUpdatePwdActivityView extends IBaseView {
    void updatePwdSuccess();
}
