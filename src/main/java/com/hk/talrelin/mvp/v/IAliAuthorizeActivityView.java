/*
 * Delivers the Alipay authorization-address response to the implementer as an unparsed fastjson
 * JSONObject.
 */
package com.hk.talrelin.mvp.v;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IAliAuthorizeActivityView extends IBaseView {
    /**
     * 获取支付宝授权地址成功
     */
    void getAliOauthUrlSuccess(JSONObject result);
}
