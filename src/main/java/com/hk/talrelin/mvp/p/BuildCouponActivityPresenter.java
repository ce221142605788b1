/*
 * Creates and edits a coupon: it loads the colour choices, loads an existing coupon's detail, and
 * submits add or edit requests, each through its own ModelLoader call whose result is forwarded to
 * the view. Every request registers its Disposable with the presenter after the base ObserverPro
 * subscribe step. Failures fall through to ObserverPro's default handling, since no observer
 * overrides onFailed.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.CouponColorBean;
import com.hk.talrelin.bean.CouponDetailBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IBuildCouponActivityView;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class BuildCouponActivityPresenter extends BasePresenter<IBuildCouponActivityView, ModelLoader> {
    public BuildCouponActivityPresenter(IBuildCouponActivityView v, Context mContext) {
        super(v, mContext);
        m = new ModelLoader();
    }

    /**
     * The position argument is never sent to the server. It is captured and echoed back with the
     * colour list, so the view can tell which call the list answers; for example, couponColor(2)
     * ends in couponColorSuccess(list, 2).
     */
    public void couponColor(final int position) {
        m.couponColor().subscribe(new ObserverPro<List<CouponColorBean>>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<CouponColorBean> data) {
                v.couponColorSuccess(data, position);
            }
        });
    }

    public void couponAdd(Map<String, String> params) {
        m.couponAdd(params).subscribe(new ObserverPro<Object>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object data) {
                v.couponAddSuccess();
            }
        });
    }

    public void couponDetail(String couponId) {
        m.couponDetail(couponId).subscribe(new ObserverPro<CouponDetailBean>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onSuccess(CouponDetailBean data) {
                v.couponDetailSuccess(data);
            }
        });
    }

    public void couponEdit(Map<String, String> params) {
        m.couponEdit(params).subscribe(new ObserverPro<Object>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object data) {
                // Edit reports success through the same couponAddSuccess callback as couponAdd, so
                // the callback alone does not tell the view which request finished.
                v.couponAddSuccess();
            }
        });
    }
}
