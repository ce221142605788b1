/*
 * One callback delivers the staff-group entries, as a List of StaffGroupBean, to the implementer.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.StaffGroupBean;
import com.hk.talrelin.mvp.base.IBaseView;

import java.util.List;

public interface IChooseGroupActivityView extends IBaseView {
    /**
     * 店员组列表数据成功
     */
    void staffGroupSuccess(List<StaffGroupBean> list);
}
