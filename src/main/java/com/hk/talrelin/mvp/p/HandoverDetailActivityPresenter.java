/*
 * Presenter for a shift handover detail screen. It asks the ModelLoader for one shift record's
 * detail, or for a print of that record, keyed by shift ID, and forwards each success to the view.
 * Each request runs the base subscribe handling and hands its Disposable to addDisposable.
 * Failures go to ObserverPro's default onFailed, since neither call overrides it.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IHandoverDetailActivityView;

import io.reactivex.disposables.Disposable;

public class HandoverDetailActivityPresenter extends BasePresenter<IHandoverDetailActivityView, ModelLoader> {


    public HandoverDetailActivityPresenter(IHandoverDetailActivityView v, Context mContext) {
        super(v, mContext);
        // The model is created here rather than passed in, so each presenter instance works with
        // its own ModelLoader.
        m = new ModelLoader();
    }

    public void shiftRecordDetail(String shiftId) {
        m.shiftRecordDetail(shiftId).subscribe(new ObserverPro<JSONObject>(mContext) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                v.shiftRecordDetailSuccess(jsonObject);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }
    /**
     * The print response body is ignored; the view only learns that the call succeeded, and gets
     * no data from it.
     */
    public void shiftRecordPrint(String shiftId){
        m.shiftRecordPrint(shiftId).subscribe(new ObserverPro<Object>(mContext) {
            @Override
            public void onSuccess(Object jsonObject) {
                v.shiftRecordPrintSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

}
