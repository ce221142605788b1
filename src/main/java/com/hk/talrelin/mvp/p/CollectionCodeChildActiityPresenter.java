/*
 * Asks the model for businCodePayment data for one code, page and page size, and passes the
 * outcome to the view. The constructor creates the ModelLoader. businCodePayment subscribes to the
 * model's result with an ObserverPro and hands the subscription to addDisposable. It then sends a
 * success to businCodePaymentSuccess and a failure to businCodePaymentFailed.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.ICollectionCodeChildActiityView;

import io.reactivex.disposables.Disposable;

public class CollectionCodeChildActiityPresenter extends BasePresenter<ICollectionCodeChildActiityView, ModelLoader> {

    public CollectionCodeChildActiityPresenter(ICollectionCodeChildActiityView iCollectionCodeChildActiityView, Context context) {
        super(iCollectionCodeChildActiityView, context);
        // m must be set here because businCodePayment calls it with no null check.
        m = new ModelLoader();
    }

    public void businCodePayment(String businCode, int page, int pageSize) {
        m.businCodePayment(businCode, page, pageSize).subscribe(new ObserverPro<JSONObject>(mContext) {
            @Override
            public void onSuccess(JSONObject object) {
                v.businCodePaymentSuccess(object);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFailed(String code, String message) {
                v.businCodePaymentFailed(code, message);
            }
        });
    }
}
