/*
 * Fetches the store keeper list through the ModelLoader and passes it to the view. The Disposable
 * is registered with the presenter after the base ObserverPro subscribe step, and failures are
 * left to ObserverPro's default handling.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.StoreKeeperBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IChooseManageActivityView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChooseManageActivityPresenter extends BasePresenter<IChooseManageActivityView, ModelLoader> {
    public ChooseManageActivityPresenter(IChooseManageActivityView v, Context mContext) {
        super(v, mContext);
        m = new ModelLoader();
    }

    public void storeKeeper() {
        m.storeKeeper().subscribe(new ObserverPro<List<StoreKeeperBean>>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<StoreKeeperBean> data) {
                // The list is passed on unchanged, with no empty or null check here.
                v.storeKeeperSuccess(data);
            }
        });
    }
}
