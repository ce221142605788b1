/*
 * Gives a participation screen pages of LocalLifeSecretJoinBean or an argument-free failure, the
 * participating users as one LocalLifeSecretJoinUserBean, and an argument-free signal when
 * withdrawing a participation succeeds.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.LocalLifeSecretJoinBean;
import com.hk.talrelin.bean.LocalLifeSecretJoinUserBean;
import com.hk.talrelin.http.PageBean;
import com.hk.talrelin.mvp.base.IBaseView;

public interface ILocalLifeSecretJoinListActivityView extends IBaseView {

    /**
     * 查看本地生活暗号列表成功
     */
    void secretJoinList(PageBean<LocalLifeSecretJoinBean> intentionList);

    /**
     * 查看本地生活暗号列表失败
     */
    void secretJoinListFailed();

    /**
     * 查看本地生活暗号参与用户列表成功
     */
    void secretJoinUserList(LocalLifeSecretJoinUserBean baseBean);

    /**
     * 撤回参与成功
     */
    void backJoinSuc();

}
