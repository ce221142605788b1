/*
 * Delivers collection codes one PageBean page at a time, with an argument-free failure path.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.CollectionCodeBean;
import com.hk.talrelin.http.PageBean;
import com.hk.talrelin.mvp.base.IBaseView;

public interface ICollectionCodeActivityView extends IBaseView {
    void businCodeListSuccess(PageBean<CollectionCodeBean> pageBean);

    void failed();
}
