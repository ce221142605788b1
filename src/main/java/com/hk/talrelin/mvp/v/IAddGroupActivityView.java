/*
 * Two argument-free callbacks tell the implementer that adding or editing a store group completed.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.mvp.base.IBaseView;

public interface IAddGroupActivityView extends IBaseView {
    /**
     * 添加店员组成功
     */
    void addStoreGroupSuccess();

    /**
     * 编辑店员组成功
     */
    void storeGroupEditSuccess();
}
