/*
 * One callback delivers the list of TerminalCategoriesBean entries to the implementing screen; it
 * adds nothing else to IBaseView.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.TerminalCategoriesBean;
import com.hk.talrelin.mvp.base.IBaseView;

import java.util.List;

public interface IAddTerminalEquipmentActivityView extends IBaseView {
    /**
     * 获取终端分类成功
     */
    void terminalCategoriesSuccess(List<TerminalCategoriesBean> list);
}
