/*
 * Supplies a login screen with an IsvBean plus store code, the LoginBean after login, and
 * account-info results as a JSONObject; the failure case also arrives as a JSONObject rather than
 * as a code and message.
 */
package com.hk.talrelin.mvp.v;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.bean.IsvBean;
import com.hk.talrelin.bean.LoginBean;
import com.hk.talrelin.mvp.base.IBaseView;

public interface ILoginActivityView extends IBaseView {
    /**
     * 获取isvToken+storeCode成功
     */
    void isvRequestSuccess(IsvBean isvBean, String storeCode);

    /**
     * 登录成功
     */
    void loginSuccess(LoginBean loginBean);

    /**
     * 账号信息查询成功
     */
    void loginAuthSuccess(JSONObject login);

    /**
     * 账号信息查询失败
     */
    void loginAuthFailed(JSONObject login);
}
