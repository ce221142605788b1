/*
 * Fetches the selectable stores for a type string and hands the list to the view's
 * chooseStoreView. The request's Disposable is registered with the presenter after the base
 * ObserverPro subscribe step.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.ChooseStoreBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IChooseStoreActivityView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChooseStoreActivityPresenter extends BasePresenter<IChooseStoreActivityView, ModelLoader> {
    public ChooseStoreActivityPresenter(IChooseStoreActivityView v, Context mContext) {
        super(v, mContext);
        m = new ModelLoader();
    }

    public void chooseStore(String type) {
        // The type value is passed to the ModelLoader as given; this presenter does no checking or
        // mapping of it.
        m.chooseStore(type).subscribe(new ObserverPro<List<ChooseStoreBean>>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<ChooseStoreBean> data) {
                v.chooseStoreView(data);
            }
        });
    }
}
