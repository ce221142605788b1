/*
 * Feeds a store form a StoreScenesBean list and, through two argument-free callbacks, reports
 * finished store creation or editing.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.StoreScenesBean;
import com.hk.talrelin.mvp.base.IBaseView;

import java.util.List;

public interface IAddStoreActivityView extends IBaseView {

    /**
     * 商圈成功
     */
    void getStoreScenes(List<StoreScenesBean> list);

    /**
     * 门店创建成功
     */
    void storeAddSuccess();

    /**
     * 门店编辑成功
     */
    void storeEditSuccess();
}
