/*
 * Gives fragments the same presenter lifecycle. p is created and attached before
 * super.onActivityCreated runs, and it is detached and nulled before super.onDestroyView.
 */
package com.hk.talrelin.app;

import android.os.Bundle;

import com.hk.talrelin.mvp.base.BasePresenter;

@Deprecated
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {

    public P p;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Subclasses must assign p here, or the attachView call that follows has no presenter.
        initPresenter();
        p.attachView();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 初始化p
     */
    protected abstract void initPresenter();


    @Override
    public void onDestroyView() {
        if(p != null){
            p.detachView();
            p = null;
        }
        super.onDestroyView();
    }
}
