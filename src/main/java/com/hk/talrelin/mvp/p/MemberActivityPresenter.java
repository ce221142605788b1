/*
 * Loads the member list from a filter map and adds a member with a birthday value, reporting
 * results to the view. Both calls use BaseObserver through subscribeWith, so the observer itself
 * is the disposable added to the presenter.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.AddMemberBean;
import com.hk.talrelin.bean.MemberListBean;
import com.hk.talrelin.mvp.base.BaseObserver;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IMemberActivityView;

import java.util.Map;

public class MemberActivityPresenter extends BasePresenter<IMemberActivityView, ModelLoader> {
    public MemberActivityPresenter(IMemberActivityView iv, Context mContext) {
        super(iv, mContext);
        this.m = new ModelLoader();
    }

    public void memberList(Map<String, String> map) {
        addDisposable(m.memberList(map).subscribeWith(new BaseObserver<MemberListBean>(mContext) {
            @Override
            public void onNext(MemberListBean memberListBean) {
                v.memberListSuccess(memberListBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // String.valueOf turns a null error message into the text "null", so the view
                // never receives a null message. The code argument is always empty here.
                v.memberListFailed("", String.valueOf(e.getMessage()));
            }
        }));
    }

    public void memberAdd(String birthdayTime) {
        addDisposable(m.memberAdd(birthdayTime).subscribeWith(new BaseObserver<AddMemberBean>(mContext) {
            @Override
            public void onNext(AddMemberBean addMemberResultBean) {
                v.memberAddSuccess(addMemberResultBean);
            }
        }));
    }
}
