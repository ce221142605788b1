/*
 * Drives the secret reservation sign-up screen. It loads pages of sign-ups for one secret item,
 * loads the user summary for that item, and returns commission for a single sign-up. Paged loads
 * go through the SerialDisposable, so only the latest page request can report. The user summary
 * and commission calls are tracked only by the base presenter's disposables. Each request type
 * reaches the view through its own callback.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.LocalLifeSecretJoinBean;
import com.hk.talrelin.bean.LocalLifeSecretJoinUserBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.http.PageBean;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.ILocalLifeSecretJoinListActivityView;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.SerialDisposable;

public class LocalLifeSecretJoinListActivityPresenter extends BasePresenter<ILocalLifeSecretJoinListActivityView, ModelLoader> {
    public LocalLifeSecretJoinListActivityPresenter(ILocalLifeSecretJoinListActivityView iv, Context mContext) {
        super(iv, mContext);
        m = new ModelLoader();
    }

    /**
     * The list request still pending, if any; a newer one for another day or page cancels it.
     */
    private final SerialDisposable list = new SerialDisposable();

    /**
     * 获取秘密预约报名列表
     *
     * @param currentPage
     * @param liftSecretId
     * @param realname
     */
    public void localLifeSecretJoinList(int currentPage, String liftSecretId, String realname) {
        m.localLifeSecretJoinList(currentPage, liftSecretId, realname)
                .subscribe(new ObserverPro<PageBean<LocalLifeSecretJoinBean>>() {
                    @Override
                    public void onSuccess(PageBean<LocalLifeSecretJoinBean> pageBean) {
                        v.secretJoinList(pageBean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Replacing the held request disposes the previous page load, so switching
                        // to another item never shows rows from the old one.
                        list.set(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        v.secretJoinListFailed();
                    }
                });
    }

    /**
     * 获取秘密预约报名用户列表
     *
     * @param liftSecretId
     */
    public void localLifeSecretJointUserList(String liftSecretId) {
        // There is no onFailed override here, so a failed user-list load is left to ObserverPro's
        // default handling, and this presenter gives the view no failure callback.
        m.localLifeSecretJoinUserList(liftSecretId).subscribe(new ObserverPro<LocalLifeSecretJoinUserBean>() {
            @Override
            public void onSuccess(LocalLifeSecretJoinUserBean bean) {
                v.secretJoinUserList(bean);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    /**
     * 返佣
     *
     * @param joinId
     */
    public void backJoin(String joinId) {
        // This uses the Context-taking ObserverPro. onSubscribe calls super first, so the base
        // handling runs before the request is tracked. The view only hears of success.
        m.backJoin(joinId).subscribe(new ObserverPro<Boolean>(mContext) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                v.backJoinSuc();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }
}
