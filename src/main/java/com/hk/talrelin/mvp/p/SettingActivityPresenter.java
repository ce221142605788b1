/*
 * Requests sign-out through ModelLoader and tells ISettingActivityView when it succeeds, ignoring
 * the reply body.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.ISettingActivityView;

import io.reactivex.disposables.Disposable;

public class SettingActivityPresenter extends BasePresenter<ISettingActivityView, ModelLoader> {
    public SettingActivityPresenter(ISettingActivityView v, Context context) {
        super(v, context);
        m = new ModelLoader();
    }

    //注销
    public void signOut() {
        // There is no onFailed override, so a failed sign-out reaches only the base ObserverPro
        // handling and the view gets no callback.
        m.signOut().subscribe(new ObserverPro<Object>(mContext) {
            @Override
            public void onSuccess(Object object) {
                v.signOutSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }
}
