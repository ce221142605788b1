/*
 * Changes the signed-in user's password by choosing one of two ModelLoader requests based on role,
 * and reports only success to IUpdatePwdActivityView.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.config.Roles;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IUpdatePwdActivityView;
import com.hk.talrelin.util.SPUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class UpdatePwdActivityPresenter extends BasePresenter<IUpdatePwdActivityView, ModelLoader> {
    public UpdatePwdActivityPresenter(IUpdatePwdActivityView v, Context context) {
        super(v, context);
        m = new ModelLoader();
    }

    //修改密码，角色 "5" 与其他角色走不同接口
    public void updatePwd(String oldPwd, String newPwd, String conPwd) {
        // The user number is read from SPUtils under "USER_NUM" each time the method runs, and
        // that value is sent with both requests.
        String user_num = SPUtils.getInstance().getString("USER_NUM");
        Observable<com.hk.talrelin.http.BaseBean<Object>> objectObservable;
        // Calling equals on the literal also handles a null role. For role "5" updatePwd is used,
        // and for any other value, including null, accessUserUpdatePwd is used.
        if ("5".equals(Roles.getRole())) {
            objectObservable = m.updatePwd(oldPwd, newPwd, conPwd, user_num);
        } else {
            objectObservable = m.accessUserUpdatePwd(oldPwd, newPwd, conPwd, user_num);
        }
        // onFailed is not overridden, so a failed change reaches only the base ObserverPro
        // handling.
        objectObservable.subscribe(new ObserverPro<Object>(mContext) {
            @Override
            public void onSuccess(Object object) {
                v.updatePwdSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }
}
