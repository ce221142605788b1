/*
 * Serves a redemption screen: it receives pages of LocalLifeRedeemHistory, a boolean outcome for a
 * redeem attempt, redemption details as LocalLifeRedeem with the order id, and an argument-free
 * signal when an admin revokes a redemption.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.LocalLifeRedeem;
import com.hk.talrelin.bean.LocalLifeRedeemHistory;
import com.hk.talrelin.http.PageBean;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IRedeemActivityView extends IBaseView {

    /**
     * 查询核销记录
     */
    void redeemList(PageBean<LocalLifeRedeemHistory> redeemHistoryPageBean);

    /**
     * 核销
     */
    void redeem(boolean result);

    /**
     * 查询核销详情
     */
    void checkRedeemDetail(String orderId, LocalLifeRedeem result);

    /**
     * 管理员撤销核销
     */
    void backRedeemSuc();

}
