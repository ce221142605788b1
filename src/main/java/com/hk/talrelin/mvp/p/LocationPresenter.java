/*
 * Fetches map access keys for a device and turns coordinates into an address, passing each result
 * to the view. Both requests join the base presenter's disposables. Both share the view's
 * getkeyFailed callback for failures, so the view gets the server message without knowing which
 * call failed.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.ILocationView;

import io.reactivex.disposables.Disposable;

public class LocationPresenter extends BasePresenter<ILocationView, ModelLoader> {
    public LocationPresenter(ILocationView iv, Context mContext) {
        super(iv, mContext);
        m = new ModelLoader();
    }

    public void requestMapKey(String deviceId) {
        m.requestMapKey(deviceId).subscribe(new ObserverPro<JSONObject>(mContext) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The three fields are read by name. fastjson's getString yields null for a
                // missing key, so the view may receive null arguments.
                v.getkey(jsonObject.getString("mode"), jsonObject.getString("accessToken"),
                        jsonObject.getString("serviceToken"));
            }

            @Override
            public void onFailed(String code, String message) {
                v.getkeyFailed(message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    public void latLngToAddress(String lat, String lng) {
        m.latLngToAddress(lat, lng).subscribe(new ObserverPro<String>(mContext) {
            @Override
            public void onSuccess(String address) {
                // The original lat and lng are handed back with the address, so the view can match
                // it to the point it asked about.
                v.getAddress(lat, lng, address);
            }

            @Override
            public void onFailed(String code, String message) {
                v.getkeyFailed(message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }
}
