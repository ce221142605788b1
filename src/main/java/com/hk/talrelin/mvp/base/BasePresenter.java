/*
 * Base for presenters that pair a view V with a model M and own the RxJava subscriptions their
 * requests start. Subclasses assign m in their constructor and register each subscription through
 * addDisposable. detachView drops the view reference and disposes every registered subscription.
 * countdown drives a 60-second resend timer on a TextView through the same disposable set.
 */
package com.hk.talrelin.mvp.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 基础Presenter
 *
 */
@Deprecated
public class BasePresenter <V extends IBaseView, M> {

    /**
     * Set to null by detachView.
     */
    protected V v;
    /**
     * Left null here; each subclass assigns its model in its constructor.
     */
    protected M m;
    protected Context mContext;

    private CompositeDisposable mCompositeDisposable;

    public BasePresenter(V v, Context context) {
        this.v = v;
        this.mContext = context;
    }

    public void attachView() {
        if (v != null){
            v.initView();
        }
    }

    public void detachView() {
        if (v != null){
            v = null;
        }
        unDisposable();
    }

    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a new one is
        // created after unDisposable to let the presenter start new work.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void unDisposable() {
        if (mCompositeDisposable != null) {
            // Disposes but keeps the instance; the next addDisposable sees isDisposed and replaces
            // it.
            mCompositeDisposable.dispose();
        }
    }

    /**
     * 秒，倒计时
     * @param view
     * @param normalDrawable -->恢复时背景drawable
     * @param disabledDrawable 禁用时的drawable
     */
    @SuppressLint("CheckResult")
    public void countdown(final TextView view, final Drawable normalDrawable, final Drawable disabledDrawable) {
        // The first tick fires immediately, and take stops the stream after ticks 0 to 59. map
        // turns each tick into the seconds left: tick 0 becomes 59 and tick 59 becomes 0, so the
        // label counts down from 59 to 0 before onComplete.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(60).map(aLong -> 60 - aLong - 1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // doOnSubscribe runs on the thread that subscribes, ahead of observeOn, so
                    // these view calls happen on whichever thread calls countdown.
                    view.setEnabled(false);
                    if (disabledDrawable != null){
                        view.setBackground(disabledDrawable);
                    }
                }).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Registering here ties the timer to the presenter: detachView stops it mid-count,
                // and onComplete then never runs to re-enable the view.
                addDisposable(disposable);
            }

            @Override
            public void onNext(Long aLong) {
                view.setText(aLong+"秒后重发");
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {
                view.setEnabled(true);
                view.setText("再次发送");
                if (normalDrawable != null){
                    view.setBackground(normalDrawable);
                }
            }
        });
    }

}
