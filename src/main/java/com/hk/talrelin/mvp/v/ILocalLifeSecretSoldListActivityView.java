/*
 * Delivers pages of LocalLifeSecretSoldBean or an argument-free failure, and signals through
 * backJoinSuc, without arguments, that a deletion completed.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.LocalLifeSecretSoldBean;
import com.hk.talrelin.http.PageBean;
import com.hk.talrelin.mvp.base.IBaseView;

public interface ILocalLifeSecretSoldListActivityView extends IBaseView {

    /**
     * 查看本地生活暗号抢购列表成功
     */
    void secretSoldList(PageBean<LocalLifeSecretSoldBean> intentionList);

    /**
     * 查看本地生活暗号抢购列表失败
     */
    void secretSoldListFailed();

    /**
     * 删除本地生活暗号抢购列表
     */
    void backJoinSuc();

}
