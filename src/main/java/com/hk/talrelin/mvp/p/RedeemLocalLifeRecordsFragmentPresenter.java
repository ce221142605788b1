package com.hk.talrelin.mvp.p;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.hk.talrelin.bean.RedeemLocalLifeRecordsBean;
import com.hk.talrelin.bean.RedeemLocalLifeRecordsInsideBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.http.PageBean;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IRedeemLocalLifeRecordsFragmentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.SerialDisposable;

import java.util.HashMap;

/**
 * Presenter for paged redemption records; requests run without the base observer's subscribe and
 * failure handling, and the view gets explicit failure callbacks.
 */
public class RedeemLocalLifeRecordsFragmentPresenter extends BasePresenter<IRedeemLocalLifeRecordsFragmentView, ModelLoader> {

    public RedeemLocalLifeRecordsFragmentPresenter(IRedeemLocalLifeRecordsFragmentView view, Context context) {
        super(view, context);
        m = new ModelLoader();
    }

    /**
     * The records request still pending, if any; a newer one for another search, date or page
     * cancels it, so its rows never join the new list.
     */
    private final SerialDisposable list = new SerialDisposable();

    public void records(int page, HashMap<String, String> map) {
        m.localLifeRedeemRecordsList(page, map).subscribe(new ObserverPro<PageBean<RedeemLocalLifeRecordsBean>>() {
            @Override
            public void onSuccess(PageBean<RedeemLocalLifeRecordsBean> bean) {
                v.recordsSuccess(bean);
            }

            @Override
            public void onFailed(String code, String message) {
                // The view must be told on failure so it can end its refresh or load-more state.
                v.recordsFailed();
            }

            @Override
            public void onSubscribe(Disposable d) {
                list.set(d);
                addDisposable(d);
            }
        });
    }

    /**
     * The detail request still pending, if any; a newer one cancels it, since the open record's
     * rows share one list.
     */
    private final SerialDisposable inside = new SerialDisposable();

    /**
     * The refresh layout and list are passed through so the callback updates the views that made
     * the request.
     */
    public void recordsInside(String recordId, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, int page, HashMap<String, String> map) {
        m.localLifeRedeemRecordsInsideList(recordId, page, map).subscribe(new ObserverPro<PageBean<RedeemLocalLifeRecordsInsideBean>>() {
            @Override
            public void onSuccess(PageBean<RedeemLocalLifeRecordsInsideBean> bean) {
                v.recordsInsideSuccess(refreshLayout, recyclerView, bean);
            }

            @Override
            public void onFailed(String code, String message) {
                // The same views are handed back on failure so only their loading state is reset.
                v.recordsInsideFailed(refreshLayout, recyclerView);
            }

            @Override
            public void onSubscribe(Disposable d) {
                inside.set(d);
                addDisposable(d);
            }
        });
    }
}
