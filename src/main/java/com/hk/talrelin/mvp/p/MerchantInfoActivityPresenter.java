/*
 * Serves a merchant information screen. Each public method starts one ModelLoader request and
 * subscribes an ObserverPro built with the context, then passes the parsed JSON to the matching
 * view callback. Each subscription goes first through the base onSubscribe and then to
 * addDisposable. No method overrides onFailed, so ObserverPro handles failures itself.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IMerchantInfoActivityView;

import io.reactivex.disposables.Disposable;

public class MerchantInfoActivityPresenter extends BasePresenter<IMerchantInfoActivityView, ModelLoader> {

    public MerchantInfoActivityPresenter(IMerchantInfoActivityView view, Context context) {
        super(view, context);
        // The model is created here rather than passed in, so m is set before any request method
        // can run.
        m = new ModelLoader();
    }

    public void protocolList(String versionType, String merchantNo, String plat) {
        m.protocolList(versionType, merchantNo, plat).subscribe(new ObserverPro<JSONObject>(mContext) {
            @Override
            public void onSuccess(JSONObject o) {
                v.protocolListSuccess(o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    public void protocolDetail(String id, String title) {
        m.protocolDetail(id).subscribe(new ObserverPro<JSONObject>(mContext) {
            @Override
            public void onSuccess(JSONObject o) {
                // The title is not sent with the request; it is captured from the call and handed
                // back with the response so the view can label the detail.
                v.protocolDetailSuccess(o, title);

            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    public void basicInfo(String key, String cacheAddress, String birthday) {
        m.basicInfo(key, cacheAddress, birthday).subscribe(new ObserverPro<JSONObject>(mContext) {
            @Override
            public void onSuccess(JSONObject o) {
                v.basicInfoSuccess(o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }
}
