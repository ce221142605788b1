/*
 * Delivers pages of LocalLifeSecretBean through a PageBean callback, with an argument-free
 * callback when the list request fails.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.LocalLifeSecretBean;
import com.hk.talrelin.http.PageBean;
import com.hk.talrelin.mvp.base.IBaseView;

public interface ILocalLifeSecretActivityView extends IBaseView {

    /**
     * 查看本地生活暗号列表成功
     */
    void secretList(PageBean<LocalLifeSecretBean> intentionList);

    /**
     * 查看本地生活暗号列表失败
     */
    void secretListFailed();

}
