/*
 * Loads redemption records at two levels: top-level pages of RedeemLocalLifeRecordsBean with an
 * argument-free failure, and detail pages of RedeemLocalLifeRecordsInsideBean whose success and
 * failure callbacks both pass along a SmartRefreshLayout and RecyclerView, letting the implementer
 * act on those particular views when a detail page arrives or fails.
 */
package com.hk.talrelin.mvp.v;

import androidx.recyclerview.widget.RecyclerView;

import com.hk.talrelin.bean.RedeemLocalLifeRecordsBean;
import com.hk.talrelin.bean.RedeemLocalLifeRecordsInsideBean;
import com.hk.talrelin.http.PageBean;
import com.hk.talrelin.mvp.base.IBaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface IRedeemLocalLifeRecordsFragmentView extends IBaseView {

    /**
     * 获取核销记录
     */
    void recordsSuccess(PageBean<RedeemLocalLifeRecordsBean> result);

    /**
     * 获取核销记录明细
     * */
    void recordsInsideSuccess(SmartRefreshLayout smartRefreshLayout
                        , RecyclerView recyclerView, PageBean<RedeemLocalLifeRecordsInsideBean> result);

    /**
     * 获取核销记录 失败
     */
    void recordsFailed();

    /**
     * 获取核销记录明细 失败
     */
    void recordsInsideFailed(SmartRefreshLayout smartRefreshLayout, RecyclerView recyclerView);

}
