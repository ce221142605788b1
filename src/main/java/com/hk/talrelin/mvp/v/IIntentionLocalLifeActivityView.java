/*
 * Delivers local-life certification records one PageBean page of LocalLifeIntention at a time,
 * with an argument-free callback when loading fails.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.LocalLifeIntention;
import com.hk.talrelin.http.PageBean;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IIntentionLocalLifeActivityView extends IBaseView {

    /**
     * 认证记录成功
     */
    void intentionList(PageBean<LocalLifeIntention> intentionList);

    /**
     * 认证记录失败
     */
    void intentionListFailed();

}
