/*
 * Presenter for the last step of adding or updating a terminal device. addTerminal and
 * terminalUpdate forward their fields to the model and tell the view when the save succeeds.
 * deviceSign looks up a device by serial number and passes the result back. Each subscription is
 * registered with the base presenter, so detachView cancels pending calls.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.DeviceSignBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IAddTerminalEquipentChildFinalActivityView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class AddTerminalEquipentChildFinalActivityPresenter extends BasePresenter<IAddTerminalEquipentChildFinalActivityView, ModelLoader>{

    public AddTerminalEquipentChildFinalActivityPresenter(IAddTerminalEquipentChildFinalActivityView v, Context context) {
        super(v, context);
        this.m = new ModelLoader();
    }

    public void addTerminal(String SN, String name, String category_id, String key, String merchant_name, String merchant_code, String merchant_byName){
        // Arguments are forwarded in the same order: serial number, name, category, key and the
        // three merchant fields, exactly as given.
        m.addTerminal(SN,  name,  category_id,  key,  merchant_name,  merchant_code,  merchant_byName)
                .subscribe(new ObserverPro<Object>(mContext) {
                    @Override
                    public void onSuccess(Object o) {
                        v.addTerminalSuccess();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }


    /**
     * Identifies the terminal by key rather than serial number and takes only the name, category
     * and merchant name.
     */
    public void terminalUpdate(String key,String name,String categoryId,String merchantName){
        m.terminalUpdate(key, name, categoryId, merchantName)
                .subscribe(new ObserverPro<Object>(mContext) {
                    @Override
                    public void onSuccess(Object o) {
                        v.terminalUpdateSuccess();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }


    public void deviceSign(String deviceSn){
        // The model receives a one-entry map whose only key is device_sn.
        Map<String, String> map = new HashMap<>();
        map.put("device_sn", deviceSn);

        m.deviceSign(map)
                .subscribe(new ObserverPro<DeviceSignBean>(mContext) {
                    @Override
                    public void onSuccess(DeviceSignBean deviceSignBean) {
                        v.deviceSign(deviceSignBean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }


}
