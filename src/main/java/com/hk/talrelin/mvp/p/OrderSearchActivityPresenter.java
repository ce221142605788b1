/*
 * Runs order searches from a parameter map through one of two model requests and hands the
 * resulting OrderRecordBean to the view. Both paths report through orderRecordSuccess, so the view
 * handles their results with one callback and cannot tell which request produced them.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.OrderRecordBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IOrderSearchActivityView;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class OrderSearchActivityPresenter extends BasePresenter<IOrderSearchActivityView, ModelLoader> {

    public OrderSearchActivityPresenter(IOrderSearchActivityView view, Context context) {
        super(view, context);
        m = new ModelLoader();
    }

    public void orderRecord(Map<String, String> map) {
        // The three trailing arguments are empty String arrays, so only the map carries values
        // from this caller into orderRecord.
        m.orderRecord(map, new String[0], new String[0], new String[0]).subscribe(new ObserverPro<OrderRecordBean>(mContext) {
            @Override
            public void onSuccess(OrderRecordBean bean) {
                v.orderRecordSuccess(bean);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    /**
     * Same flow as orderRecord, but it goes through the member list request and passes only the
     * map.
     */
    public void orderMemberList(Map<String, String> map) {
        m.orderMemberList(map).subscribe(new ObserverPro<OrderRecordBean>(mContext) {
            @Override
            public void onSuccess(OrderRecordBean bean) {
                v.orderRecordSuccess(bean);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }
}
