package com.hk.talrelin.mvp.v;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.mvp.base.IBaseView;

/**
 * Changing the account's phone number.
 */
public interface IUpdatePhoneAcitvityView extends IBaseView {
    void verifyPwdSuccess(JSONObject json);

    void updatePhoneSendSmsSuccess();

    void updatePhoneSuccess();

    void profileUpdatePhoneSuccess();
}
