/*
 * Serves a screen that lists secret reservations in four states (sold, used, commission-returned
 * and expired) and also returns commission. Every list loader feeds the same view callbacks,
 * secretSoldList and secretSoldListFailed, so the view itself must know which state it asked for.
 * The sold, used and expired loaders share the single SerialDisposable, so starting any of them
 * cancels whichever of those three is still pending. Every request is also added to the base
 * presenter's disposables.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.LocalLifeSecretSoldBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.http.PageBean;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.ILocalLifeSecretSoldListActivityView;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.SerialDisposable;

public class LocalLifeSecretSoldListActivityPresenter extends BasePresenter<ILocalLifeSecretSoldListActivityView, ModelLoader> {
    public LocalLifeSecretSoldListActivityPresenter(ILocalLifeSecretSoldListActivityView iv, Context mContext) {
        super(iv, mContext);
        m = new ModelLoader();
    }

    /**
     * The list request still pending, if any; a newer one for another search, date or page
     * cancels it, so its rows never join the new list.
     */
    private final SerialDisposable list = new SerialDisposable();

    /**
     * 获取秘密预约已售列表
     *
     * @param currentPage
     * @param liftSecretId
     * @param realname
     */
    public void localLifeSecretSoldList(int currentPage, String liftSecretId, String realname) {
        m.localLifeSecretSoldList(currentPage, liftSecretId, realname)
                .subscribe(new ObserverPro<PageBean<LocalLifeSecretSoldBean>>() {
                    @Override
                    public void onSuccess(PageBean<LocalLifeSecretSoldBean> pageBean) {
                        v.secretSoldList(pageBean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Because list is shared across loaders, a used or expired load started
                        // after this one disposes it, so sold rows cannot arrive late after a
                        // switch.
                        list.set(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        v.secretSoldListFailed();
                    }
                });
    }

    /**
     * 获取秘密预约已使用列表
     *
     * @param currentPage
     * @param startTime
     * @param endTime
     * @param phone
     */
    public void localLifeSecretUsedList(int currentPage, String startTime, String endTime, String phone) {
        // Filters by a start time, an end time and a phone number. The strings go to the model
        // unchanged, so their format is whatever the model expects.
        m.localLifeSecretUsedList(currentPage, startTime, endTime, phone)
                .subscribe(new ObserverPro<PageBean<LocalLifeSecretSoldBean>>() {
                    @Override
                    public void onSuccess(PageBean<LocalLifeSecretSoldBean> pageBean) {
                        // Used rows come back as the same bean type as sold rows and go to the
                        // same view callback.
                        v.secretSoldList(pageBean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        list.set(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        v.secretSoldListFailed();
                    }
                });
    }

    /**
     * 获取秘密预约已返佣列表
     *
     * @param currentPage
     * @param keyword
     */
    public void localLifeSecretBackList(int currentPage, String keyword) {
        m.localLifeSecretBackList(currentPage, keyword)
                .subscribe(new ObserverPro<PageBean<LocalLifeSecretSoldBean>>() {
                    @Override
                    public void onSuccess(PageBean<LocalLifeSecretSoldBean> pageBean) {
                        v.secretSoldList(pageBean);
                    }

                    // This load is tracked only by the base presenter's disposables, so a load
                    // started afterwards through list does not cancel it.
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        v.secretSoldListFailed();
                    }
                });
    }

    /**
     * 获取秘密预约过期列表
     *
     * @param currentPage
     * @param keyword
     */
    public void localLifeSecretTimeoutList(int currentPage, String keyword) {
        // Expired rows are searched by a single keyword, like the returned list, rather than by
        // dates.
        m.localLifeSecretTimeoutList(currentPage, keyword)
                .subscribe(new ObserverPro<PageBean<LocalLifeSecretSoldBean>>() {
                    @Override
                    public void onSuccess(PageBean<LocalLifeSecretSoldBean> pageBean) {
                        v.secretSoldList(pageBean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        list.set(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        v.secretSoldListFailed();
                    }
                });
    }

    /**
     * 返佣
     *
     * @param joinId
     */
    public void backJoin(String joinId) {
        // This is the same commission return call as in the sign-up list presenter. On success
        // only backJoinSuc is called, and nothing here refreshes a list, so any reload is up to
        // the view.
        m.backJoin(joinId).subscribe(new ObserverPro<Boolean>(mContext) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                v.backJoinSuc();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }
}
