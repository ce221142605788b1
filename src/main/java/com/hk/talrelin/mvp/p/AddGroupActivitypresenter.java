/*
 * Presenter for creating and editing a store group. Both calls send a name and a single store-id
 * string to the model and, on success, notify the view without passing any data. Their
 * subscriptions are registered with the base presenter, so detachView cancels pending requests.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IAddGroupActivityView;

import io.reactivex.disposables.Disposable;

public class AddGroupActivitypresenter extends BasePresenter<IAddGroupActivityView, ModelLoader>{

    public AddGroupActivitypresenter(IAddGroupActivityView v, Context context) {
        super(v, context);
        this.m = new ModelLoader();
    }

    /**
     * Creates a new group; storeIds is one string handed to the model unchanged.
     */
    public void addStoreGroup(String name,String storeIds){
        m.addStoreGroup(name, storeIds)
                .subscribe(new ObserverPro<Object>(mContext) {
                    @Override
                    public void onSuccess(Object o) {
                        v.addStoreGroupSuccess();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }
    /**
     * Same flow as addStoreGroup, but it targets the existing group identified by groupId.
     */
    public void storeGroupEdit(String name,String groupId,String storeIds){
        m.storeGroupEdit(name, groupId, storeIds)
                .subscribe(new ObserverPro<Object>(mContext) {
                    @Override
                    public void onSuccess(Object t) {
                        v.storeGroupEditSuccess();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

}
