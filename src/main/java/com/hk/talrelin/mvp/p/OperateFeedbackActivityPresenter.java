/*
 * Presenter for an operate-feedback screen. It only binds the view and context through the base
 * class and creates its ModelLoader, and it issues no requests.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IOperateFeedbackActivityView;

public class OperateFeedbackActivityPresenter extends BasePresenter<IOperateFeedbackActivityView, ModelLoader> {

    public OperateFeedbackActivityPresenter(IOperateFeedbackActivityView view, Context context) {
        super(view, context);
        m = new ModelLoader();
    }
}
