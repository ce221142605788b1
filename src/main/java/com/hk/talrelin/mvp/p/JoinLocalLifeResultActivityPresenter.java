/*
 * Fetches a previously submitted local-life application by ID and hands the MerchantRequest to the
 * view, so the result screen can show what was sent. Its onSubscribe only registers the Disposable
 * and does not call super. Failures use ObserverPro's default handling.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.MerchantRequest;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IJoinLocalLifeResultActivityView;

import io.reactivex.disposables.Disposable;

public class JoinLocalLifeResultActivityPresenter extends BasePresenter<IJoinLocalLifeResultActivityView, ModelLoader> {

    public JoinLocalLifeResultActivityPresenter(IJoinLocalLifeResultActivityView v, Context mContext) {
        super(v, mContext);
        m = new ModelLoader();
    }


    public void getJoinHistory(String id){
        m.getJoinHistory(id).subscribe(new ObserverPro<MerchantRequest>(mContext) {
            @Override
            public void onSuccess(MerchantRequest merchantRequest) {
                v.joinHistory(merchantRequest);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }


}
