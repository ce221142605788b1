/*
 * Fetches one page of secret reservations and passes it, or a failure signal, to the view. Unlike
 * the presenters that hold a SerialDisposable, each call here only joins the base presenter's
 * disposables. Two quick calls can therefore both deliver results, in whichever order they finish.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.LocalLifeSecretBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.http.PageBean;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.ILocalLifeSecretActivityView;

import io.reactivex.disposables.Disposable;

/**
 * @Description:秘密预约列表
 */
public class LocalLifeSecretActivityPresenter extends BasePresenter<ILocalLifeSecretActivityView, ModelLoader> {
    public LocalLifeSecretActivityPresenter(ILocalLifeSecretActivityView iv, Context mContext) {
        super(iv, mContext);
        m = new ModelLoader();
    }

    public void localLifeSecretList(int currentPage) {
        m.localLifeSecretList(currentPage).subscribe(new ObserverPro<PageBean<LocalLifeSecretBean>>() {
            @Override
            public void onSuccess(PageBean<LocalLifeSecretBean> data) {
                v.secretList(data);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            // Only the fact of failure reaches the view; the code and message are not passed on.
            @Override
            public void onFailed(String code, String message) {
                v.secretListFailed();
            }
        });
    }
}
