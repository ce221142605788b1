package com.hk.talrelin.mvp.v;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.mvp.base.IBaseView;

/**
 * A store's details.
 */
public interface IStoreInfoActivityView extends IBaseView {
    void storeInfoSuccess(JSONObject json);

    void storeInfoFailed(String code, String msg);
}
