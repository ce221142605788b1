/*
 * Shows the terminal categories a store can add and passes the chosen one on to the next screen.
 * initView sets up the toolbar, asks the presenter for categories and builds the list. The
 * presenter returns results through terminalCategoriesSuccess, which appends them to the list the
 * adapter already holds and refreshes it. A tap puts the chosen category, and the store number
 * from the launching intent, into a Bundle for AddTerminalEquipmentChildActivity. The adapter and
 * the callback share one list instance, so new items must be added to that instance rather than
 * assigned as a new list.
 */
package com.hk.talrelin.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseMvpActivity;
import com.hk.talrelin.bean.TerminalCategoriesBean;
import com.hk.talrelin.mvp.p.AddTerminalEquipmentActivityPresenter;
import com.hk.talrelin.mvp.v.IAddTerminalEquipmentActivityView;

import java.util.ArrayList;
import java.util.List;

public class AddTerminalEquipmentActivity extends BaseMvpActivity<AddTerminalEquipmentActivityPresenter> implements IAddTerminalEquipmentActivityView {
    @BindView(R.id.rv_aate)
    RecyclerView rvAate;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    /**
     * Reads and writes the same list that initRv hands to RvAdapter's constructor, so appending to
     * it and notifying is what makes new rows appear.
     */
    private AddTerminalEquipmentActivity.RvAdapter rvAdapter;
    private List<TerminalCategoriesBean> terminalCategoriesBeans;

    @Override
    protected void initPresenter() {
        p = new AddTerminalEquipmentActivityPresenter(this, this);
    }

    @Override
    public void initView() {
        tbToolbar.setTitle("添加终端");
        setSupportActionBar(tbToolbar);

        // Asks for the categories; the result arrives through terminalCategoriesSuccess.
        p.terminalCategories();

        // The click listener below captures storeNum and forwards it unchanged; getStringExtra
        // gives null if the launching intent did not carry it.
        String storeNum = getIntent().getStringExtra("storeNum");

        initRv(storeNum);

    }

    private void initRv(String storeNum) {
        terminalCategoriesBeans = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvAate.setLayoutManager(manager);
        rvAate.setNestedScrollingEnabled(false);
        rvAdapter = new RvAdapter(R.layout.item_terminal_categories, terminalCategoriesBeans);
        rvAate.setAdapter(rvAdapter);
        // Shown while the list has no rows, such as before the presenter's result arrives or when
        // it returns an empty list.
        rvAdapter.setEmptyView(R.layout.layout_default_list);
        rvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes the same list the adapter draws, so the tapped bean is the one
                // sent; the child screen reads it back as a Parcelable under the key data.
                bundle.putParcelable("data", terminalCategoriesBeans.get(position));
                bundle.putString("storeNum", storeNum);

                startActivity(AddTerminalEquipmentChildActivity.class, bundle);
            }
        });
    }

    @Override
    public void terminalCategoriesSuccess(List<TerminalCategoriesBean> list) {
        // Appends rather than replaces, so a second call would list the same categories again
        // after the first set.
        terminalCategoriesBeans.addAll(list);
        rvAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes this screen, and the event still goes on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_terminal_equipment;
    }

    private class RvAdapter extends BaseQuickAdapter<TerminalCategoriesBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, List<TerminalCategoriesBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TerminalCategoriesBean item) {
            helper.setText(R.id.tv_itc_name, item.getName());
            helper.setText(R.id.tv_itc_desc, item.getDesc());

            // Glide loads the URL or path from getIcon into the row's icon view, tied to the
            // activity's context.
            Glide.with((Context) AddTerminalEquipmentActivity.this.mContext).load(item.getIcon())
                    .into((ImageView) helper.getView(R.id.iv_itc_icon));
        }

    }
}
