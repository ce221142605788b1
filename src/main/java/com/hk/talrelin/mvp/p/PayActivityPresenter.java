/*
 * Drives payment: barcode payments through two model variants, order status queries, and fetching
 * a pay token. Each result reaches the view as a success, or as a failure with its code and
 * message. The observers here are built without a context. They override onSubscribe and onFailed
 * without calling the base versions, so only addDisposable runs on subscribe and every failure
 * goes straight to the view.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IPayActivityView;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class PayActivityPresenter extends BasePresenter<IPayActivityView, ModelLoader> {

    public PayActivityPresenter(IPayActivityView view, Context context) {
        super(view, context);
        m = new ModelLoader();
    }

    public void barcodePay(Map<String, String> map) {
        m.barcodePay(map).subscribe(new ObserverPro<JSONObject>() {
            @Override
            public void onSuccess(JSONObject o) {
                // The older barcode request reports success through memberPaySuccess, while
                // barcodePayNew uses barcodePaySuccess. Both send failures to barcodePayFailed, so
                // one failure handler in the view serves both paths.
                v.memberPaySuccess(o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFailed(String code, String message) {
                v.barcodePayFailed(code, message);
            }
        });
    }

    public void barcodeOrderQuery(Map<String, String> map) {
        // Uses the same payOrderQuery request as
        // QRCodeCollectionActivityPresenter.dynamicOrderQuery; only the view callbacks differ.
        m.payOrderQuery(map).subscribe(new ObserverPro<JSONObject>() {
            @Override
            public void onSuccess(JSONObject o) {
                v.barcodeOrderQuerySuccess(o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFailed(String code, String message) {
                v.barcodeOrderQueryFailed(code, message);
            }
        });
    }

    /**
     * The token request takes no arguments, and both its response and its failure reach the view
     * unchanged.
     */
    public void getPayToken() {
        m.getPayToken().subscribe(new ObserverPro<JSONObject>() {
            @Override
            public void onSuccess(JSONObject o) {
                v.getPayTokenSuccess(o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFailed(String code, String message) {
                v.getPayTokenFailed(code, message);
            }
        });
    }

    public void barcodePayNew(Map<String, String> map) {
        m.barcodePayNew(map).subscribe(new ObserverPro<JSONObject>() {
            @Override
            public void onSuccess(JSONObject o) {
                v.barcodePaySuccess(o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFailed(String code, String message) {
                v.barcodePayFailed(code, message);
            }
        });
    }
}
