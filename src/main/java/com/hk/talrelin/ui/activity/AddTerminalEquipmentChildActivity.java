/*
 * Second step of adding a terminal: for the category chosen on the previous screen, it lists that
 * category's terminal models and opens the final screen for the one tapped. initView reads the
 * category bean and the store number from the intent, shows the category name, asks the presenter
 * for models of that category id and builds the list. The presenter returns models through
 * terminalName, which appends them to the list the adapter shares. A tap forwards the category
 * name as type, its id as deviceCategory, the tapped model and the store number to
 * AddTerminalEquipentChildFinalActivity.
 */
package com.hk.talrelin.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseMvpActivity;
import com.hk.talrelin.bean.TerminalCategoriesBean;
import com.hk.talrelin.bean.TerminalNameBean;
import com.hk.talrelin.mvp.p.AddTerminalEquipmentChildActivityPresenter;
import com.hk.talrelin.mvp.v.IAddTerminalEquipmentChildActivityView;

import java.util.ArrayList;
import java.util.List;

public class AddTerminalEquipmentChildActivity extends BaseMvpActivity<AddTerminalEquipmentChildActivityPresenter> implements IAddTerminalEquipmentChildActivityView {
    @BindView(R.id.tv_aatc_type)
    TextView tvAatcType;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.rv_aatc)
    RecyclerView rvAatc;
    private List<TerminalNameBean> terminalNameBeans;
    private AddTerminalEquipmentChildActivity.ListAdapter listAdapter;

    @Override
    protected void initPresenter() {
        p = new AddTerminalEquipmentChildActivityPresenter(this, this);
    }

    @Override
    public void initView() {
        tbToolbar.setTitle("添加终端");
        setSupportActionBar(tbToolbar);

        // This is the Parcelable the previous screen stored under data; both its name and its id
        // are used below.
        TerminalCategoriesBean data = getIntent().getParcelableExtra("data");
        tvAatcType.setText("终端类型：" + data.getName());

        String type = data.getName();
        String deviceCategory = data.getId();
        String storeNum = getIntent().getStringExtra("storeNum");

        // The category id decides which models the presenter fetches; they come back through
        // terminalName.
        p.terminalName(data.getId());

        initRv(type, deviceCategory, storeNum);
    }

    private void initRv(String type, String deviceCategory, String storeNum) {
        terminalNameBeans = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvAatc.setLayoutManager(manager);
        listAdapter = new AddTerminalEquipmentChildActivity.ListAdapter(R.layout.item_add_terminal_equipment_child, terminalNameBeans);
        rvAatc.setAdapter(listAdapter);

        rvAatc.setNestedScrollingEnabled(false);
        // The lambda captures the three strings from initView, so every row sends the same type,
        // deviceCategory and storeNum, and only the data bean changes with position.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("deviceCategory", deviceCategory);
            bundle.putParcelable("data", terminalNameBeans.get(position));
            bundle.putString("storeNum", storeNum);

            startActivity(AddTerminalEquipentChildFinalActivity.class, bundle);
        });
    }

    @Override
    public void terminalName(List<TerminalNameBean> list) {
        // Appends to the list the adapter shares and redraws all rows; a repeated callback would
        // list its models twice.
        terminalNameBeans.addAll(list);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_terminal_equipment_child;
    }

    private class ListAdapter extends BaseQuickAdapter<TerminalNameBean, BaseViewHolder> {

        public ListAdapter(int layoutResId, List<TerminalNameBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TerminalNameBean item) {
            helper.setText(R.id.tv_iatec_name, item.getName());
            // Each row has two images: getIcon_min goes into the view with id tv_iatec_label and
            // getIcon_max into tv_iatec_icon, and both views are cast to ImageView.
            Glide.with((Context) AddTerminalEquipmentChildActivity.this.mContext).load(item.getIcon_min())
                    .into((ImageView) helper.getView(R.id.tv_iatec_label));

            Glide.with((Context) AddTerminalEquipmentChildActivity.this.mContext).load(item.getIcon_max())
                    .into((ImageView) helper.getView(R.id.tv_iatec_icon));
        }
    }
}
