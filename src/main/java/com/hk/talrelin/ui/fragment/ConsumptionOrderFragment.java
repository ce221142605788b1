/*
 * Lists consumption orders in pages of 50 with sticky day headers. Every request goes through the
 * presenter's orderRecord with the shared map and the three filter sets. The map holds page, size,
 * the optional start and end, and any filter fields. Requests come from loadData, pull-to-refresh,
 * load-more, the time chooser's result and filterRequest, which OrderRecordActivity calls.
 * orderRecordSuccess flattens the grouped result into dataBeans and stamps each row with its
 * header text. orderRecordFailed steps page back after a failed load-more. Two header decorations,
 * 60 and 75 dp tall, are swapped depending on whether the reply names a store.
 */
package com.hk.talrelin.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hk.talrelin.R;
import com.hk.talrelin.adapter.OrderRecordAdapter;
import com.hk.talrelin.app.BaseMvpFragment;
import com.hk.talrelin.bean.OrderRecordBean;
import com.hk.talrelin.mvp.p.ConsumptionOrderFragmentPresenter;
import com.hk.talrelin.mvp.v.IConsumptionOrderFragmentView;
import com.hk.talrelin.ui.activity.ChooseTimeActivity;
import com.hk.talrelin.ui.activity.TransactionDetailActivity;
import com.hk.talrelin.util.SizeUtils;
import com.hk.talrelin.util.TopLinItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 消费订单
 */
public class ConsumptionOrderFragment extends BaseMvpFragment<ConsumptionOrderFragmentPresenter> implements IConsumptionOrderFragmentView {
    @BindView(R.id.rv_aor)
    RecyclerView rvAor;
    @BindView(R.id.fl_aor)
    FrameLayout flAor;
    @BindView(R.id.srl_aor)
    SmartRefreshLayout srlAor;

    /**
     * One-based. A successful reply on page 1 replaces the list, while a higher page appends to
     * it.
     */
    private int page = 1;
    /**
     * Rows per request, sent as "size" and used with the reply's total to detect the end.
     */
    private final int size = 50;
    /**
     * Flat rows shared with listAdapter, so notifyDataSetChanged shows changes to this list.
     */
    private final List<OrderRecordBean.ResultBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Query parameters sent with every request; filterRequest replaces the whole map with the
     * caller's.
     */
    private Map<String, String> map = new HashMap<>();
    private Set<String> orderStatus = new LinkedHashSet<>();
    private Set<String> storeNums = new LinkedHashSet<>();
    private Set<String> staffNums = new LinkedHashSet<>();
    private OrderRecordAdapter listAdapter;
    private TopLinItemDecoration decoration1;
    private TopLinItemDecoration decoration2;
    private String startTime;
    private String endTime;
    /**
     * -1 means no time was chosen. Both -1 and 1 keep one header per day, and any other value uses
     * showTime with the overall totals.
     */
    private int timeType = -1;
    /**
     * Header text used for every row when the chosen range is not grouped by day.
     */
    private String showTime = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consumption_order;
    }

    @Override
    protected void initPresenter() {
        p = new ConsumptionOrderFragmentPresenter(this, getActivity());
    }

    @Override
    public void initView() {
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(size));
        // decoration2's layout carries the extra store line, hence its taller 75 dp height against
        // 60 dp.
        decoration1 = decoration(R.layout.item_order_record_title, 60);
        decoration2 = decoration(R.layout.item_order_record_title2, 75);
        // Starts with the short header; orderRecordSuccess swaps decorations once a reply says
        // whether a store is selected.
        rvAor.addItemDecoration(decoration1);
        rvAor.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter = new OrderRecordAdapter(R.layout.item_order_record, dataBeans);
        rvAor.setAdapter(listAdapter);
        listAdapter.setEmptyView(R.layout.layout_default_list);
        // Type "1" opens the detail as "cash", and "2" or "3" as "mobile". Any other type leaves
        // "orderType" out of the bundle.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", dataBeans.get(position).getOrder_no());
            String type = dataBeans.get(position).getType();
            if ("1".equals(type)) bundle.putString("orderType", "cash");
            if ("2".equals(type) || "3".equals(type)) bundle.putString("orderType", "mobile");
            startActivity(TransactionDetailActivity.class, bundle);
        });
        srlAor.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; orderRecordFailed lowers it again if the page fails
                // to load.
                page++;
                map.put("page", String.valueOf(page));
                p.orderRecord(map, orderStatus, storeNums, staffNums, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1, so a successful reply clears the old rows instead of appending.
                page = 1;
                map.put("page", String.valueOf(page));
                p.orderRecord(map, orderStatus, storeNums, staffNums, false);
            }
        });
    }

    /**
     * Group header: the day with its totals; the taller one adds the store line.
     */
    private TopLinItemDecoration decoration(int layout, float heightDp) {
        return TopLinItemDecoration.Builder.Companion.init(new TopLinItemDecoration.PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                // Rows with the same title_time share one header. A position past the end of the
                // list gets null instead of throwing.
                return dataBeans.size() > position ? dataBeans.get(position).getTitle_time() : null;
            }

            @Override
            public View getGroupView(int position) {
                // A new header view is inflated on each call and filled from the row at that
                // position.
                View head = getLayoutInflater().inflate(layout, null, false);
                OrderRecordBean.ResultBean.DataBean bean = dataBeans.get(position);
                ((TextView) head.findViewById(R.id.tv_iort_time)).setText(bean.getTitle_time());
                ((TextView) head.findViewById(R.id.tv_iort_money)).setText(bean.getTitle_money());
                TextView store = head.findViewById(R.id.tv_iort_store_name);
                // findViewById gives null when the inflated layout has no store line, so the same
                // code serves both header layouts.
                if (store != null) store.setText(bean.getTitle_store_name());
                return head;
            }
        }).setTitleHeight(SizeUtils.dp2px(heightDp)).build();
    }

    @Override
    protected void loadData() {
        // The first load sends the map as initView set it: page 1, size 50, and no time or filter.
        p.orderRecord(map, orderStatus, storeNums, staffNums, true);
    }

    @OnClick(R.id.fragment_all_order_btn_query)
    void onClick() {
        startActivityForResult(ChooseTimeActivity.class, null, ChooseTimeActivity.CHOOSE_TIME_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled choice or a missing intent leave the list and the query
        // unchanged.
        if (requestCode == ChooseTimeActivity.CHOOSE_TIME_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            page = 1;
            timeType = data.getIntExtra("timeType", -1);
            showTime = data.getStringExtra("showTime");
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            map.put("page", String.valueOf(page));
            map.put("start", startTime);
            map.put("end", endTime);
            // Clears the no-more-data state left by a previous full list, so load-more works again
            // for the new range.
            srlAor.setNoMoreData(false);
            p.orderRecord(map, orderStatus, storeNums, staffNums, true);
        }
    }

    /**
     * 筛选请求网络数据; the chosen time range is kept.
     */
    public void filterRequest(Map<String, String> map, Set<String> orderStatus, Set<String> storeNums, Set<String> staffNums) {
        // The caller's map receives page 1 and size 50 here, then becomes the fragment's own map.
        page = 1;
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(size));
        // Keeps the time range chosen earlier. A non-empty startTime overwrites any "start" that
        // the filter map brought, and "end" is handled the same way.
        if (startTime != null && !startTime.isEmpty()) map.put("start", startTime);
        if (endTime != null && !endTime.isEmpty()) map.put("end", endTime);
        this.map = map;
        this.orderStatus = orderStatus;
        this.storeNums = storeNums;
        this.staffNums = staffNums;
        srlAor.setNoMoreData(false);
        p.orderRecord(map, orderStatus, storeNums, staffNums, true);
    }

    @Override
    public void orderRecordSuccess(OrderRecordBean data) {
        // Runs for refreshes, time choices and filters alike, since all of them reset page to 1
        // first.
        if (page == 1) dataBeans.clear();
        if (data != null && data.getResult() != null) {
            // Taken from the reply's "select" object. With store "A" and staff "B" the header line
            // reads "A(B)"; with no store name the row has no store line.
            String storeName = data.getSelect() == null ? null : data.getSelect().getString("store_name");
            String staffName = data.getSelect() == null ? null : data.getSelect().getString("staff_name");
            for (OrderRecordBean.ResultBean result : data.getResult()) {
                for (OrderRecordBean.ResultBean.DataBean bean : result.getData()) {
                    bean.setTitle_store_name(storeName == null ? null : storeName + (staffName == null ? "" : "(" + staffName + ")"));
                    // A chosen range other than a day is shown under one header with the overall totals.
                    boolean byDay = timeType == -1 || timeType == 1;
                    // Per-day grouping uses the group's own time; otherwise every row shares
                    // showTime and so falls under one header.
                    bean.setTitle_time(byDay ? result.getTime() : showTime);
                    // For example, 3 orders totalling 30.00 with 0 refunded read "共3笔 30.00元 退0元".
                    bean.setTitle_money(byDay
                            ? "共" + result.getTotal_number() + "笔 " + result.getTotal_money() + "元 退" + result.getTotal_refund() + "元"
                            : "共" + data.getSelect_total().getTotal_number() + "笔 " + data.getSelect_total().getTotal_money() + "元 退" + data.getSelect_total().getTotal_refund() + "元");
                    dataBeans.add(bean);
                }
            }
            // A reply without "select" leaves the current header size and decoration as they were.
            if (data.getSelect() != null) {
                boolean withStore = storeName != null;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flAor.getLayoutParams();
                // The frame's height is set to the same 75 or 60 dp as the header chosen below.
                params.height = SizeUtils.dp2px(withStore ? 75f : 60f);
                flAor.setLayoutParams(params);
                // Both are removed before one is added, so exactly one header decoration stays
                // attached whichever was there before.
                rvAor.removeItemDecoration(decoration1);
                rvAor.removeItemDecoration(decoration2);
                rvAor.addItemDecoration(withStore ? decoration2 : decoration1);
            }
        }
        listAdapter.notifyDataSetChanged();
        srlAor.setEnableLoadMore(true);
        // For example, with a total of 120, the third page of 50 brings dataBeans to 120 and
        // load-more is switched off.
        if (data != null && dataBeans.size() >= data.getTotal()) srlAor.finishLoadMoreWithNoMoreData();
        srlAor.finishLoadMore(true);
        srlAor.finishRefresh(true);
    }

    @Override
    public void orderRecordFailed(String code, String msg) {
        // Only load-more moves page above 1. Stepping back lets the next load-more ask for the
        // same page again, while a failed page-1 request stays at 1.
        if (page > 1) {
            page--;
            map.put("page", String.valueOf(page));
        }
        srlAor.finishLoadMore(false);
        srlAor.finishRefresh(false);
    }
}
