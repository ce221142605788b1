/*
 * Looks up a staff member by number and passes the StaffInfoBean to IStaffInfoActivityView, or on
 * failure passes the status and message.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.StaffInfoBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IStaffInfoActivityView;

import io.reactivex.disposables.Disposable;

public class StaffInfoActivityPresenter extends BasePresenter<IStaffInfoActivityView, ModelLoader> {


    /**
     * m is assigned after super(v, context), so the model exists before staffQuery can be called
     * on this instance.
     */
    public StaffInfoActivityPresenter(IStaffInfoActivityView v, Context context) {
        super(v, context);
        m = new ModelLoader();
    }

    //员工查询
    public void staffQuery(String num) {
        m.staffQuery(num).subscribe(new ObserverPro<StaffInfoBean>(mContext) {
            @Override
            public void onSuccess(StaffInfoBean staffInfoBean) {
                v.staffQuerySuccess(staffInfoBean);
            }

            @Override
            public void onFailed(String status, String message) {
                // The base failure handling runs first and the view is told afterwards, so both
                // happen on every failure.
                super.onFailed(status, message);
                v.staffQueryFailed(status,message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }
}
