/*
 * Handles sign-in with three calls: a credential check against one of two auth endpoints, a login
 * that returns a LoginBean, and a follow-up request keyed by a token. The credential check drives
 * its own progress dialog and reads the raw BaseBean response code itself. The other two calls
 * rely on ObserverPro to unwrap results. Each request is added to the base presenter's disposables
 * so the presenter can dispose it.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.bean.IsvBean;
import com.hk.talrelin.bean.LoginBean;
import com.hk.talrelin.http.BaseBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.ILoginActivityView;
import com.hk.talrelin.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class LoginActivityPresenter extends BasePresenter<ILoginActivityView, ModelLoader> {

    public LoginActivityPresenter(ILoginActivityView iv, Context mContext) {
        super(iv, mContext);
        this.m = new ModelLoader();
    }

    /**
     * 登录获取主店鉴权
     *
     * @param username 用户名
     * @param password 密码
     * @param authType 类型
     */
    public void loginAuth(String username, String password, int authType) {
        // The dialog is built up front but only shown once the request is subscribed, and both
        // onNext and onError dismiss it.
        final MaterialDialog materialDialog = new MaterialDialog.Builder(mContext)
                .content("加载中...")
                .progress(true, 0)
                .cancelable(false)//点外部不取消
                .build();
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        Observable<BaseBean<JSONObject>> observable;
        // An authType of 0 selects loginAuthMain; any other value, including negatives, selects
        // loginAuthAccess.
        if (authType == 0) {
            observable = m.loginAuthMain(params);
        } else {
            observable = m.loginAuthAccess(params);
        }
        observable.subscribe(new Observer<BaseBean<JSONObject>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
                materialDialog.show();
            }

            @Override
            public void onNext(BaseBean<JSONObject> baseBean) {
                materialDialog.dismiss();
                // Code 000000 passes the data to loginAuthSuccess, and 100002 passes it to
                // loginAuthFailed. Any other code only shows the server message as a toast, and
                // the view gets no callback.
                if (baseBean.getCode().equals("000000")) {
                    v.loginAuthSuccess(baseBean.getData());
                } else if (baseBean.getCode().equals("100002")) {
                    v.loginAuthFailed(baseBean.getData());
                } else {
                    ToastUtils.getInstance().showShortToast(baseBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors get a fixed timeout toast whatever the real cause, and the view
                // is not notified.
                e.printStackTrace();
                ToastUtils.getInstance().showShortToast("服务器连接超时，请稍后再试");
                materialDialog.dismiss();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void login(String loginName, String password) {
        m.login(loginName, password).subscribe(new ObserverPro<LoginBean>(mContext) {
            @Override
            public void onSuccess(LoginBean loginBean) {
                v.loginSuccess(loginBean);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    public void isvRequest(String token, String nauthToken) {
        m.isvRequest(token).subscribe(new ObserverPro<IsvBean>(mContext) {
            @Override
            public void onSuccess(IsvBean isvBean) {
                // nauthToken is not sent to the server; it is carried in the closure and handed to
                // the view alongside the result.
                v.isvRequestSuccess(isvBean, nauthToken);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }
}
