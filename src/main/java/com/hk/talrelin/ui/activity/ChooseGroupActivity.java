/*
 * Lets the user pick one staff group from a three-column grid and hands it back to the caller. The
 * list starts with one placeholder entry that has an empty id and means not yet assigned.
 * staffGroupSuccess appends the fetched groups after it, so the placeholder stays at index 0. A
 * tap stores the index in selectPosition and makes the adapter redraw with that cell highlighted.
 * Confirm returns the bean at that index with RESULT_OK; cancel, the home button, or confirm with
 * no tap simply finish.
 */
package com.hk.talrelin.ui.activity;

import android.app.Activity;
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
import com.hk.talrelin.bean.StaffGroupBean;
import com.hk.talrelin.mvp.p.ChooseGroupActivityPresenter;
import com.hk.talrelin.mvp.v.IChooseGroupActivityView;
import com.hk.talrelin.util.DividerGridItemDecoration;
import com.hk.talrelin.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseGroupActivity extends BaseMvpActivity<ChooseGroupActivityPresenter> implements IChooseGroupActivityView {

    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.rv_acs)
    RecyclerView rvAcs;
    private ListAdapter listAdapter;
    private List<StaffGroupBean> staffGroupBeans;
    /**
     * Index into staffGroupBeans of the tapped cell, or -1 until a tap. It equals the adapter
     * position because no header is added to this adapter.
     */
    private int selectPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_store;
    }

    @Override
    protected void initPresenter() {
        p = new ChooseGroupActivityPresenter(this, this);
    }

    @Override
    public void initView() {
        tbToolbar.setTitle("选择分组");
        setSupportActionBar(tbToolbar);
        // The caller's "from" extra goes to the presenter unchanged; it is null if the caller did
        // not set it.
        String from = getIntent().getStringExtra("from");
        p.staffGroup(from);
        staffGroupBeans = new ArrayList<>();
        // Placeholder with an empty id; confirming it returns a bean whose id is empty.
        staffGroupBeans.add(new StaffGroupBean("", "暂未分配"));
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rvAcs.setLayoutManager(layoutManager);
        // A 10 dp gap converted to pixels; the first argument matches the span count of 3 set
        // above.
        DividerGridItemDecoration decoration = new DividerGridItemDecoration(3, SizeUtils.dp2px(10.0F), true);
        rvAcs.addItemDecoration(decoration);
        listAdapter = new ListAdapter(R.layout.item_choose_store, staffGroupBeans);
        rvAcs.setAdapter(listAdapter);
        listAdapter.setEmptyView(R.layout.layout_default_list);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectPosition = position;
            listAdapter.setPosition(selectPosition);
        });
        // The adapter's position field starts at 0, which would draw the placeholder as selected.
        // Passing -1 here leaves every cell unselected until a tap.
        listAdapter.setPosition(selectPosition);
    }

    @OnClick({R.id.tv_acs_btn_cancel, R.id.tv_acs_btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_acs_btn_cancel:
                finish();
                break;
            case R.id.tv_acs_btn_confirm:
                // While selectPosition is -1 no result is set, so the caller sees RESULT_CANCELED,
                // the same as after cancel.
                if (selectPosition != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("staffGroupData", staffGroupBeans.get(selectPosition));
                    setResult(Activity.RESULT_OK, intent);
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

    @Override
    public void staffGroupSuccess(List<StaffGroupBean> staffGroupBeans) {
        // Appends after the placeholder rather than replacing the list. The adapter is notified
        // because it reads this same list.
        this.staffGroupBeans.addAll(staffGroupBeans);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Single-choice grid adapter: a cell's highlight depends only on whether its adapter position
     * equals the stored position.
     */
    private class ListAdapter extends BaseQuickAdapter<StaffGroupBean, BaseViewHolder> {

        private int position;

        public ListAdapter(int layoutResId, List<StaffGroupBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StaffGroupBean item) {
            helper.setText(R.id.tv_ics_name, item.getGroup_name());
            if (position == helper.getAdapterPosition()) {
                helper.setTextColor(R.id.tv_ics_name, Color.parseColor("#FFFFFF"));
                helper.setBackgroundResource(R.id.fl_ics_group, R.drawable.shape_choose_store_selected);
            } else {
                helper.setTextColor(R.id.tv_ics_name, Color.parseColor("#444444"));
                helper.setBackgroundResource(R.id.fl_ics_group, R.drawable.shape_choose_store_unselected);
            }
        }

        /**
         * Rebinds every cell, so the old highlight is cleared as well as the new one drawn. For
         * example, moving from 2 to 4 repaints both cells.
         */
        public void setPosition(int position) {
            this.position = position;
            notifyDataSetChanged();
        }
    }
}
