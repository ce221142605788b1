/*
 * Fetches the group leader list through the ModelLoader and hands it to the view. The request's
 * Disposable is registered with the presenter after the base ObserverPro subscribe step. Failures
 * use ObserverPro's default handling, since onFailed is not overridden.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.GroupLeaderListBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IChooseLeaderActivityVIew;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChooseLeaderActivityPresenter extends BasePresenter<IChooseLeaderActivityVIew, ModelLoader> {
    public ChooseLeaderActivityPresenter(IChooseLeaderActivityVIew v, Context mContext) {
        super(v, mContext);
        m = new ModelLoader();
    }

    public void groupLeaderList() {
        m.groupLeaderList().subscribe(new ObserverPro<List<GroupLeaderListBean>>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<GroupLeaderListBean> data) {
                // The list is forwarded as received, with no filtering or empty check.
                v.groupLeaderListSuccess(data);
            }
        });
    }
}
