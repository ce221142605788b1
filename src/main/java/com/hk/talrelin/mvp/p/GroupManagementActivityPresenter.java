/*
 * Loads one page of groups matching a keyword. The isShowDialog flag lets the caller skip
 * ObserverPro's base subscribe and failure handling, while the Disposable is still registered and
 * the view is still told of either outcome.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.GroupListBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IGroupManagementActivityView;

import io.reactivex.disposables.Disposable;

public class GroupManagementActivityPresenter extends BasePresenter<IGroupManagementActivityView, ModelLoader> {
    public GroupManagementActivityPresenter(IGroupManagementActivityView v, Context mContext) {
        super(v, mContext);
        m = new ModelLoader();
    }

    public void groupList(String keyword, int page, int pageNum, final boolean isShowDialog) {
        // keyword, page and pageNum go to the ModelLoader as given. No paging state is kept here,
        // so the caller must track which page it asked for.
        m.groupList(keyword, page, pageNum)
                .subscribe(new ObserverPro<GroupListBean>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (isShowDialog) {
                            super.onSubscribe(d);
                        }
                        addDisposable(d);
                    }

                    @Override
                    public void onFailed(String errCode, String errMsg) {
                        if (isShowDialog) {
                            super.onFailed(errCode, errMsg);
                        }
                        // This runs on every failure, whether or not isShowDialog let the base
                        // failure handling run.
                        v.groupListFailed(errCode, errMsg);
                    }

                    @Override
                    public void onSuccess(GroupListBean data) {
                        v.groupListSuccess(data);
                    }
                });
    }
}
