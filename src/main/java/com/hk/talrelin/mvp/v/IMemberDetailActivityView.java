/*
 * Supplies a member's card details as a MemberCardDetailBean and signals, each without arguments,
 * that a balance or points change succeeded.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.MemberCardDetailBean;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IMemberDetailActivityView extends IBaseView {
    /**
     * 会员卡详情成功
     */
    void memberCardDetailsSuccess(MemberCardDetailBean memberCardDetailBean);

    /**
     * 会员金额修改成功
     */
    void memberBalanceModifySuccess();

    /**
     * 会员积分修改成功
     */
    void memberIntegralModifySuccess();
}
