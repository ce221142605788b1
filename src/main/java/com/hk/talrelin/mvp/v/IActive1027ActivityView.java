/*
 * Adds one callback to IBaseView that passes the implementer an Active1027 detail object.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.Active1027;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IActive1027ActivityView extends IBaseView {
    /**
     * 获取活动详情成功
     */
    void getActiveDetail(Active1027 activity);
}
