/*
 * Shows, page by page, the rows for one item whose id arrives in the starting intent's "id" extra.
 * It uses the presenter and view interface of the sold list. initView requests page 1 through
 * p.localLifeSecretBackList. secretSoldList appends each page to secretSoldBeanArrayList for the
 * adapter, and secretSoldListFailed steps page back. page, id and the list are shared by the
 * listener and the callbacks.
 */
package com.hk.talrelin.ui.activity;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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

public class LocalLifeSecretBackListActivity extends BaseMvpActivity<LocalLifeSecretSoldListActivityPresenter> implements ILocalLifeSecretSoldListActivityView {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_life_secret_back_list;
    }


    @Override
    protected void initPresenter() {
        // Assigns p, through which every page request below is sent.
        p = new LocalLifeSecretSoldListActivityPresenter(this,this);
    }

    @BindView(R.id.tbToolbar)
    Toolbar tbToolbar;
    @BindView(R.id.srl_local_life_secret)
    SmartRefreshLayout srl_local_life_secret;
    @BindView(R.id.rv_local_life_secret)
    RecyclerView rv_local_life_secret;
    int page = 1;
    /**
     * Filled from the intent in initView and sent unchanged with every request. It is null if the
     * extra is absent.
     */
    String id = "";

    ArrayList<LocalLifeSecretSoldBean> secretSoldBeanArrayList = new ArrayList<>();

    @Override
    public void initView() {
        tbToolbar.setTitle("已退款");
        setSupportActionBar(tbToolbar);
        // The id is read before the listener and the first request, so that every request carries
        // it.
        id = getIntent().getStringExtra("id");
        srl_local_life_secret.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request and is lowered again if the request fails.
                page++;
                p.localLifeSecretBackList(page,id);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Old rows are cleared before the reload so that page 1 is not appended after
                // them.
                secretSoldBeanArrayList.clear();
                rv_local_life_secret.getAdapter().notifyDataSetChanged();
                p.localLifeSecretBackList(page,id);
            }
        });
        rv_local_life_secret.setLayoutManager(new LinearLayoutManager(this));
        SecretSoldAdapter adapter = new SecretSoldAdapter(R.layout.item_local_life_secret_back,secretSoldBeanArrayList);
        rv_local_life_secret.setAdapter(adapter);
        // This layout appears while the list has no rows.
        adapter.setEmptyView(R.layout.layout_default_list);
        p.localLifeSecretBackList(page,id);
    }

    @Override
    public void secretSoldList(PageBean<LocalLifeSecretSoldBean> bean) {
        // Rows are appended, so each page follows the earlier ones.
        secretSoldBeanArrayList.addAll(bean.getList());
        srl_local_life_secret.finishLoadMore();
        srl_local_life_secret.finishRefresh();
        rv_local_life_secret.getAdapter().notifyDataSetChanged();


        // A page shorter than 20 rows is treated as the end; a full page switches load-more back on.
        srl_local_life_secret.setEnableLoadMore(bean.getList().size() >= 20);
    }

    @Override
    public void secretSoldListFailed() {
        // Both spinners are stopped on failure. page never goes below 1.
        if (page > 1) page--;
        srl_local_life_secret.finishLoadMore();
        srl_local_life_secret.finishRefresh();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        // The home item closes the screen, and the event still goes to super.
        if(menuItem.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    class SecretSoldAdapter extends BaseQuickAdapter<LocalLifeSecretSoldBean, BaseViewHolder> {

        public SecretSoldAdapter(int layoutResId, List<LocalLifeSecretSoldBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LocalLifeSecretSoldBean item) {
            helper.setText(R.id.name,item.topicName);
            // count is shown after a fixed label, and amount is set as given.
            helper.setText(R.id.number,"数量："+item.count);
            helper.setText(R.id.time,item.saleDate);
            helper.setText(R.id.amount,item.amount);
        }
    }

    /**
     * This override has an empty body, so the screen takes no action on this callback.
     */
    @Override
    public void backJoinSuc() {
    }
}
