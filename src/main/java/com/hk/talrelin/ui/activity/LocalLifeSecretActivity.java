/*
 * Shows a paged list of LocalLifeSecretBean rows, each with six counts from its countList, and
 * opens a separate list screen for whichever count area is tapped. initView sets up the toolbar,
 * wires refresh and load-more, and requests page 1 through p.localLifeSecretList. secretList
 * appends each returned page to secretBeanArrayList, which the adapter displays. secretListFailed
 * steps page back. page and the list are shared by the listener and both callbacks.
 */
package com.hk.talrelin.ui.activity;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseMvpActivity;
import com.hk.talrelin.bean.LocalLifeSecretBean;
import com.hk.talrelin.http.PageBean;
import com.hk.talrelin.mvp.p.LocalLifeSecretActivityPresenter;
import com.hk.talrelin.mvp.v.ILocalLifeSecretActivityView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LocalLifeSecretActivity extends BaseMvpActivity<LocalLifeSecretActivityPresenter> implements ILocalLifeSecretActivityView {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_life_secret;
    }


    @Override
    protected void initPresenter() {
        // Assigns p, through which every page request below is sent.
        p = new LocalLifeSecretActivityPresenter(this,this);
    }

    @BindView(R.id.tbToolbar)
    Toolbar tbToolbar;
    @BindView(R.id.srl_local_life_secret)
    SmartRefreshLayout srl_local_life_secret;
    @BindView(R.id.rv_local_life_secret)
    RecyclerView rv_local_life_secret;
    /**
     * One-based number of the page last requested.
     */
    int page = 1;

    /**
     * The adapter holds this same list, so it is changed in place and the adapter is then told to
     * redraw.
     */
    ArrayList<LocalLifeSecretBean> secretBeanArrayList = new ArrayList<>();

    @Override
    public void initView() {
        tbToolbar.setTitle("密室剧本管理");
        // Installing the toolbar as the action bar sends its menu events to onOptionsItemSelected.
        setSupportActionBar(tbToolbar);
        srl_local_life_secret.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is rolled back if the request fails.
                page++;
                p.localLifeSecretList(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                srl_local_life_secret.setEnableLoadMore(true);
                // Old rows are cleared first so that page 1 is not appended after them.
                secretBeanArrayList.clear();
                rv_local_life_secret.getAdapter().notifyDataSetChanged();
                p.localLifeSecretList(page);
            }
        });
        rv_local_life_secret.setLayoutManager(new LinearLayoutManager(this));
        SecretAdapter adapter = new SecretAdapter(R.layout.item_local_life_secret,secretBeanArrayList);
        rv_local_life_secret.setAdapter(adapter);
        // This layout appears while the list has no rows.
        adapter.setEmptyView(R.layout.layout_default_list);
        p.localLifeSecretList(page);
    }

    @Override
    public void secretList(PageBean<LocalLifeSecretBean> bean) {
        // Rows are appended, so each page follows the ones already shown.
        secretBeanArrayList.addAll(bean.getList());
        srl_local_life_secret.finishLoadMore();
        srl_local_life_secret.finishRefresh();
        rv_local_life_secret.getAdapter().notifyDataSetChanged();


        // A page shorter than 20 rows ends paging; a refresh turns load-more back on.
        if(bean.getList().size()<20){
            // Example: a page of 7 rows turns load-more off. A page of exactly 20 leaves it on, so
            // the next request may return 0 rows, which then turns it off.
            srl_local_life_secret.setEnableLoadMore(false);
        }
    }

    @Override
    public void secretListFailed() {
        // Both spinners are stopped whether the failure came from a load-more or a refresh. page
        // never goes below 1.
        if (page > 1) page--;
        srl_local_life_secret.finishLoadMore();
        srl_local_life_secret.finishRefresh();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        // The home item closes the screen. The event still goes to super, and super's return value
        // is passed back.
        if(menuItem.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    class SecretAdapter extends BaseQuickAdapter<LocalLifeSecretBean, BaseViewHolder> {

        public SecretAdapter(int layoutResId, List<LocalLifeSecretBean> data) {
            super(layoutResId, data);
        }

        /**
         * This runs each time a row is bound, reused rows included. Every click listener is
         * therefore set again and captures the item for this row.
         */
        @Override
        protected void convert(BaseViewHolder helper, LocalLifeSecretBean item) {
            helper.setText(R.id.name,item.topicName);
            // Each count is joined to "" so that a string is passed. An int alone would pick
            // BaseViewHolder's setText overload that takes a string resource id.
            helper.setText(R.id.number_suc,""+item.countList.groupSucCount);
            helper.setText(R.id.number_ing,""+item.countList.groupingCount);
            helper.setText(R.id.number_payed,""+item.countList.soldCount);
            helper.setText(R.id.number_used,""+item.countList.verCount);
            helper.setText(R.id.number_back,""+item.countList.refCount);
            helper.setText(R.id.number_timeout,""+item.countList.expCount);
            // Every count area starts its screen with the same two extras: id, and topicName under
            // "name". ll_suc and ll_ing both lead to LocalLifeSecretJoinListActivity.
            helper.getView(R.id.ll_suc).setOnClickListener(view -> {
                Intent intent = new Intent(LocalLifeSecretActivity.this,LocalLifeSecretJoinListActivity.class);
                intent.putExtra("id",item.id);
                intent.putExtra("name",item.topicName);
                startActivity(intent);
            });

            helper.getView(R.id.ll_ing).setOnClickListener(view -> {
                Intent intent = new Intent(LocalLifeSecretActivity.this,LocalLifeSecretJoinListActivity.class);
                intent.putExtra("id",item.id);
                intent.putExtra("name",item.topicName);
                startActivity(intent);
            });

            helper.getView(R.id.ll_payed).setOnClickListener(view -> {
                Intent intent = new Intent(LocalLifeSecretActivity.this,LocalLifeSecretSoldListActivity.class);
                intent.putExtra("id",item.id);
                intent.putExtra("name",item.topicName);
                startActivity(intent);
            });

            helper.getView(R.id.ll_used).setOnClickListener(view -> {
                Intent intent = new Intent(LocalLifeSecretActivity.this,LocalLifeSecretUsedListActivity.class);
                intent.putExtra("id",item.id);
                intent.putExtra("name",item.topicName);
                startActivity(intent);
            });

            // LocalLifeSecretBackListActivity reads this id extra as a string and sends it with
            // every page request.
            helper.getView(R.id.ll_back).setOnClickListener(view -> {
                Intent intent = new Intent(LocalLifeSecretActivity.this,LocalLifeSecretBackListActivity.class);
                intent.putExtra("id",item.id);
                intent.putExtra("name",item.topicName);
                startActivity(intent);
            });
            helper.getView(R.id.ll_timeout).setOnClickListener(view -> {
                Intent intent = new Intent(LocalLifeSecretActivity.this,LocalLifeSecretTimeoutListActivity.class);
                intent.putExtra("id",item.id);
                intent.putExtra("name",item.topicName);
                startActivity(intent);
            });
        }
    }




}
