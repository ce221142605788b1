/*
 * Shows a paged list of use records for the id passed in the intent, limited to a start and end
 * time that default to the last seven days. The calendar icon opens ChooseTimeActivity, and its
 * result replaces the range, resets paging and reloads. The page counter, the range, the id and
 * the backing list are shared by the refresh listener, the date result and the presenter
 * callbacks, and every list request sends page, id, startTime and endTime together. A short page
 * turns load-more off, and only a refresh or a new range turns it back on.
 */
package com.hk.talrelin.ui.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.hk.talrelin.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LocalLifeSecretUsedListActivity extends BaseMvpActivity<LocalLifeSecretSoldListActivityPresenter> implements ILocalLifeSecretSoldListActivityView {
    @BindView(R.id.srl_local_life_secret)
    SmartRefreshLayout srl_local_life_secret;
    @BindView(R.id.rv_local_life_secret)
    RecyclerView rv_local_life_secret;
    @BindView(R.id.tbToolbar)
    Toolbar tbToolbar;
    @BindView(R.id.show_time)
    TextView show_time;
    @BindView(R.id.calendar_view)
    ImageView calendar_view;
    /**
     * Next page to request, starting at 1; load-more raises it, and a refresh or a new range
     * resets it to 1.
     */
    int page = 1;
    String id = "";
    /**
     * Range bounds that go with every request; initView fills both in DateUtils.DATE_TIME_FORMAT,
     * and a chosen range replaces them with ChooseTimeActivity's strings exactly as returned.
     */
    String startTime = "";
    String endTime = "";
    /**
     * Handed to the adapter in initView and changed in place afterwards, each change followed by
     * notifyDataSetChanged.
     */
    ArrayList<LocalLifeSecretSoldBean> secretSoldBeanArrayList = new ArrayList<>();

    @Override
    protected void initPresenter() {
        p = new LocalLifeSecretSoldListActivityPresenter(this, this);
    }

    @Override
    public void initView() {
        tbToolbar.setTitle("主题核销记录");
        setSupportActionBar(tbToolbar);

        id = getIntent().getStringExtra("id");

        // The picker's answer arrives in onActivityResult under CHOOSE_TIME_REQUEST_CODE.
        calendar_view.setOnClickListener(view -> startActivityForResult(ChooseTimeActivity.class, null, ChooseTimeActivity.CHOOSE_TIME_REQUEST_CODE));

        // endTime is the current moment and startTime is the same moment seven days earlier;
        // Calendar.add carries the subtraction across month and year edges.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sim = new SimpleDateFormat(DateUtils.DATE_TIME_FORMAT);
        endTime = sim.format(calendar.getTime());
        calendar.add(Calendar.DATE, -7);
        startTime = sim.format(calendar.getTime());
        show_time.setText("近七天");

        srl_local_life_secret.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so it asks for the following page within the current
                // range.
                page++;
                p.localLifeSecretUsedList(page, id, startTime, endTime);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                secretSoldBeanArrayList.clear();
                rv_local_life_secret.getAdapter().notifyDataSetChanged();
                // Needed here because secretSoldList only ever turns load-more off.
                srl_local_life_secret.setEnableLoadMore(true);
                p.localLifeSecretUsedList(page, id, startTime, endTime);
            }
        });
        rv_local_life_secret.setLayoutManager(new LinearLayoutManager(this));
        SecretSoldAdapter adapter = new SecretSoldAdapter(R.layout.item_local_life_secret_used, secretSoldBeanArrayList);
        rv_local_life_secret.setAdapter(adapter);
        // Shown in place of rows while the backing list is empty, for example when the range holds
        // no records.
        adapter.setEmptyView(R.layout.layout_default_list);

        p.localLifeSecretUsedList(page, id, startTime, endTime);
    }

    class SecretSoldAdapter extends BaseQuickAdapter<LocalLifeSecretSoldBean, BaseViewHolder> {
        public SecretSoldAdapter(int layoutResId, List<LocalLifeSecretSoldBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LocalLifeSecretSoldBean item) {
            helper.setText(R.id.topic_name, item.topicName);
            helper.setText(R.id.number, "数量：" + item.count);
            helper.setText(R.id.time, item.saleDate);
            // Status 8 shows the secret_is_back marker; every other status hides it, which also
            // resets a recycled row that showed it before.
            if (item.recordStatus == 8) {
                helper.getView(R.id.secret_is_back).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.secret_is_back).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void secretSoldList(PageBean<LocalLifeSecretSoldBean> bean) {
        secretSoldBeanArrayList.addAll(bean.getList());
        srl_local_life_secret.finishLoadMore();
        srl_local_life_secret.finishRefresh();
        rv_local_life_secret.getAdapter().notifyDataSetChanged();
        // A page of fewer than 20 items ends paging; for example 20 items keeps load-more on,
        // while 7 turns it off until a refresh or a new range.
        if (bean.getList().size() < 20) {
            srl_local_life_secret.setEnableLoadMore(false);
        }
    }

    @Override
    public void secretSoldListFailed() {
        // For example, a failed load of page 4 sets page back to 3, so the next load-more asks for
        // page 4 again; page 1 is never lowered.
        if (page > 1) page--;
        srl_local_life_secret.finishLoadMore();
        srl_local_life_secret.finishRefresh();
    }

    @Override
    public void backJoinSuc() {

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
        return R.layout.activity_local_life_secret_used_list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the time request is acted on; a cancelled picker leaves the
        // range and the list as they were.
        if (requestCode == ChooseTimeActivity.CHOOSE_TIME_REQUEST_CODE && resultCode == RESULT_OK) {
            page = 1;
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            // The chosen bounds are shown as returned, joined by a hyphen, replacing the default
            // label.
            show_time.setText(startTime + "-" + endTime);
            // Same reset as a refresh: clear, redraw, turn load-more back on, then ask for page 1
            // with the new range.
            secretSoldBeanArrayList.clear();
            rv_local_life_secret.getAdapter().notifyDataSetChanged();
            srl_local_life_secret.setEnableLoadMore(true);
            p.localLifeSecretUsedList(page, id, startTime, endTime);
        }
    }
}
