/*
 * Reports adding or updating a terminal through argument-free callbacks, and passes a
 * DeviceSignBean when a device application returns.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.DeviceSignBean;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IAddTerminalEquipentChildFinalActivityView extends IBaseView {
    /**
     * 添加终端成功
     */
    void addTerminalSuccess();

    /**
     * 设备申请成功
     */
    void deviceSign(DeviceSignBean deviceSignBean);

    /**
     * 更新终端成功
     */
    void terminalUpdateSuccess();
}
