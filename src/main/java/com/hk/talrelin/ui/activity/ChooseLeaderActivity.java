/*
 * Lets the user pick a group leader from a three-column grid and hands the choice back to the
 * caller. A placeholder unassigned entry sits at index 0, and groupLeaderListSuccess appends the
 * fetched leaders after it. The leaders are requested only after the list and adapter exist. Taps
 * update selectPosition and the highlighted cell. Confirm sends the chosen bean under the
 * "storeData" key with result code 10002 rather than RESULT_OK, so the caller must compare
 * resultCode with REQUEST_CODE_CHOOSE_LEADER. Cancel, the home button, or confirm without a tap
 * finish with no result set.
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
import com.hk.talrelin.bean.GroupLeaderListBean;
import com.hk.talrelin.mvp.p.ChooseLeaderActivityPresenter;
import com.hk.talrelin.mvp.v.IChooseLeaderActivityVIew;
import com.hk.talrelin.util.DividerGridItemDecoration;
import com.hk.talrelin.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：选择组长
 */
public class ChooseLeaderActivity extends BaseMvpActivity<ChooseLeaderActivityPresenter>
        implements IChooseLeaderActivityVIew{

    /**
     * Passed to setResult as the result code, not only used as a request code. It is a mutable
     * static, so changing it at run time changes the value callers must match.
     */
    public static int REQUEST_CODE_CHOOSE_LEADER = 10002;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.rv_acs)
    RecyclerView rvAcs;
    private ListAdapter listAdapter;
    /**
     * Holds the placeholder at index 0 followed by the fetched leader beans. The adapter shares
     * this list, so adding to it and then notifying updates the grid.
     */
    private List<GroupLeaderListBean> chooseStoreBeans;
    private int selectPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_store;
    }

    @Override
    protected void initPresenter() {
        p = new ChooseLeaderActivityPresenter(this, this);
    }

    @Override
    public void initView() {
        tbToolbar.setTitle("选择组长");
        setSupportActionBar(tbToolbar);
        chooseStoreBeans = new ArrayList<>();
        // Placeholder with an empty id; confirming it returns a bean whose id is empty.
        chooseStoreBeans.add(new GroupLeaderListBean("", "暂未分配"));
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
        // Replaces the adapter's default position of 0 with -1, so the placeholder is not drawn as
        // selected before any tap.
        listAdapter.setPosition(selectPosition);
        //请求组长
        p.groupLeaderList();
    }

    @OnClick({R.id.tv_acs_btn_cancel, R.id.tv_acs_btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_acs_btn_cancel:
                finish();
                break;
            case R.id.tv_acs_btn_confirm:
                // Example: with the placeholder plus three leaders and a tap on the third cell,
                // selectPosition is 2 and the second fetched leader is returned.
                if (selectPosition != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("storeData", chooseStoreBeans.get(selectPosition));
                    // The result code is 10002, not RESULT_OK, so a caller that checks for
                    // RESULT_OK never sees this choice.
                    setResult(REQUEST_CODE_CHOOSE_LEADER, intent);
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

    private class ListAdapter extends BaseQuickAdapter<GroupLeaderListBean, BaseViewHolder> {

        private int position;

        public ListAdapter(int layoutResId, List<GroupLeaderListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupLeaderListBean item) {
            helper.setText(R.id.tv_ics_name, item.getName());
            // The cell whose position equals the stored one gets white text on the selected shape;
            // every other cell gets dark grey text on the unselected shape.
            if (position == helper.getAdapterPosition()) {
                helper.setTextColor(R.id.tv_ics_name, Color.parseColor("#FFFFFF"));
                helper.setBackgroundResource(R.id.fl_ics_group, R.drawable.shape_choose_store_selected);
            } else {
                helper.setTextColor(R.id.tv_ics_name, Color.parseColor("#444444"));
                helper.setBackgroundResource(R.id.fl_ics_group, R.drawable.shape_choose_store_unselected);
            }
        }

        /**
         * notifyDataSetChanged rebinds all cells, so the previous highlight is removed as well.
         */
        public void setPosition(int position) {
            this.position = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public void groupLeaderListSuccess(List<GroupLeaderListBean> groupLeaderListBeans) {
        // Appends after the placeholder; the adapter is notified because it reads this same list.
        chooseStoreBeans.addAll(groupLeaderListBeans);
        listAdapter.notifyDataSetChanged();
    }

}
