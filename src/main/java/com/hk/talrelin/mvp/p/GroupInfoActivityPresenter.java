/*
 * Loads one store group's details and deletes a group by id, forwarding each result to the view.
 * Both requests register their Disposable after the base ObserverPro subscribe step.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.StoreGroupInfoBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IGroupInfoActivityView;

import io.reactivex.disposables.Disposable;

public class GroupInfoActivityPresenter extends BasePresenter<IGroupInfoActivityView, ModelLoader> {
    public GroupInfoActivityPresenter(IGroupInfoActivityView v, Context mContext) {
        super(v, mContext);
        m = new ModelLoader();
    }

    public void storeGroupInfo(String groupId) {
        m.storeGroupInfo(groupId).subscribe(new ObserverPro<StoreGroupInfoBean>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onSuccess(StoreGroupInfoBean data) {
                v.storeGroupInfoSuccess(data);
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                // The base failure handling runs first, and then the view gets the code and
                // message through storeGroupInfoFailed.
                super.onFailed(errCode, errMsg);
                v.storeGroupInfoFailed(errCode, errMsg);
            }
        });
    }

    public void storeGroupDelete(String groupId) {
        // onFailed is not overridden for the delete, so only ObserverPro's default handling sees a
        // failure, and the view hears only of success.
        m.storeGroupDelete(groupId).subscribe(new ObserverPro<Object>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object data) {
                v.storeGroupDeleteSuccess();
            }
        });
    }
}
