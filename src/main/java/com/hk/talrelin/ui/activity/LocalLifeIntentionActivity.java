/*
 * Shows a paged list of LocalLifeIntention rows for a date range, which starts as the seven days
 * before now. initView binds the UI, fills startTime and endTime, wires pull-to-refresh and
 * load-more, and asks p.localLifeIntentionList for page 1. intentionList appends each returned
 * page to intentionArrayList, which the adapter shows, and intentionListFailed steps page back.
 * Picking a range in ChooseTimeActivity resets the page, the list and the label, then reloads.
 * page, startTime, endTime and the list are shared by every listener and callback, so each request
 * uses whatever range is current at that moment.
 */
package com.hk.talrelin.ui.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseMvpActivity;
import com.hk.talrelin.bean.LocalLifeIntention;
import com.hk.talrelin.http.PageBean;
import com.hk.talrelin.mvp.p.LocalLifeIntentionActivityPresenter;
import com.hk.talrelin.mvp.v.IIntentionLocalLifeActivityView;
import com.hk.talrelin.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LocalLifeIntentionActivity extends BaseMvpActivity<LocalLifeIntentionActivityPresenter> implements IIntentionLocalLifeActivityView {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_intention_local_life;
    }


    /**
     * Assigns p, through which every list request below is sent.
     */
    @Override
    protected void initPresenter() {
        p = new LocalLifeIntentionActivityPresenter(this,this);
    }

    @BindView(R.id.exit_intention)
    ImageView exit_intention;
    @BindView(R.id.calendar_view)
    ImageView calendar_view;
    @BindView(R.id.show_time)
    TextView show_time;
    @BindView(R.id.srl_local_life_intention)
    SmartRefreshLayout srl_local_life_intention;
    @BindView(R.id.rv_local_life_intention)
    RecyclerView rv_local_life_intention;

    /**
     * Both bounds of the query range. initView formats them with DateUtils.DATE_TIME_FORMAT;
     * onActivityResult replaces them with the strings ChooseTimeActivity returns.
     */
    String startTime = "";
    String endTime = "";

    /**
     * One-based number of the page last requested. Refresh and a new range reset it to 1.
     */
    int page = 1;

    /**
     * This is the same list object the adapter holds, so changes made to it in place appear once
     * the adapter is notified.
     */
    ArrayList<LocalLifeIntention> intentionArrayList = new ArrayList<>();

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .titleBar(findViewById(R.id.title_bar))
                .statusBarDarkFont(true)
                .fitsSystemWindows(false).init();
        exit_intention.setOnClickListener(view -> finish());
        // The picked range comes back in onActivityResult under CHOOSE_TIME_REQUEST_CODE.
        calendar_view.setOnClickListener(view -> startActivityForResult(ChooseTimeActivity.class,null,ChooseTimeActivity.CHOOSE_TIME_REQUEST_CODE));

        // Example: if the screen opens on day D at 14:00, endTime is D at 14:00 and startTime is
        // seven days before D, also at 14:00, so the range keeps the time of day.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.DATE_TIME_FORMAT);
        endTime = sdf.format(calendar.getTime());
        //过去七天
        calendar.add(Calendar.DATE,-7);
        startTime = sdf.format(calendar.getTime());
        // The label matches the default range until a new range is picked.
        show_time.setText("近七天");

        srl_local_life_intention.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request and lowered again on failure, so a
                // failed load-more is asked for again.
                page++;
                p.localLifeIntentionList(page,startTime,endTime);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Old rows are cleared before the request so that page 1 is not appended after
                // them. The notify is needed because the adapter shares this list.
                intentionArrayList.clear();
                rv_local_life_intention.getAdapter().notifyDataSetChanged();
                p.localLifeIntentionList(page,startTime,endTime);

            }
        });
        rv_local_life_intention.setLayoutManager(new LinearLayoutManager(this));
        IntentionAdapter adapter =  new IntentionAdapter(R.layout.item_local_life_intention,intentionArrayList);
        rv_local_life_intention.setAdapter(adapter);
        // When the list holds no rows, for example for a range with no records, this layout is
        // shown instead.
        adapter.setEmptyView(R.layout.layout_default_list);
        p.localLifeIntentionList(page,startTime,endTime);
    }


    @Override
    public void intentionList(PageBean<LocalLifeIntention> bean) {
        // Rows are appended, so each page lands after the earlier ones. Refresh and a range change
        // clear the list beforehand.
        intentionArrayList.addAll(bean.getList());
        srl_local_life_intention.finishLoadMore();
        srl_local_life_intention.finishRefresh();
        rv_local_life_intention.getAdapter().notifyDataSetChanged();

        // A page shorter than 20 rows is treated as the last one. A full page switches load-more
        // back on, so a refresh or a new range can page again.
        if(bean.getList().size()<20){
            srl_local_life_intention.setEnableLoadMore(false);
        }else{
            srl_local_life_intention.setEnableLoadMore(true);
        }
    }

    @Override
    public void intentionListFailed() {
        // Both spinners are stopped so the layout does not stay in its loading state. The floor of
        // 1 keeps a failed first load or refresh from dropping page to 0.
        if (page > 1) page--;
        srl_local_life_intention.finishLoadMore();
        srl_local_life_intention.finishRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick changes anything; a cancelled pick keeps the current range and
        // rows.
        if(requestCode == ChooseTimeActivity.CHOOSE_TIME_REQUEST_CODE&& resultCode==RESULT_OK){
                page = 1;
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
                // The label becomes both returned strings joined by a dash.
                show_time.setText(startTime+"-"+endTime);
                intentionArrayList.clear();
                rv_local_life_intention.getAdapter().notifyDataSetChanged();
                p.localLifeIntentionList(page,startTime,endTime);
        }
    }


    /**
     * Each row shows the nickname with the value of getMobileSecrit in brackets, the attachedTime
     * and the attachedName.
     */
    class IntentionAdapter extends BaseQuickAdapter<LocalLifeIntention, BaseViewHolder> {

        public IntentionAdapter(int layoutResId, List<LocalLifeIntention> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LocalLifeIntention item) {
            helper.setText(R.id.tv_user_info,item.nickname+"("+item.getMobileSecrit()+")")
                    .setText(R.id.tv_time,item.attachedTime)
                    .setText(R.id.tv_card_info,item.attachedName);
        }
    }


}
