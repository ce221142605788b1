/*
 * Gives subclass activities a presenter field p that initPresenter creates during onCreate. It is
 * attached right after that, and detached and cleared in onDestroy.
 */
package com.hk.talrelin.app;

import android.os.Bundle;

import com.hk.talrelin.mvp.base.BasePresenter;

@Deprecated
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    public P p;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPresenter must assign p, because attachView is called on it right away.
        initPresenter();
        p.attachView();
    }

    /**
     * 初始化presenter
     */
    protected abstract void initPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(p != null){
            p.detachView();
            p = null;
        }
    }
}
