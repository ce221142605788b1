/*
 * Presenter that fetches the list of terminal categories and hands it to the view unchanged. The
 * subscription goes into the base presenter's disposable set, so detachView cancels a fetch that
 * is still pending.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.TerminalCategoriesBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IAddTerminalEquipmentActivityView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AddTerminalEquipmentActivityPresenter extends BasePresenter<IAddTerminalEquipmentActivityView, ModelLoader>{

    public AddTerminalEquipmentActivityPresenter(IAddTerminalEquipmentActivityView v, Context context) {
        super(v, context);
        this.m = new ModelLoader();
    }

    public void terminalCategories(){
        // Each call issues a new request, and the view receives the list in the order the model
        // delivers it.
        m.terminalCategories()
                .subscribe(new ObserverPro<List<TerminalCategoriesBean>>(mContext) {
                    @Override
                    public void onSuccess(List<TerminalCategoriesBean> terminalCategoriesBeans) {
                        v.terminalCategoriesSuccess(terminalCategoriesBeans);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }


}
