package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.WriteOffHistoryBean;
import com.hk.talrelin.http.PageBean;

import com.hk.talrelin.mvp.base.IBaseView;

/**
 * Franchisee coupon write-off history.
 */
public interface IWriteOffFranchiseeCouponView extends IBaseView {
    void showHistory(PageBean<WriteOffHistoryBean> data);

    void showHistoryFailed(String code, String msg);
}
