/*
 * Fetches the refund record for a number and asks for it to be printed, reporting both to
 * ITransactionDetailRefundActivityView. The record reaches the view as raw JSON, while printing
 * success has no payload. Failures of either request go only to the base ObserverPro handling.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.ITransactionDetailRefundActivityView;

import io.reactivex.disposables.Disposable;

public class TransactionDetailRefundActivityPresenter extends BasePresenter<ITransactionDetailRefundActivityView, ModelLoader> {
    public TransactionDetailRefundActivityPresenter(ITransactionDetailRefundActivityView v, Context context) {
        super(v, context);
        m = new ModelLoader();
    }

    //退款详情
    public void orderRefundRecord(String num) {
        m.orderRefundRecord(num).subscribe(new ObserverPro<JSONObject>(mContext) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                v.orderRefundRecordSuccess(jsonObject);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    //退款详情打印
    public void orderRefundPrint(String num) {
        // Success is reported through orderPrintSuccess, the same callback name used by the
        // order-detail presenter's print request.
        m.orderRefundPrint(num).subscribe(new ObserverPro<Object>(mContext) {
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
