/*
 * Shows a paged list of expired items for the id passed in the intent and lets the user send one
 * back after a confirmation dialog. initView wires the pull-to-refresh layout, the adapter and the
 * first request, and the presenter answers through secretSoldList, secretSoldListFailed and
 * backJoinSuc. The page counter, the id and the backing list are shared by the refresh listener,
 * the row buttons and those callbacks. initView calls the presenter, so p must already be set when
 * it runs.
 */
package com.hk.talrelin.ui.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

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

public class LocalLifeSecretTimeoutListActivity extends BaseMvpActivity<LocalLifeSecretSoldListActivityPresenter> implements ILocalLifeSecretSoldListActivityView {
    @BindView(R.id.srl_local_life_secret)
    SmartRefreshLayout srl_local_life_secret;
    @BindView(R.id.rv_local_life_secret)
    RecyclerView rv_local_life_secret;
    @BindView(R.id.tbToolbar)
    Toolbar tbToolbar;
    /**
     * Next page to request, starting at 1; load-more raises it, while refresh and a successful
     * send-back reset it to 1.
     */
    int page = 1;
    /**
     * Sent with every list request; initView replaces it with the intent extra, which is null if
     * the extra is absent.
     */
    String id = "";
    /**
     * Handed to the adapter in initView and changed in place afterwards, each change followed by
     * notifyDataSetChanged so the list on screen stays in step.
     */
    ArrayList<LocalLifeSecretSoldBean> secretSoldBeanArrayList = new ArrayList<>();

    @Override
    protected void initPresenter() {
        p = new LocalLifeSecretSoldListActivityPresenter(this, this);
    }

    @Override
    public void initView() {
        tbToolbar.setTitle("已过期");
        setSupportActionBar(tbToolbar);

        id = getIntent().getStringExtra("id");

        srl_local_life_secret.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so it asks for the following page; a failed answer
                // lowers it again.
                page++;
                p.localLifeSecretTimeoutList(page, id);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared and redrawn before the request so page 1 does not land after
                // the old rows.
                page = 1;
                secretSoldBeanArrayList.clear();
                rv_local_life_secret.getAdapter().notifyDataSetChanged();
                p.localLifeSecretTimeoutList(page, id);
            }
        });
        rv_local_life_secret.setLayoutManager(new LinearLayoutManager(this));
        SecretSoldAdapter adapter = new SecretSoldAdapter(R.layout.item_local_life_secret_timeout, secretSoldBeanArrayList);
        rv_local_life_secret.setAdapter(adapter);
        // Shown in place of rows while the backing list is empty, for example before the first
        // answer arrives.
        adapter.setEmptyView(R.layout.layout_default_list);

        // First load of page 1; later loads come only from the refresh layout or from backJoinSuc.
        p.localLifeSecretTimeoutList(page, id);
    }

    class SecretSoldAdapter extends BaseQuickAdapter<LocalLifeSecretSoldBean, BaseViewHolder> {
        public SecretSoldAdapter(int layoutResId, List<LocalLifeSecretSoldBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LocalLifeSecretSoldBean item) {
            helper.setText(R.id.topic_name, item.topicName);
            helper.setText(R.id.amount, item.amount);
            helper.setText(R.id.number, "数量：" + item.count);
            helper.setText(R.id.time_slot, "场次：" + item.timeRange);
            helper.setText(R.id.user, item.userName + "(" + item.getMobileSecrit() + ")");

            // The listener is set again on each bind, so a recycled row always acts on the
            // recordId of the item it currently shows.
            helper.getView(R.id.back).setOnClickListener(view -> dialogBackJoin(item.recordId));
        }
    }

    //确认对话框，确定后调用 backJoin
    private void dialogBackJoin(String recordId) {
        // Inflated with no parent and then given to the dialog as its custom view; the close and
        // cancel buttons only dismiss it.
        View view = LayoutInflater.from(LocalLifeSecretTimeoutListActivity.this).inflate(R.layout.dialog_secret_yes_or_no, null, false);
        MaterialDialog dialog = new MaterialDialog.Builder(LocalLifeSecretTimeoutListActivity.this)
                .customView(view, false)
                .backgroundColor(Color.TRANSPARENT)
                .build();
        view.findViewById(R.id.close).setOnClickListener(view1 -> dialog.dismiss());
        view.findViewById(R.id.cancel_2).setOnClickListener(view1 -> dialog.dismiss());
        // The dialog closes at once without waiting for the request; the list reloads only when
        // the presenter calls backJoinSuc.
        view.findViewById(R.id.ok).setOnClickListener(view1 -> {
            p.backJoin(recordId);
            dialog.dismiss();
        });
        // The window background is cleared as well as the dialog's own, so only the custom layout
        // is drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    @Override
    public void secretSoldList(PageBean<LocalLifeSecretSoldBean> bean) {
        // Rows are appended, not replaced; refresh and backJoinSuc empty the list first so that
        // page 1 starts clean.
        secretSoldBeanArrayList.addAll(bean.getList());
        srl_local_life_secret.finishLoadMore();
        srl_local_life_secret.finishRefresh();
        rv_local_life_secret.getAdapter().notifyDataSetChanged();
        // A page of 20 or more items keeps load-more on and a shorter one turns it off; for
        // example 20 items allows asking for the next page, while 12 ends paging until a later
        // full page turns it back on.
        srl_local_life_secret.setEnableLoadMore(bean.getList().size() >= 20);
    }

    /**
     * For example, a failed load of page 3 sets page back to 2, so the next pull asks for page 3
     * again; page 1 is never lowered.
     */
    @Override
    public void secretSoldListFailed() {
        // A failure stops the spinners and lowers the page number raised by load-more.
        if (page > 1) page--;
        srl_local_life_secret.finishLoadMore();
        srl_local_life_secret.finishRefresh();
    }

    @Override
    public void backJoinSuc() {
        // After a successful send-back the whole list reloads from page 1, with the same steps as
        // a pull-to-refresh.
        page = 1;
        secretSoldBeanArrayList.clear();
        rv_local_life_secret.getAdapter().notifyDataSetChanged();
        p.localLifeSecretTimeoutList(page, id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen, and super still receives the event.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_life_secret_back_list;
    }
}
