/*
 * Reports two separate member-card histories, balance and points: each has its own success bean,
 * but only the balance failure carries a code and message, while the points failure takes no
 * arguments.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.MemberConsumptionBalanceBean;
import com.hk.talrelin.bean.MemberConsumptionIntegralBean;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IMemberExpensesRecordActivityView extends IBaseView {
    /**
     * 会员卡余额消费记录列表成功
     */
    void memberBalanceListSuccess(MemberConsumptionBalanceBean list);

    /**
     * 会员卡余额消费记录列表失败
     */
    void memberBalanceListFailed(String code, String msg);

    /**
     * 会员卡积分消费记录列表成功
     */
    void memberIntegralListSuccess(MemberConsumptionIntegralBean list);

    /**
     * 会员卡积分消费记录列表失败
     */
    void memberIntegralListFailed();
}
