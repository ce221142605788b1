/*
 * Its only added method gives the implementer a List of ChooseStoreBean entries.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.ChooseStoreBean;
import com.hk.talrelin.mvp.base.IBaseView;

import java.util.List;

public interface IChooseStoreActivityView extends IBaseView {
    /**
     * 选择门店列表
     */
    void chooseStoreView(List<ChooseStoreBean> list);
}
