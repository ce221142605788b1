/*
 * Feeds a local-life fragment its store list as LocalLifeStore entries or a failure message, an
 * int evaluation count, and the merchant's join status as LocalLifeJoinState, each through its own
 * callback.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.LocalLifeJoinState;
import com.hk.talrelin.bean.LocalLifeStore;
import com.hk.talrelin.mvp.base.IBaseView;

import java.util.List;

public interface ILocalLifeFragmentView extends IBaseView {
    /**
     * 本地生活门店列表查询成功
     */
    void myLocalLifeStoreListSuccess(List<LocalLifeStore> list);

    /**
     * 本地生活门店列表查询失败
     */
    void myLocalLifeStoreListFailed(String message);

    /**
     * 获取评价数量
     */
    void evaluationCount(int evaluationCount);

    /**
     * 获取本地生活状态
     */
    void joinState(LocalLifeJoinState localLifeJoinState);

}
