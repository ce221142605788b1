/*
 * Sends an order refund request through ModelLoader and gives the JSON reply to
 * IRefundActivityView unchanged. The subscription's Disposable is passed to addDisposable after
 * the base ObserverPro onSubscribe.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IRefundActivityView;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class RefundActivityPresenter extends BasePresenter<IRefundActivityView, ModelLoader> {
    public RefundActivityPresenter(IRefundActivityView v, Context context) {
        super(v, context);
        m = new ModelLoader();
    }

    //订单退款
    public void orderRefund(Map<String, String> param) {
        // The param map goes to the model exactly as given, and no keys are added or checked here.
        m.orderRefund(param).subscribe(new ObserverPro<JSONObject>(mContext) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                v.orderRefundSuccess(jsonObject);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailed(String status, String message) {
                // super.onFailed is not called, so the base ObserverPro failure handling is
                // skipped and only the view receives status and message.
                v.orderRefundFaield(status, message);
            }
        });
    }
}
