/*
 * Loads one page of a merchant's terminal list and passes the JSON reply to
 * ITerminalEquipmentActivityView. The isShowDialog flag decides whether the base ObserverPro
 * subscribe and failure handling run. The view callbacks and the addDisposable call happen either
 * way.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.ITerminalEquipmentActivityView;

import io.reactivex.disposables.Disposable;

public class TerminalEquipmentActivityPresenter extends BasePresenter<ITerminalEquipmentActivityView, ModelLoader> {
    public TerminalEquipmentActivityPresenter(ITerminalEquipmentActivityView v, Context context) {
        super(v, context);
        m = new ModelLoader();
    }

    //获取商家终端列表
    public void terminalAdminList(String num, int page, int pageSize, boolean isShowDialog) {
        // page and pageSize go to the model as given, with no range check here.
        m.terminalAdminList(num, page, pageSize).subscribe(new ObserverPro<JSONObject>(mContext) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                v.terminalAdminListSuccess(jsonObject);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // When isShowDialog is false, super.onSubscribe is skipped but addDisposable still
                // runs. A failed call with the flag false then reaches only
                // terminalAdminListFailed.
                if (isShowDialog) {
                    super.onSubscribe(d);
                }
                addDisposable(d);
            }

            @Override
            public void onFailed(String status, String message) {
                if (isShowDialog) {
                    super.onFailed(status, message);
                }
                v.terminalAdminListFailed(status, message);
            }
        });
    }

}
