package com.hk.talrelin.mvp.v;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.mvp.base.IBaseView;

/**
 * Pages of stores with their terminals.
 */
public interface ITerminalEquipmentActivityView extends IBaseView {
    void terminalAdminListSuccess(JSONObject data);

    void terminalAdminListFailed(String code, String msg);
}
