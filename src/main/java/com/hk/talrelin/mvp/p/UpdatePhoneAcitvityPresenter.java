/*
 * Handles changing a phone number: it verifies the password, sends an SMS code, submits the new
 * number, and also offers a profile-level phone update. Each call goes to ModelLoader, passes its
 * Disposable to addDisposable, and notifies IUpdatePhoneAcitvityView only on success. Failures are
 * left to the base ObserverPro handling. The presenter keeps no state between steps, so any value
 * a later step needs must be passed back in by the caller.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IUpdatePhoneAcitvityView;

import io.reactivex.disposables.Disposable;

public class UpdatePhoneAcitvityPresenter extends BasePresenter<IUpdatePhoneAcitvityView, ModelLoader> {
    public UpdatePhoneAcitvityPresenter(IUpdatePhoneAcitvityView v, Context context) {
        super(v, context);
        m = new ModelLoader();
    }

    //验证密码
    public void verifyPwd(String pwd, String phone) {
        // The model receives phone first and pwd second, the reverse of this method's parameter
        // order.
        m.verifyPwd(phone, pwd).subscribe(new ObserverPro<JSONObject>(mContext) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                v.verifyPwdSuccess(jsonObject);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    //修改手机 发送短信验证码
    public void updatePhoneSendSms(String phone) {
        // The fixed string "updatemob" is sent with the phone on every call, and callers cannot
        // supply another value.
        m.updatePhoneSendSms(phone, "updatemob").subscribe(new ObserverPro<Object>(mContext) {
            @Override
            public void onSuccess(Object object) {
                v.updatePhoneSendSmsSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    //修改手机
    public void updatePhone(String code, String phone, String smsCode) {
        // code, phone and smsCode are forwarded in that order. This presenter does not check that
        // an SMS code was requested first.
        m.updatePhone(code, phone, smsCode).subscribe(new ObserverPro<Object>(mContext) {
            @Override
            public void onSuccess(Object object) {
                v.updatePhoneSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    //个人信息 修改手机
    public void profileUpdatePhone(String phone) {
        // Only the phone is sent here, unlike updatePhone, which also takes code and smsCode.
        m.profileUpdatePhone(phone).subscribe(new ObserverPro<Object>(mContext) {
            @Override
            public void onSuccess(Object object) {
                v.profileUpdatePhoneSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }
}
