/*
 * Supplies a withdrawal screen with a DrawListBean of records, withdrawal info as a raw
 * JSONObject, and a failure callback carrying code and message strings.
 */
package com.hk.talrelin.mvp.v;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.bean.DrawListBean;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IChannelD0ActivityView extends IBaseView {
    /**
     * 获取提现记录列表成功
     */
    void drawListSuccess(DrawListBean drawList);


    /**
     * 获取提现信息 成功
     */
    void drawInfoSuccess(JSONObject drawInfo);

    /**
     * 加载及刷新数据失败
     */
    void loadMoreListFailed(String code, String msg);

}
