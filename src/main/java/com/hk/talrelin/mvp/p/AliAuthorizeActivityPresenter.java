/*
 * Fetches an OAuth URL for a given qrCode through the ModelLoader and passes the JSONObject reply
 * straight to the view. Any subscribe or failure handling not overridden here is left to the
 * ObserverPro built with the Context.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IAliAuthorizeActivityView;

import io.reactivex.disposables.Disposable;

public class AliAuthorizeActivityPresenter extends BasePresenter<IAliAuthorizeActivityView, ModelLoader> {
    public AliAuthorizeActivityPresenter(IAliAuthorizeActivityView v, Context mContext) {
        super(v, mContext);
        m = new ModelLoader();
    }

    public void getAliOauthUrl(String qrCode) {
        m.getAliOauthUrl(qrCode).subscribe(new ObserverPro<JSONObject>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                // The base subscribe step runs before the Disposable is registered with the
                // presenter.
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onSuccess(JSONObject data) {
                v.getAliOauthUrlSuccess(data);
            }
        });
    }
}
