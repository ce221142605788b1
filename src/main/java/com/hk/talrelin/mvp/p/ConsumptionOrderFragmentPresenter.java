/*
 * Loads consumption order records filtered by a parameter map and three id sets. A flag lets the
 * caller skip ObserverPro's own subscribe and failure handling, while the view still hears about
 * either outcome.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.OrderRecordBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IConsumptionOrderFragmentView;

import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.Set;

public class ConsumptionOrderFragmentPresenter extends BasePresenter<IConsumptionOrderFragmentView, ModelLoader> {
    public ConsumptionOrderFragmentPresenter(IConsumptionOrderFragmentView v, Context mContext) {
        super(v, mContext);
        m = new ModelLoader();
    }

    public void orderRecord(Map<String, String> params, Set<String> storeIds, Set<String> staffIds, Set<String> groupId, final boolean isShowDialog) {
        // Each Set is turned into a String array for the request. An empty set becomes a
        // zero-length array, and a null set throws before the request is built.
        m.orderRecord(params, storeIds.toArray(new String[]{}), staffIds.toArray(new String[]{}), groupId.toArray(new String[]{}))
                .subscribeWith(new ObserverPro<OrderRecordBean>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // With isShowDialog false, the base subscribe step is skipped, but the
                        // Disposable is still registered.
                        if (isShowDialog) {
                            super.onSubscribe(d);
                        }
                        addDisposable(d);
                    }

                    @Override
                    public void onFailed(String errCode, String errMsg) {
                        if (isShowDialog) {
                            super.onFailed(errCode, errMsg);
                        }

                        // The view's failure callback runs whether or not the base failure
                        // handling ran.
                        v.orderRecordFailed(errCode, errMsg);
                    }

                    @Override
                    public void onSuccess(OrderRecordBean data) {
                        v.orderRecordSuccess(data);
                    }
                });
    }
}
