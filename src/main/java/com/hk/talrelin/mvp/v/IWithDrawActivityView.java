package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.WithDrawBean;
import com.hk.talrelin.mvp.base.IBaseView;

/**
 * Withdrawing money.
 */
public interface IWithDrawActivityView extends IBaseView {
    void withDrawSuccess(WithDrawBean data);

    void financeWithdrawSuccess(int status);
}
