/*
 * Loads pages of local-life intention records and hands each page, or a failure signal, to the
 * view. The constructor creates the model. Each request's subscription goes into the
 * SerialDisposable and into the base presenter's disposables, so a new search replaces the pending
 * one while the presenter can still dispose everything at once.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.LocalLifeIntention;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.http.PageBean;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IIntentionLocalLifeActivityView;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.SerialDisposable;

public class LocalLifeIntentionActivityPresenter extends BasePresenter<IIntentionLocalLifeActivityView, ModelLoader> {
    public LocalLifeIntentionActivityPresenter(IIntentionLocalLifeActivityView iv, Context mContext) {
        super(iv, mContext);
        m = new ModelLoader();
    }

    /**
     * The list request still pending, if any; a newer one for another date or page cancels it.
     */
    private final SerialDisposable list = new SerialDisposable();

    /**
     * 获取本地生活预约列表
     *
     * @param currentPage
     * @param realname
     * @param telephone
     */
    public void localLifeIntentionList(int currentPage, String realname, String telephone) {
        // Every request asks for a fixed page size of 20 rows.
        m.localLifeIntentionList(currentPage, 20, telephone, realname)
                .subscribe(new ObserverPro<PageBean<LocalLifeIntention>>(mContext) {
                    @Override
                    public void onSuccess(PageBean<LocalLifeIntention> localLifeArticles) {
                        v.intentionList(localLifeArticles);
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        v.intentionListFailed();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // SerialDisposable.set disposes the request held before it, so a slower
                        // earlier page cannot reach intentionList once this one has started.
                        list.set(d);
                        addDisposable(d);
                    }
                });
    }
}
