/*
 * One callback passes the implementer a List of GroupLeaderListBean entries; all other view
 * methods come from IBaseView.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.GroupLeaderListBean;
import com.hk.talrelin.mvp.base.IBaseView;

import java.util.List;

public interface IChooseLeaderActivityVIew extends IBaseView {
    /**
     * 店长列表数据成功
     */
    void groupLeaderListSuccess(List<GroupLeaderListBean> list);
}
