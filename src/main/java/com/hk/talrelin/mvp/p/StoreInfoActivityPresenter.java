/*
 * Fetches store details by number and gives the raw JSON reply to IStoreInfoActivityView. On
 * failure it runs the base ObserverPro handling and then passes status and message to the view.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IStoreInfoActivityView;

import io.reactivex.disposables.Disposable;

public class StoreInfoActivityPresenter extends BasePresenter<IStoreInfoActivityView, ModelLoader> {
    public StoreInfoActivityPresenter(IStoreInfoActivityView v, Context context) {
        super(v, context);
        m = new ModelLoader();
    }

    //门店详情
    public void storeInfo(String num) {
        // The Disposable reaches addDisposable only after the base onSubscribe has run.
        m.storeInfo(num).subscribe(new ObserverPro<JSONObject>(mContext) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                v.storeInfoSuccess(jsonObject);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailed(String status, String message) {
                super.onFailed(status, message);
                v.storeInfoFailed(status,message);
            }
        });
    }
}
