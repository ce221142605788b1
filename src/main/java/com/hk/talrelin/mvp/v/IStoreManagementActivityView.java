package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.StoreListBean;
import com.hk.talrelin.mvp.base.IBaseView;

/**
 * Pages of the store list.
 */
public interface IStoreManagementActivityView extends IBaseView {
    void storeListSuccess(StoreListBean data);

    void storeListFailed(String code, String msg);
}
