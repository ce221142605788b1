/*
 * Presenter that takes a category key, fetches the terminal names for that category and passes the
 * list to the view. The subscription is registered with the base presenter, so detachView cancels
 * a pending fetch.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.TerminalNameBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IAddTerminalEquipmentChildActivityView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AddTerminalEquipmentChildActivityPresenter extends BasePresenter<IAddTerminalEquipmentChildActivityView, ModelLoader>{

    public AddTerminalEquipmentChildActivityPresenter(IAddTerminalEquipmentChildActivityView v, Context context) {
        super(v, context);
        this.m = new ModelLoader();
    }

    public void terminalName(String category_key){
        // category_key goes to the model unchanged, and the resulting list reaches the view in a
        // single callback.
        m.terminalName(category_key)
                .subscribe(new ObserverPro<List<TerminalNameBean>>(mContext) {
                    @Override
                    public void onSuccess(List<TerminalNameBean> terminalNameBeans) {
                        v.terminalName(terminalNameBeans);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

}
