/*
 * Feeds the local-life fragment with the user's store list, the evaluation count and the join
 * state. It also launches a WeChat mini program through the WeChat open SDK. The network calls go
 * through ModelLoader, report to the view and register each Disposable without the base subscribe
 * handling. The mini program launch runs on its own thread and reports nothing back.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.LocalLifeJoinState;
import com.hk.talrelin.bean.LocalLifeStore;
import com.hk.talrelin.config.AppKeys;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.ILocalLifeFragmentView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LocalLifeFragmentPresenter extends BasePresenter<ILocalLifeFragmentView, ModelLoader> {

    public LocalLifeFragmentPresenter(ILocalLifeFragmentView v, Context mContext) {
        super(v, mContext);
        m = new ModelLoader();
    }


    public void localLifeStoreList() {
        m.localLifeStoreList().subscribe(new ObserverPro<List<LocalLifeStore>>(mContext) {
            @Override
            public void onSuccess(List<LocalLifeStore> o) {
                v.myLocalLifeStoreListSuccess(o);
            }

            // Only the failure message reaches the view; the failure code is dropped.
            @Override
            public void onFailed(String failedCode, String failedMsg) {
                v.myLocalLifeStoreListFailed(failedMsg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    public void getEvaluation(){
        m.evaluationNumber().subscribe(new ObserverPro<Integer>(mContext) {
            @Override
            public void onSuccess(Integer integer) {
                v.evaluationCount(integer);
            }

            // A failed request is shown as a count of zero instead of an error, so the view always
            // receives a number.
            @Override
            public void onFailed(String failedCode, String failedMsg) {
                v.evaluationCount(0);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }


    /**
     * Runs on a new plain thread. If creating the API or sending the request fails, the exception
     * is only printed and the caller gets no signal. The SDK is given the application context
     * rather than mContext itself.
     */
    public void miniUpTalrelin() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The IWXAPI is created for the configured app ID on every call, and the
                    // return value of sendReq is ignored.
                    IWXAPI appId = WXAPIFactory.createWXAPI(mContext.getApplicationContext(), AppKeys.getWxAppId(), true);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID";// 填小程序原始id
                    req.path = "pages/index/index";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    //可选打开 开发版，体验版和正式版
                    req.miniprogramType = 0;
                    appId.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The join state object goes to the view as it is; failures use ObserverPro's default
     * handling.
     */
    public void checkJoinState(){
        m.checkJoinState().subscribe(new ObserverPro<LocalLifeJoinState>(mContext) {
            @Override
            public void onSuccess(LocalLifeJoinState localLifeJoinState) {
                v.joinState(localLifeJoinState);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }
}
