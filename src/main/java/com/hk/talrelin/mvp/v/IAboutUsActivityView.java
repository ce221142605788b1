/*
 * Lets an implementing screen receive a version-check result as a raw fastjson JSONObject.
 */
package com.hk.talrelin.mvp.v;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IAboutUsActivityView extends IBaseView {
    /**
     * 版本更新返回结果
     */
    void versionCheckSuccess(JSONObject result);
}
