/*
 * Reads a member card's details by id or by phone, and changes a member's points or balance. Both
 * detail lookups report through the same success callback, so the view cannot tell which one
 * answered. The points change uses BaseObserver through subscribeWith, while the balance change
 * uses ObserverPro.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.bean.MemberCardDetailBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BaseObserver;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IMemberDetailActivityView;

import java.util.Map;

/**
 * 会员详情
 */

public class MemberDetailActivityPresenter extends BasePresenter<IMemberDetailActivityView, ModelLoader> {
    public MemberDetailActivityPresenter(IMemberDetailActivityView iv, Context mContext) {
        super(iv, mContext);
        this.m = new ModelLoader();
    }

    public void memberCardDetails(String uId) {
        addDisposable(m.memberCardDetail(uId).subscribeWith(new BaseObserver<MemberCardDetailBean>(mContext) {
            @Override
            public void onNext(MemberCardDetailBean memberCardDetailBean) {
                v.memberCardDetailsSuccess(memberCardDetailBean);
            }
        }));
    }

    public void memberCardDetailSearch(String tel) {
        addDisposable(m.memberCardDetailSearch(tel).subscribeWith(new BaseObserver<MemberCardDetailBean>(mContext) {
            @Override
            public void onNext(MemberCardDetailBean memberCardDetailBean) {
                v.memberCardDetailsSuccess(memberCardDetailBean);
            }
        }));
    }

    public void memberIntegralModify(String memberId, Map<String, String> map) {
        // The response body is ignored: any onNext counts as success, and the view just gets
        // memberIntegralModifySuccess.
        addDisposable(m.memberIntegralModify(memberId, map).subscribeWith(new BaseObserver<Object>(mContext) {
            @Override
            public void onNext(Object o) {
                v.memberIntegralModifySuccess();
            }

        }));
    }

    public void memberBalanceModify(String cardNo, String amount) {
        // This call is not added to the presenter's disposables. Only ObserverPro's own
        // onSubscribe sees it, and failures go to its default onFailed.
        m.memberBalanceModify(cardNo, amount).subscribe(new ObserverPro<JSONObject>(mContext) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                v.memberBalanceModifySuccess();
            }
        });
    }


}
