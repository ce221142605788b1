/*
 * One callback hands the implementing screen a List of TerminalNameBean entries; IBaseView
 * supplies the rest.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.TerminalNameBean;
import com.hk.talrelin.mvp.base.IBaseView;

import java.util.List;

public interface IAddTerminalEquipmentChildActivityView extends IBaseView {
    //终端型号
    void terminalName(List<TerminalNameBean> list);
}
