/*
 * Delivers merchant basic info, the protocol list and a protocol's file path as raw JSONObjects,
 * the last tagged with a String type.
 */
package com.hk.talrelin.mvp.v;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IMerchantInfoActivityView extends IBaseView {
    /**
     * 基础资料查询成功
     */
    void basicInfoSuccess(JSONObject basicInfo);

    /**
     * 协议列表查询成功
     */
    void protocolListSuccess(JSONObject protocolListBean);

    /**
     * 协议文件路径查询成功
     */
    void protocolDetailSuccess(JSONObject protocolDetailBean, String type);
}
