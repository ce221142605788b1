/*
 * Unbinds or edits a business code through ModelLoader and reports each success to
 * IStaticCodeActivityView with no payload. Neither request overrides onFailed, so failures reach
 * only the base ObserverPro handling and the view is not called.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IStaticCodeActivityView;

import io.reactivex.disposables.Disposable;

public class StaticCodeActivityPresenter extends BasePresenter<IStaticCodeActivityView, ModelLoader> {
    public StaticCodeActivityPresenter(IStaticCodeActivityView v, Context context) {
        super(v, context);
        m = new ModelLoader();
    }

    //营业码解绑
    public void businCodeUnbind(String num) {
        // num identifies the code, and the reply object is discarded.
        m.businCodeUnbind(num).subscribe(new ObserverPro<Object>(mContext) {
            @Override
            public void onSuccess(Object object) {
                v.businCodeUnbindSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    //营业码修改
    public void businCodeEdit(String num, String name) {
        // num and name go to the model unchanged, in that order.
        m.businCodeEdit(num, name).subscribe(new ObserverPro<Object>(mContext) {
            @Override
            public void onSuccess(Object object) {
                v.businCodeEditSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }
}
