/*
 * Hands the implementing screen the keeper list as StoreKeeperBean entries through its single
 * added callback.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.StoreKeeperBean;
import com.hk.talrelin.mvp.base.IBaseView;

import java.util.List;

public interface IChooseManageActivityView extends IBaseView {
    /**
     * 管家列表数据成功
     */
    void storeKeeperSuccess(List<StoreKeeperBean> list);
}
