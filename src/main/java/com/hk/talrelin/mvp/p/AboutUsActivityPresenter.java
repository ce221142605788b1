/*
 * Presenter for an about screen. It asks the model for version information and hands the raw JSON
 * object to the view. The request's subscription goes into the base presenter's set, so detachView
 * cancels a check that is still running.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IAboutUsActivityView;

import io.reactivex.disposables.Disposable;

public class AboutUsActivityPresenter extends BasePresenter<IAboutUsActivityView, ModelLoader>{

    public AboutUsActivityPresenter(IAboutUsActivityView v, Context context) {
        super(v, context);
        this.m = new ModelLoader();
    }

    /**
     * Takes no arguments; each call starts a new request and adds another subscription to the
     * presenter's set.
     */
    public void versionCheck(){
        m.versionCheck()
                .subscribe(new ObserverPro<JSONObject>(mContext) {
                    @Override
                    public void onSuccess(JSONObject checkUpdateBean) {
                        v.versionCheckSuccess(checkUpdateBean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

}
