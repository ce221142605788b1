/*
 * Creates a dynamic collection QR code from a parameter map, queries the resulting payment order,
 * and fetches a pay token, sending each JSON response to the view. createDynamicQr and getPayToken
 * use a context-bound ObserverPro with default failure handling; dynamicOrderQuery differs, as
 * noted at its request.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IQRCodeCollectionActivityView;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class QRCodeCollectionActivityPresenter extends BasePresenter<IQRCodeCollectionActivityView, ModelLoader> {

    public QRCodeCollectionActivityPresenter(IQRCodeCollectionActivityView view, Context context) {
        super(view, context);
        m = new ModelLoader();
    }

    public void createDynamicQr(Map<String,String> map) {
        m.createDynamicQr(map).subscribe(new ObserverPro<JSONObject>(mContext) {
            @Override
            public void onSuccess(JSONObject o) {
                v.createDynamicQrSuccess(o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    public void dynamicOrderQuery(Map<String, String> map) {
        // This observer is built without a context and overrides onFailed without calling the base
        // version. Query failures therefore go to the view with their code and message and skip
        // ObserverPro's failure handling, while the base onSubscribe still runs.
        m.payOrderQuery(map).subscribe(new ObserverPro<JSONObject>() {
            @Override
            public void onSuccess(JSONObject o) {
                v.dynamicOrderQuerySuccess(o);
            }

            @Override
            public void onFailed(String code, String message) {
                v.dynamicOrderQueryFailed(code, message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    /**
     * Unlike PayActivityPresenter.getPayToken, this method does not forward failures to the view;
     * ObserverPro handles them.
     */
    public void getPayToken() {
        m.getPayToken().subscribe(new ObserverPro<JSONObject>(mContext) {
            @Override
            public void onSuccess(JSONObject o) {
                v.getPayTokenSuccess(o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }
}
