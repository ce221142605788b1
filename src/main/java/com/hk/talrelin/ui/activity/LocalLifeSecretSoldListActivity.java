/*
 * Lists the sales records for the item given by the "id" extra, filtered by the text in the search
 * field. A page with fewer than 20 entries is treated as the last one. initView wires
 * pull-to-refresh, load-more and the search button to the presenter, then sends the first page-1
 * request itself. Replies arrive in secretSoldList or secretSoldListFailed, which share page and
 * the adapter's backing list. Each row offers removal through a confirmation dialog, and
 * backJoinSuc reloads from page 1 after the presenter reports success.
 */
package com.hk.talrelin.ui.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseMvpActivity;
import com.hk.talrelin.bean.LocalLifeSecretSoldBean;
import com.hk.talrelin.http.PageBean;
import com.hk.talrelin.mvp.p.LocalLifeSecretSoldListActivityPresenter;
import com.hk.talrelin.mvp.v.ILocalLifeSecretSoldListActivityView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LocalLifeSecretSoldListActivity extends BaseMvpActivity<LocalLifeSecretSoldListActivityPresenter> implements ILocalLifeSecretSoldListActivityView {

    @BindView(R.id.srl_local_life_secret)
    SmartRefreshLayout srl_local_life_secret;
    @BindView(R.id.rv_local_life_secret)
    RecyclerView rv_local_life_secret;
    @BindView(R.id.tbToolbar)
    Toolbar tbToolbar;
    @BindView(R.id.search_click)
    TextView search_click;
    @BindView(R.id.input_search)
    EditText input_search;

    /**
     * Page last requested. Load-more raises it before the request, and the failure callback lowers
     * it again.
     */
    int page = 1;
    String id = "";

    /**
     * Backing list of SecretSoldAdapter. Replies append to it, and every restart clears it first.
     */
    ArrayList<LocalLifeSecretSoldBean> secretSoldBeanArrayList = new ArrayList<>();

    @Override
    protected void initPresenter() {
        p = new LocalLifeSecretSoldListActivityPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_life_secret_sold_list;
    }

    @Override
    public void initView() {
        tbToolbar.setTitle("主题销售记录");
        setSupportActionBar(tbToolbar);
        id = getIntent().getStringExtra("id");

        srl_local_life_secret.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each request reads the search field again, so every page uses whatever text it
                // holds at that moment.
                page++;
                p.localLifeSecretSoldList(page, id, input_search.getText().toString());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                secretSoldBeanArrayList.clear();
                rv_local_life_secret.getAdapter().notifyDataSetChanged();
                p.localLifeSecretSoldList(page, id, input_search.getText().toString());
            }
        });

        // Starting a search discards the loaded pages and asks for page 1 with the current text.
        search_click.setOnClickListener(v -> {
            page = 1;
            secretSoldBeanArrayList.clear();
            rv_local_life_secret.getAdapter().notifyDataSetChanged();
            p.localLifeSecretSoldList(page, id, input_search.getText().toString());
        });

        rv_local_life_secret.setLayoutManager(new LinearLayoutManager(this));
        SecretSoldAdapter adapter = new SecretSoldAdapter(R.layout.item_local_life_secret_sold, secretSoldBeanArrayList);
        rv_local_life_secret.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_default_list);

        // Initial load of page 1, using whatever text the search field starts with.
        p.localLifeSecretSoldList(page, id, input_search.getText().toString());
    }

    @Override
    public void secretSoldList(PageBean<LocalLifeSecretSoldBean> bean) {
        // Appends, so a reset must clear the list beforehand, as onRefresh, the search button and
        // backJoinSuc do. Both finish calls cover whichever of refresh or load-more is running.
        secretSoldBeanArrayList.addAll(bean.getList());
        srl_local_life_secret.finishLoadMore();
        srl_local_life_secret.finishRefresh();
        rv_local_life_secret.getAdapter().notifyDataSetChanged();
        // A page with fewer than 20 entries is taken as the last one; a full page turns load-more
        // back on.
        if (bean.getList().size() < 20) {
            srl_local_life_secret.setEnableLoadMore(false);
        } else {
            srl_local_life_secret.setEnableLoadMore(true);
        }
    }

    /**
     * Lowers the page that load-more raised, so the next load-more asks for the same page again;
     * page 1 is left alone. Both animations are ended.
     */
    @Override
    public void secretSoldListFailed() {
        if (page > 1) page--;
        srl_local_life_secret.finishLoadMore();
        srl_local_life_secret.finishRefresh();
    }

    /**
     * After a removal, reloads page 1 of the sold list.
     */
    @Override
    public void backJoinSuc() {
        page = 1;
        secretSoldBeanArrayList.clear();
        rv_local_life_secret.getAdapter().notifyDataSetChanged();
        p.localLifeSecretSoldList(page, id, input_search.getText().toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    class SecretSoldAdapter extends BaseQuickAdapter<LocalLifeSecretSoldBean, BaseViewHolder> {
        public SecretSoldAdapter(int layoutResId, @Nullable List<LocalLifeSecretSoldBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, LocalLifeSecretSoldBean bean) {
            // getMobileSecrit supplies the number shown in brackets after userName, and
            // getRecordStringName supplies the time text.
            baseViewHolder.setText(R.id.name, bean.topicName);
            baseViewHolder.setText(R.id.number, "数量：" + bean.count);
            baseViewHolder.setText(R.id.price, "金额：" + bean.amount);
            baseViewHolder.setText(R.id.user, bean.userName + "(" + bean.getMobileSecrit() + ")");
            baseViewHolder.setText(R.id.time, bean.getRecordStringName());
            // Removal is first confirmed in dialogBackJoin, using this row's recordId.
            baseViewHolder.getView(R.id.back).setOnClickListener(v -> {
                dialogBackJoin(bean.recordId);
            });
        }
    }

    /**
     * Confirmation dialog: close and cancel only dismiss it. Ok sends p.backJoin and dismisses,
     * and the reload follows in backJoinSuc once the presenter reports success. The transparent
     * window background leaves only the custom layout visible.
     */
    private void dialogBackJoin(String backJoinId) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_secret_yes_or_no, null, false);
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(view, false)
                .backgroundColor(Color.TRANSPARENT)
                .build();
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        view.findViewById(R.id.ok).setOnClickListener(v -> {
            p.backJoin(backJoinId);
            dialog.dismiss();
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }
}
