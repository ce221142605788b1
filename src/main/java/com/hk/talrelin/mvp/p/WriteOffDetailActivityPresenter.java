/*
 * Redeems a coupon code for a store and tells IWriteOffDetailActivityView once the request emits a
 * value.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.mvp.base.BaseObserver;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IWriteOffDetailActivityView;

public class WriteOffDetailActivityPresenter extends BasePresenter<IWriteOffDetailActivityView, ModelLoader> {
    public WriteOffDetailActivityPresenter(IWriteOffDetailActivityView v, Context context) {
        super(v, context);
        m = new ModelLoader();
    }

    //优惠券核销
    public void couponWriteOff(String code, String storeNum) {
        // This presenter subscribes with a BaseObserver through subscribeWith and overrides only
        // onNext. No Disposable is passed to addDisposable, and errors are left to BaseObserver.
        m.couponWriteOff(code, storeNum).subscribeWith(new BaseObserver<Object>(mContext) {
            @Override
            public void onNext(Object object) {
                v.couponWriteOffSuccess();
            }
        });
    }

}
