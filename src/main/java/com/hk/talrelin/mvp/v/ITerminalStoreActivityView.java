package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.DeviceSignBean;
import com.hk.talrelin.bean.HomeStoreObjectListBean;
import com.hk.talrelin.bean.TerminalCategoriesBean;
import com.hk.talrelin.bean.TerminalStoreBean;

import java.util.List;

import com.hk.talrelin.mvp.base.IBaseView;

/**
 * A store's terminals and what can be done with them.
 */
public interface ITerminalStoreActivityView extends IBaseView {
    void terminalCategoriesSuccess(List<TerminalCategoriesBean> list);

    void terminalStoreListSuccess(List<TerminalStoreBean> list);

    void terminalStoreListFailed(String code, String msg);

    void terminalUpdateSuccess();

    void systemUnBindSuccess();

    void terminalDuseSuccess();

    void deviceSign(DeviceSignBean bean);

    /**
     * The stores terminal sn can be moved to.
     */
    void getStore(String sn, String storeNum, HomeStoreObjectListBean store);

    void changeBindSuccess();
}
