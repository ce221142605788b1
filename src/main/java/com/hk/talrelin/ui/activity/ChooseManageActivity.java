/*
 * Lets the user pick a store keeper from a three-column grid and returns the choice to the caller.
 * The list holds a placeholder unassigned entry at index 0, and storeKeeperSuccess appends the
 * fetched keepers after it. A tap records the index in selectPosition and the adapter redraws with
 * that cell highlighted. Confirm puts the chosen bean under "storeKeeperBean" and uses result code
 * 10011 rather than RESULT_OK. Cancel, the home button, or confirm with nothing tapped finish
 * without a result.
 */
package com.hk.talrelin.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseMvpActivity;
import com.hk.talrelin.bean.StoreKeeperBean;
import com.hk.talrelin.mvp.p.ChooseManageActivityPresenter;
import com.hk.talrelin.mvp.v.IChooseManageActivityView;
import com.hk.talrelin.util.DividerGridItemDecoration;
import com.hk.talrelin.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：选择店长
 */
public class ChooseManageActivity extends BaseMvpActivity<ChooseManageActivityPresenter>
        implements IChooseManageActivityView {

    /**
     * Passed to setResult as the result code, so callers must match resultCode against this value.
     * It is a mutable static.
     */
    public static int REQUEST_CODE_CHOOSE_MANAGE = 10011;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.rv_acs)
    RecyclerView rvAcs;
    private ListAdapter listAdapter;
    /**
     * Shared with the adapter: index 0 is the placeholder and the fetched keepers follow in
     * arrival order.
     */
    private List<StoreKeeperBean> storeKeeperBeans;
    private int selectPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_store;
    }

    @Override
    protected void initPresenter() {
        p = new ChooseManageActivityPresenter(this, this);
    }

    @Override
    public void initView() {
        tbToolbar.setTitle("选择店长");
        setSupportActionBar(tbToolbar);
        // Asks the presenter for store keepers; storeKeeperSuccess is the view callback that
        // appends them.
        p.storeKeeper();
        storeKeeperBeans = new ArrayList<>();
        // Placeholder with an empty id; confirming it returns a bean whose id is empty.
        storeKeeperBeans.add(new StoreKeeperBean("", "暂未分配"));
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rvAcs.setLayoutManager(layoutManager);
        DividerGridItemDecoration decoration = new DividerGridItemDecoration(3, SizeUtils.dp2px(10.0F), true);
        rvAcs.addItemDecoration(decoration);
        listAdapter = new ListAdapter(R.layout.item_choose_store, storeKeeperBeans);
        rvAcs.setAdapter(listAdapter);
        listAdapter.setEmptyView(R.layout.layout_default_list);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectPosition = position;
            listAdapter.setPosition(selectPosition);
        });
        // Resets the adapter's default position of 0 to -1, so no cell, the placeholder included,
        // starts highlighted.
        listAdapter.setPosition(selectPosition);
    }

    @Override
    public void storeKeeperSuccess(List<StoreKeeperBean> storeKeeperBeans) {
        // Appends rather than replaces, so the placeholder keeps index 0 and selection indexes
        // stay aligned with adapter positions.
        this.storeKeeperBeans.addAll(storeKeeperBeans);
        listAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_acs_btn_cancel, R.id.tv_acs_btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_acs_btn_cancel:
                finish();
                break;
            case R.id.tv_acs_btn_confirm:
                // With no tap, selectPosition is still -1 and no result is set, so the caller sees
                // RESULT_CANCELED.
                if (selectPosition != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("storeKeeperBean", storeKeeperBeans.get(selectPosition));
                    // Result code 10011. For example, after a tap on the first cell the returned
                    // bean is the placeholder.
                    setResult(REQUEST_CODE_CHOOSE_MANAGE, intent);
                }
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private class ListAdapter extends BaseQuickAdapter<StoreKeeperBean, BaseViewHolder> {

        private int position;

        public ListAdapter(int layoutResId, List<StoreKeeperBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreKeeperBean item) {
            helper.setText(R.id.tv_ics_name, item.getName());
            // The selected cell gets white text and the selected shape; the rest get dark grey
            // text and the unselected shape.
            if (position == helper.getAdapterPosition()) {
                helper.setTextColor(R.id.tv_ics_name, Color.parseColor("#FFFFFF"));
                helper.setBackgroundResource(R.id.fl_ics_group, R.drawable.shape_choose_store_selected);
            } else {
                helper.setTextColor(R.id.tv_ics_name, Color.parseColor("#444444"));
                helper.setBackgroundResource(R.id.fl_ics_group, R.drawable.shape_choose_store_unselected);
            }
        }

        /**
         * Rebinds every cell, so the old selection loses its highlight when a new one is tapped.
         */
        public void setPosition(int position) {
            this.position = position;
            notifyDataSetChanged();
        }
    }
}
