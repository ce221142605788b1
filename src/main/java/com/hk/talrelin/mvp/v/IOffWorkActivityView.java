/*
 * One callback delivers the shift-handover result to the implementer as a JSONObject.
 */
package com.hk.talrelin.mvp.v;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IOffWorkActivityView extends IBaseView {


    /**
     * 交班成功
     */
    void offWorkSuccess(JSONObject result);

}
