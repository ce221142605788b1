/*
 * Loads a member's balance records and points records for the expenses screen. Balance loading
 * uses ObserverPro with a flag that decides whether the base subscribe and failure handling runs.
 * Points loading uses BaseObserver, whose error handling always runs before the view is told.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.MemberConsumptionBalanceBean;
import com.hk.talrelin.bean.MemberConsumptionIntegralBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BaseObserver;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IMemberExpensesRecordActivityView;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class MemberExpensesRecordActivityPresenter extends BasePresenter<IMemberExpensesRecordActivityView, ModelLoader> {
    public MemberExpensesRecordActivityPresenter(IMemberExpensesRecordActivityView iv, Context mContext) {
        super(iv, mContext);
        this.m = new ModelLoader();
    }

    public void memberBalanceList(Map<String, String> map, boolean showDialog) {
        m.memberBalanceList(map).subscribe(new ObserverPro<MemberConsumptionBalanceBean>(mContext) {
            @Override
            public void onSuccess(MemberConsumptionBalanceBean memberConsumptionBalanceBilling) {
                v.memberBalanceListSuccess(memberConsumptionBalanceBilling);
            }

            @Override
            public void onFailed(String code, String message) {
                // With showDialog false, ObserverPro's own failure handling is skipped and only
                // the view is told, with the code and message.
                if (showDialog) super.onFailed(code, message);
                v.memberBalanceListFailed(code, message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The same flag gates super.onSubscribe, while addDisposable runs either way, so
                // the request is always tracked.
                if (showDialog) super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    public void memberIntegralList(String cardID, Map<String, String> map) {
        addDisposable(m.memberIntegralList(cardID, map).subscribeWith(new BaseObserver<MemberConsumptionIntegralBean>(mContext) {

            @Override
            public void onNext(MemberConsumptionIntegralBean memberConsumptionIntegralBean) {
                v.memberIntegralListSuccess(memberConsumptionIntegralBean);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first, then the view gets a failure signal with no details.
                super.onError(e);
                v.memberIntegralListFailed();
            }
        }));
    }


}
