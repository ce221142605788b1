package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.TransactionDetailBean;
import com.hk.talrelin.mvp.base.IBaseView;

/**
 * An order's details and printing.
 */
public interface ITransactionDetailActivityView extends IBaseView {
    void orderquerySuccess(TransactionDetailBean data);

    void orderPrintSuccess();
}
