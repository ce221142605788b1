/*
 * Shows a paged list of redemption records for one type, filtered by a search string and a date
 * range, and lets one row expand into a nested paged list of its entries. Every filter lives in
 * one shared map, and each presenter call gets that map; initView puts the "type" argument into
 * it. The presenter reports back through recordsSuccess and recordsFailed for the outer list and
 * through recordsInsideSuccess and recordsInsideFailed for the nested one. While a row is
 * expanded, the outer list cannot scroll, refresh or load more until that row is collapsed.
 */
package com.hk.talrelin.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseMvpFragment;
import com.hk.talrelin.bean.RedeemLocalLifeRecordsBean;
import com.hk.talrelin.bean.RedeemLocalLifeRecordsInsideBean;
import com.hk.talrelin.http.PageBean;
import com.hk.talrelin.mvp.p.RedeemLocalLifeRecordsFragmentPresenter;
import com.hk.talrelin.mvp.v.IRedeemLocalLifeRecordsFragmentView;
import com.hk.talrelin.ui.activity.ChooseTimeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description ：本地生活核销记录
 */
public class LocalLifeRedeemRecordsFragment extends BaseMvpFragment<RedeemLocalLifeRecordsFragmentPresenter> implements IRedeemLocalLifeRecordsFragmentView {
    @BindView(R.id.srl_redeem_local_life_records)
    SmartRefreshLayout srl_redeem_local_life_records;
    @BindView(R.id.rv_redeem_local_life_records)
    RecyclerView rv_redeem_local_life_records;
    @BindView(R.id.show_time)
    TextView show_time;
    @BindView(R.id.calendar_view)
    ImageView calendar_view;
    @BindView(R.id.search_input)
    EditText search_input;
    @BindView(R.id.search_btn)
    TextView search_btn;

    /**
     * Outer page number, starting at 1. It goes back to 1 on search, refresh or a new date range,
     * and recordsFailed steps it back after a failed load more.
     */
    private int page = 1;
    /**
     * Page of the expanded row's nested list. setSRLInside resets it to 1, and recordsInsideFailed
     * steps it back.
     */
    private int pageInside = 1;
    private RedeemRecordAdapter listAdapter;
    private String startTime;
    private String endTime;
    /**
     * Backing list of the outer adapter. It is cleared before every reload from page 1 and grows
     * with each successful page.
     */
    private List<RedeemLocalLifeRecordsBean> lifeRedeemRecordList = new ArrayList<>();
    /**
     * Backing list of the nested adapter. One list serves whichever row is currently expanded.
     */
    ArrayList<RedeemLocalLifeRecordsInsideBean> list=new ArrayList<>();
    /**
     * Query parameters for both presenter calls: "type" from the arguments, "nameOrCode" from the
     * search box, and "startDate" and "endDate" from the picker. Entries stay in the map between
     * searches, so a chosen date range keeps applying.
     */
    private HashMap<String, String> map = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_redeem_local_life_records;
    }

    @Override
    protected void initPresenter() {
        p = new RedeemLocalLifeRecordsFragmentPresenter(this, getActivity());
    }

    @Override
    protected void loadData() {
        // Requests the current page with whatever filters the map holds at that moment.
        p.records(page, map);
    }

    @Override
    public void initView() {
        // The row adapter switches on this value, and a switch on a null String throws
        // NullPointerException, so the arguments need a "type" string.
        map.put("type",getArguments().getString("type"));
        search_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only stores the text; nothing reloads until the search button is pressed.
                map.put("nameOrCode",search_input.getText().toString());
            }
        });
        // A search starts again from page 1. It turns scrolling, refresh and load more back on,
        // because an expanded row or a short last page may have turned them off.
        search_btn.setOnClickListener(view -> {
            page=1;
            lifeRedeemRecordList.clear();
            listAdapter.notifyDataSetChanged();
            ((UnScrollableLinearLayoutManager) rv_redeem_local_life_records.getLayoutManager()).setScrollEnabled(true);
            srl_redeem_local_life_records.setEnableRefresh(true);
            srl_redeem_local_life_records.setEnableLoadMore(true);
            p.records(page, map);
        });
        // The chosen range comes back through onActivityResult.
        calendar_view.setOnClickListener(view -> {
            startActivityForResult(ChooseTimeActivity.class, null, ChooseTimeActivity.CHOOSE_TIME_REQUEST_CODE);
        });
        // This manager lets an expanded row freeze scrolling of the outer list.
        UnScrollableLinearLayoutManager layoutManager = new UnScrollableLinearLayoutManager(getActivity());
        rv_redeem_local_life_records.setLayoutManager(layoutManager);
        listAdapter = new RedeemRecordAdapter(R.layout.item_local_life_redeem_records, lifeRedeemRecordList);
        rv_redeem_local_life_records.setAdapter(listAdapter);
        listAdapter.setEmptyView(R.layout.layout_default_list);

        // Tapping a row toggles it and closes every other row, so at most one row is open. An
        // opening row is scrolled to the top with offset 0, and outer scrolling is locked; a
        // closing row unlocks it. Example: with row 2 open, tapping row 5 opens 5, closes 2, moves
        // row 5 to the top and keeps scrolling locked.
        listAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            lifeRedeemRecordList.get(i).open = !lifeRedeemRecordList.get(i).open;
            if (lifeRedeemRecordList.get(i).open) {
                ((UnScrollableLinearLayoutManager) rv_redeem_local_life_records.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                ((UnScrollableLinearLayoutManager) rv_redeem_local_life_records.getLayoutManager()).setScrollEnabled(false);
            } else {
                ((UnScrollableLinearLayoutManager) rv_redeem_local_life_records.getLayoutManager()).setScrollEnabled(true);
            }
            for (int j = 0; j < lifeRedeemRecordList.size(); j++) {
                if (j != i) {
                    lifeRedeemRecordList.get(j).open = false;
                }
            }
            // Rebinding every row makes convert hide the nested lists of closed rows and set up
            // the open row's nested list from scratch.
            listAdapter.notifyDataSetChanged();
            // While a row is expanded, refresh and load more are off, so the outer list cannot
            // clear or append items beneath it.
            if (lifeRedeemRecordList.get(i).open) {
                srl_redeem_local_life_records.setEnableLoadMore(false);
                srl_redeem_local_life_records.setEnableRefresh(false);
            } else {
                srl_redeem_local_life_records.setEnableLoadMore(true);
                srl_redeem_local_life_records.setEnableRefresh(true);
            }
        });
        srl_redeem_local_life_records.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // recordsSuccess appends the next page. If it fails, recordsFailed steps the
                // counter back.
                page++;
                p.records(page, map);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                lifeRedeemRecordList.clear();
                listAdapter.notifyDataSetChanged();
                // Load more comes back on here because a short last page may have turned it off.
                srl_redeem_local_life_records.setEnableLoadMore(true);
                p.records(page, map);
            }
        });
    }

    @Override
    public void recordsSuccess(PageBean<RedeemLocalLifeRecordsBean> data) {
        lifeRedeemRecordList.addAll(data.getList());
        rv_redeem_local_life_records.getAdapter().notifyDataSetChanged();
        srl_redeem_local_life_records.finishRefresh();
        srl_redeem_local_life_records.finishLoadMore();
        // A page with fewer than 20 items counts as the last one. Example: 12 items turn load more
        // off until a refresh or new search. Exactly 20 leaves it on, and the next page may come
        // back empty.
        if (data.getList().size() < 20) {
            srl_redeem_local_life_records.setEnableLoadMore(false);
        }
    }

    @Override
    public void recordsFailed() {
        // On failure the spinners stop and the list is left as it was. The page counter steps
        // back after a failed load more, so the same page is asked for again.
        if (page > 1) {
            page--;
        }
        srl_redeem_local_life_records.finishRefresh();
        srl_redeem_local_life_records.finishLoadMore();
    }
    @Override
    public void recordsInsideSuccess(SmartRefreshLayout srl, RecyclerView recyclerView, PageBean<RedeemLocalLifeRecordsInsideBean> data) {
        // The recycler view passed back is the one setSRLInside handed to the presenter, so only
        // the expanded row's nested list updates.
        list.addAll(data.getList());
        recyclerView.getAdapter().notifyDataSetChanged();
        srl.finishLoadMore();
        if (data.getList().size() < 20) {
            srl.setEnableLoadMore(false);
        }
    }

    @Override
    public void recordsInsideFailed(SmartRefreshLayout srl, RecyclerView recyclerView) {
        // This uses the same step-back rule as the outer list, so the next load more asks for the
        // failed page again.
        if (pageInside > 1) pageInside--;
        srl.finishLoadMore();
    }

    /**
     * Starts the nested list of an expanded row over: page 1, the shared list emptied, a new
     * adapter, and a request for that record's id with the same filter map. Only load more works,
     * and each load more asks for the next pageInside. convert calls this every time it binds an
     * open row, so each rebind restarts the nested list from page 1.
     */
    private void setSRLInside(SmartRefreshLayout refreshLayout, RecyclerView recyclerView,RedeemLocalLifeRecordsBean bean) {
        pageInside = 1;
        list.clear();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                pageInside++;
                p.recordsInside(bean.id,refreshLayout,recyclerView,pageInside, map);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        RedeemRecordInsideAdapter adapter = new RedeemRecordInsideAdapter(R.layout.item_local_life_redeem_records_inside,list);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_default_list);
        p.recordsInside(bean.id,refreshLayout,recyclerView,pageInside, map);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the filters unchanged.
        if (requestCode == ChooseTimeActivity.CHOOSE_TIME_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A new date range reloads like a search: page 1, an empty list, and scrolling,
            // refresh and load more turned back on.
            page = 1;
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            // Shows the range as start and end joined by a hyphen.
            show_time.setText(startTime + "-" + endTime);
            map.put("startDate", startTime);
            map.put("endDate", endTime);
            lifeRedeemRecordList.clear();
            listAdapter.notifyDataSetChanged();
            ((UnScrollableLinearLayoutManager) rv_redeem_local_life_records.getLayoutManager()).setScrollEnabled(true);
            srl_redeem_local_life_records.setEnableRefresh(true);
            srl_redeem_local_life_records.setEnableLoadMore(true);
            p.records(page, map);
        }
    }

    /**
     * LinearLayoutManager whose vertical scrolling can be switched off. canScrollVertically
     * returns the flag, which starts as true.
     */
    public class UnScrollableLinearLayoutManager extends LinearLayoutManager {
        public UnScrollableLinearLayoutManager(Context context) {
            super(context);
        }

        private boolean isScrollEnabled = true;

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            return isScrollEnabled;
        }
    }

    /**
     * Binds one outer row. For type "4" or "5", couponType 1 shows the discount with a suffix, 2
     * shows verifiedAmt, and 3 blanks both fields. Types "1" to "3" always show an amount label
     * and verifiedAmt. For any other type or couponType, this call sets neither field.
     */
    public class RedeemRecordAdapter extends BaseQuickAdapter<RedeemLocalLifeRecordsBean, BaseViewHolder> {
        public RedeemRecordAdapter(int layoutResId, List<RedeemLocalLifeRecordsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RedeemLocalLifeRecordsBean item) {
            helper.setText(R.id.content, item.name);
            helper.setText(R.id.number, item.verifiedQuantity);
            switch (map.get("type")){
                case "5":
                    switch (item.couponType){
                        case 1:
                            helper.setText(R.id.money_type, "折扣：" );
                            helper.setText(R.id.money, item.discount+"折");
                            break;
                        case 2:
                            helper.setText(R.id.money_type, "优惠金额：" );
                            helper.setText(R.id.money, item.verifiedAmt);
                            break;
                        case 3:
                            helper.setText(R.id.money_type,"" );
                            helper.setText(R.id.money, "");
                            break;
                    }
                    break;
                case "4":
                    switch (item.couponType){
                        case 1:
                            helper.setText(R.id.money_type, "折扣：" );
                            helper.setText(R.id.money, item.discount+"折");
                            break;
                        case 2:
                            helper.setText(R.id.money_type, "优惠金额：" );
                            helper.setText(R.id.money, item.verifiedAmt);
                            break;
                        case 3:
                            helper.setText(R.id.money_type,"" );
                            helper.setText(R.id.money, "");
                            break;
                    }
                    break;
                case "3":
                    helper.setText(R.id.money_type, "金额：" );
                    helper.setText(R.id.money, item.verifiedAmt);
                    break;
                case "2":
                    helper.setText(R.id.money_type, "金额：" );
                    helper.setText(R.id.money, item.verifiedAmt);
                    break;
                case "1":
                    helper.setText(R.id.money_type, "金额：" );
                    helper.setText(R.id.money, item.verifiedAmt);
                    break;
            }

            // An open row turns its arrow 180 degrees and shows the nested area, and setSRLInside
            // fills it. A closed row resets the arrow and hides that area.
            if (item.open) {
                helper.getView(R.id.drop_down).setRotation(180f);
                helper.getView(R.id.srl_inside).setVisibility(View.VISIBLE);
                setSRLInside(helper.getView(R.id.srl_inside), helper.getView(R.id.rv_inside),
                        item);
            } else {
                helper.getView(R.id.drop_down).setRotation(0);
                helper.getView(R.id.srl_inside).setVisibility(View.GONE);
            }
        }
    }
    /**
     * Binds one nested entry: user with masked mobile, time, code and count. The money field is
     * blank for couponType 1 or 3; otherwise it shows verifiedAmt after a yuan sign.
     */
    public class RedeemRecordInsideAdapter extends BaseQuickAdapter<RedeemLocalLifeRecordsInsideBean, BaseViewHolder> {
        public RedeemRecordInsideAdapter(int layoutResId, List<RedeemLocalLifeRecordsInsideBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RedeemLocalLifeRecordsInsideBean item) {
            helper.setText(R.id.tv_user_info, item.userName+" ("+item.getMobileSecrit()+")");
            helper.setText(R.id.tv_time, item.checkDate);
            helper.setText(R.id.tv_code, "核销码："+item.checkCode);
            helper.setText(R.id.tv_count, "数量："+item.verifiedCount);
            if(item.couponType==1||item.couponType==3){
                helper.setText(R.id.tv_money,"");
            }else{
                helper.setText(R.id.tv_money,"¥ "+item.verifiedAmt);
            }
        }
    }
}
