/*
 * Drives the shift settlement screen: it fetches the current shift record and submits the off-work
 * action, passing each JSON result to the view. Both calls run the base subscribe handling and
 * register their Disposable. Only the current-record fetch overrides failure handling.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IHandoverSettlementActivityView;

import io.reactivex.disposables.Disposable;

public class HandoverSettlementActivityPresenter extends BasePresenter<IHandoverSettlementActivityView, ModelLoader> {

    public HandoverSettlementActivityPresenter(IHandoverSettlementActivityView v, Context mContext) {
        super(v, mContext);
        m = new ModelLoader();
    }

    public void shiftRecordCurrent() {
        m.shiftRecordCurrent().subscribe(new ObserverPro<JSONObject>(mContext) {
            @Override
            public void onSuccess(JSONObject o) {
                v.shiftRecordCurrentSuccess(o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            // This override does not call super, so it replaces ObserverPro's own failure handling
            // and leaves the view alone to decide how to present the error.
            @Override
            public void onFailed(String failedCode, String failedMsg) {
                v.shiftRecordCurrentFailed(failedCode, failedMsg);
            }
        });
    }

    /**
     * Failures here go through ObserverPro's default onFailed, because it is not overridden.
     */
    public void offWork() {
        m.offWork().subscribe(new ObserverPro<JSONObject>(mContext) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                v.offWorkSuccess(jsonObject);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }


}
