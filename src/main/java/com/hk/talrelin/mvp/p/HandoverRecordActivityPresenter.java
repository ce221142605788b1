/*
 * Loads pages of shift handover records filtered by a time range and a keyword, and reports
 * results or failures to the view. The isShowDialog flag lets a caller run the request quietly. A
 * quiet request skips ObserverPro's base subscribe and failure handling, but it still registers
 * its Disposable and still tells the view about failures.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IHandoverRecordActivityView;

import io.reactivex.disposables.Disposable;

public class HandoverRecordActivityPresenter extends BasePresenter<IHandoverRecordActivityView, ModelLoader> {

    public HandoverRecordActivityPresenter(IHandoverRecordActivityView v, Context mContext) {
        super(v, mContext);
        m = new ModelLoader();
    }


    public void shiftRecord(String startTime, String endTime, String keyword, int pageNum, int pageSize, boolean isShowDialog) {
        // The model takes the keyword first and then the start and end times, which is a different
        // order from this method's own parameters.
        m.shiftRecord(keyword,startTime,endTime,pageNum,pageSize).subscribe(new ObserverPro<JSONObject>(mContext) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                v.shiftRecordSuccess(jsonObject);
            }

            @Override
            public void onSubscribe(Disposable d) {
                if (isShowDialog){
                    super.onSubscribe(d);
                }
                // The Disposable is registered whether or not the base handling ran, so quiet
                // requests are tracked the same way as visible ones.
                addDisposable(d);
            }

            @Override
            public void onFailed(String failedCode, String failedMsg) {
                if (isShowDialog){
                    super.onFailed(failedCode, failedMsg);
                }
               v.shiftRecordFailed(failedCode,failedMsg);
            }
        });
    }


}
