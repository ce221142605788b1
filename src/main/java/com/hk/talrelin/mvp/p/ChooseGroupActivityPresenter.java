/*
 * Loads a list of groups, choosing one of two ModelLoader requests by type. Both requests return
 * the same StaffGroupBean list shape, so one observer serves either and passes the list to
 * staffGroupSuccess.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.StaffGroupBean;
import com.hk.talrelin.http.BaseBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IChooseGroupActivityView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChooseGroupActivityPresenter extends BasePresenter<IChooseGroupActivityView, ModelLoader> {
    public ChooseGroupActivityPresenter(IChooseGroupActivityView v, Context mContext) {
        super(v, mContext);
        m = new ModelLoader();
    }

    public void staffGroup(String type) {
        Observable<BaseBean<List<StaffGroupBean>>> observable = null;
        // Only the exact string "staff" selects staffGroup. Any other value, such as "store", uses
        // storeGroupList, and a null type throws before any request starts.
        if (type.equals("staff")) {
            observable = m.staffGroup();
        } else {
            observable = m.storeGroupList();
        }
        observable.subscribe(new ObserverPro<List<StaffGroupBean>>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<StaffGroupBean> data) {
                v.staffGroupSuccess(data);
            }
        });
    }
}
