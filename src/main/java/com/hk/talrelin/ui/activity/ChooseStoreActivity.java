/*
 * Lets the user pick a store from a three-column grid and hands it back to the caller. The staff
 * position from the intent, defaulted when absent, is sent to the presenter. chooseStoreView
 * appends the returned stores after a placeholder unassigned entry at index 0. A tap sets
 * selectPosition and the highlighted cell. Confirm returns the bean as a Parcelable under
 * "storeData" with result code 10000 rather than RESULT_OK. Cancel, the home button, or confirm
 * with no tap finish without setting a result.
 */
package com.hk.talrelin.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.TextUtils;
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
import com.hk.talrelin.bean.ChooseStoreBean;
import com.hk.talrelin.mvp.p.ChooseStoreActivityPresenter;
import com.hk.talrelin.mvp.v.IChooseStoreActivityView;
import com.hk.talrelin.util.DividerGridItemDecoration;
import com.hk.talrelin.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:选择门店
 */

public class ChooseStoreActivity extends BaseMvpActivity<ChooseStoreActivityPresenter> implements IChooseStoreActivityView {

    /**
     * Passed to setResult as the result code, so callers must compare resultCode with this value.
     * It is a mutable static.
     */
    public static int REQUEST_CODE = 10000;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.rv_acs)
    RecyclerView rvAcs;
    private ListAdapter listAdapter;
    private List<ChooseStoreBean> chooseStoreBeans;
    private int selectPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_store;
    }

    @Override
    protected void initPresenter() {
        p = new ChooseStoreActivityPresenter(this, this);
    }

    @Override
    public void initView() {
        tbToolbar.setTitle("选择门店");
        setSupportActionBar(tbToolbar);
        // A missing or empty extra becomes "2" before it reaches the presenter. For example, a
        // caller that sets no extra gets the same request as one that passes "2".
        String staffPosition = getIntent().getStringExtra("staffPosition");
        if (TextUtils.isEmpty(staffPosition)) {
            staffPosition = "2";
        }
        p.chooseStore(staffPosition);
        chooseStoreBeans = new ArrayList<>();
        // Placeholder with an empty id; confirming it returns a bean whose id is empty.
        chooseStoreBeans.add(new ChooseStoreBean("", "暂未分配"));
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rvAcs.setLayoutManager(layoutManager);
        DividerGridItemDecoration decoration = new DividerGridItemDecoration(3, SizeUtils.dp2px(10.0F), true);
        rvAcs.addItemDecoration(decoration);
        listAdapter = new ListAdapter(R.layout.item_choose_store, chooseStoreBeans);
        rvAcs.setAdapter(listAdapter);
        listAdapter.setEmptyView(R.layout.layout_default_list);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectPosition = position;
            listAdapter.setPosition(selectPosition);
        });
        // Overrides the adapter's default position of 0 with -1, so the placeholder is not shown
        // as selected before a tap.
        listAdapter.setPosition(selectPosition);
    }

    @OnClick({R.id.tv_acs_btn_cancel, R.id.tv_acs_btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_acs_btn_cancel:
                finish();
                break;
            case R.id.tv_acs_btn_confirm:
                // While nothing is tapped no result is set, and the caller sees RESULT_CANCELED.
                if (selectPosition != -1) {
                    Intent intent = new Intent();
                    // The cast selects the Parcelable overload of putExtra; if the bean does not
                    // implement Parcelable, the cast throws ClassCastException.
                    intent.putExtra("storeData", (Parcelable) chooseStoreBeans.get(selectPosition));
                    // Result code 10000, not RESULT_OK.
                    setResult(REQUEST_CODE, intent);
                }
                finish();
                break;
        }
    }

    @Override
    public void chooseStoreView(List<ChooseStoreBean> chooseStoreBeans) {
        // Appends after the placeholder; the adapter is notified because it reads this same list.
        this.chooseStoreBeans.addAll(chooseStoreBeans);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private class ListAdapter extends BaseQuickAdapter<ChooseStoreBean, BaseViewHolder> {

        private int position;

        public ListAdapter(int layoutResId, List<ChooseStoreBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChooseStoreBean item) {
            helper.setText(R.id.tv_ics_name, item.getStore_name());
            // Only the cell whose adapter position equals the stored position is drawn white on
            // the selected shape.
            if (position == helper.getAdapterPosition()) {
                helper.setTextColor(R.id.tv_ics_name, Color.parseColor("#FFFFFF"));
                helper.setBackgroundResource(R.id.fl_ics_group, R.drawable.shape_choose_store_selected);
            } else {
                helper.setTextColor(R.id.tv_ics_name, Color.parseColor("#444444"));
                helper.setBackgroundResource(R.id.fl_ics_group, R.drawable.shape_choose_store_unselected);
            }
        }

        /**
         * Rebinds all cells, so both the old and the new selection are repainted.
         */
        public void setPosition(int position) {
            this.position = position;
            notifyDataSetChanged();
        }
    }
}
