/*
 * Loads one order's details by order number as a TransactionDetailBean for
 * ITransactionDetailActivityView, and asks the server to print that order. Neither request
 * overrides onFailed, so on failure only the base ObserverPro handling runs and the view is not
 * called. Each Disposable is passed to addDisposable after the base onSubscribe.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.TransactionDetailBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.ITransactionDetailActivityView;

import io.reactivex.disposables.Disposable;

public class TransactionDetailActivityPresenter extends BasePresenter<ITransactionDetailActivityView, ModelLoader> {
    public TransactionDetailActivityPresenter(ITransactionDetailActivityView v, Context context) {
        super(v, context);
        m = new ModelLoader();
    }

    //订单详情
    public void orderquery(String orderNum) {
        m.orderquery(orderNum).subscribe(new ObserverPro<TransactionDetailBean>(mContext) {
            @Override
            public void onSuccess(TransactionDetailBean bean) {
                v.orderquerySuccess(bean);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    //订单打印
    public void orderPrint(String orderNum) {
        // The print reply is discarded, so the view only learns that the call succeeded.
        m.orderPrint(orderNum).subscribe(new ObserverPro<Object>(mContext) {
            @Override
            public void onSuccess(Object object) {
                v.orderPrintSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }
}
