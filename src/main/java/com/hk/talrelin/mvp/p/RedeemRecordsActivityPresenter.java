/*
 * Presenter for a redeem records screen. It only binds the view and context through the base class
 * and creates its ModelLoader, and it issues no requests.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IRedeemRecordsActivityView;

public class RedeemRecordsActivityPresenter extends BasePresenter<IRedeemRecordsActivityView, ModelLoader> {

    public RedeemRecordsActivityPresenter(IRedeemRecordsActivityView view, Context context) {
        super(view, context);
        m = new ModelLoader();
    }
}
