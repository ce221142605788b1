/*
 * Sends one off-work request through the model and passes the returned JSON to the view. The
 * subscription goes through ObserverPro's base onSubscribe and then addDisposable, and failures
 * are left to ObserverPro's own handling because onFailed is not overridden.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IOffWorkActivityView;

import io.reactivex.disposables.Disposable;

public class OffWorkActivityPresenter extends BasePresenter<IOffWorkActivityView, ModelLoader> {

    public OffWorkActivityPresenter(IOffWorkActivityView view, Context context) {
        super(view, context);
        m = new ModelLoader();
    }

    public void offWork(String duty) {
        m.offWork().subscribe(new ObserverPro<JSONObject>(mContext) {
            @Override
            public void onSuccess(JSONObject data) {
                v.offWorkSuccess(data);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }
}
