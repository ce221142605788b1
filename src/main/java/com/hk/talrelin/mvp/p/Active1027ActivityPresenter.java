/*
 * Presenter that loads one activity detail for the view. The groupKeys string is passed to the
 * model unchanged, and the typed result is handed straight to the view.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.Active1027;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IActive1027ActivityView;

import io.reactivex.disposables.Disposable;

public class Active1027ActivityPresenter extends BasePresenter<IActive1027ActivityView, ModelLoader>{

    public Active1027ActivityPresenter(IActive1027ActivityView v, Context context) {
        super(v, context);
        this.m = new ModelLoader();
    }

    public void getActiveDetail(String groupKeys){
        m.getActiveDetail(groupKeys)
                .subscribe(new ObserverPro<Active1027>(mContext) {
                    @Override
                    public void onSuccess(Active1027 active1027) {
                        v.getActiveDetail(active1027);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // super.onSubscribe runs first so that ObserverPro sees the subscription;
                        // then it is added to the set that detachView disposes.
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

}
