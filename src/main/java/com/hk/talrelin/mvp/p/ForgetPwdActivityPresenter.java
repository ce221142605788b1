/*
 * Handles a forgotten password with two requests. One sends a code to a phone number; the other
 * submits the phone, code and new password and reports success to the view.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IForgetPwdActivityView;

import io.reactivex.disposables.Disposable;

public class ForgetPwdActivityPresenter extends BasePresenter<IForgetPwdActivityView, ModelLoader> {
    public ForgetPwdActivityPresenter(IForgetPwdActivityView v, Context mContext) {
        super(v, mContext);
        m = new ModelLoader();
    }

    public void sendUpdatePwdCode(String phone) {
        // This observer overrides onSubscribe without calling super, so only the Disposable
        // registration happens, and onSuccess does nothing with the reply.
        m.sendUpdatePwdCode(phone).subscribe(new ObserverPro<JSONObject>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(JSONObject data) {

            }
        });
    }

    public void forgetPwd(String phone, String newpwd, String code) {
        // The ModelLoader call receives the arguments in the order phone, code, newpwd, which
        // differs from this method's own parameter order.
        m.forgetPwd(phone, code, newpwd).subscribe(new ObserverPro<Object>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object data) {
                v.forgetPwdSuccess();
            }
        });
    }
}
