/*
 * Shows the store's reviews in a paged, pull-to-refresh list, where each row can be replied to,
 * have its reply deleted, or be reported. The rows live in evaluationList, which the adapter
 * shares directly, so a refresh clears it and each page result is appended to it and then
 * announced with notifyDataSetChanged. Each row action passes that row's views to the presenter.
 * The matching success callback then updates those views and the EvaluationBean kept in the reply
 * container's tag. page is bumped before a load-more and rolled back if that load fails.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseMvpActivity;
import com.hk.talrelin.bean.EvaluationBean;
import com.hk.talrelin.http.PageBean;
import com.hk.talrelin.mvp.p.LocalLifeEvaluationListActivityPresenter;
import com.hk.talrelin.mvp.v.ILocalLifeEvaluationListActivityView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价管理: paged reviews of the store, with reply, reply deletion and report. Returns 200 so the
 * caller refreshes its unread count.
 */
public class LocalLifeEvaluationListActivity extends BaseMvpActivity<LocalLifeEvaluationListActivityPresenter> implements ILocalLifeEvaluationListActivityView {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_life_evaluation_list;
    }

    @Override
    protected void initPresenter() {
        p = new LocalLifeEvaluationListActivityPresenter(this, this);
    }

    @BindView(R.id.srl_local_life_evaluation)
    SmartRefreshLayout srl_local_life_evaluation;
    @BindView(R.id.rv_local_life_evaluation)
    RecyclerView rv_local_life_evaluation;
    @BindView(R.id.exit_evaluation)
    ImageView exit_evaluation;

    /**
     * Incremented before each load-more request and reset to 1 on refresh; the presenter only gets
     * the number.
     */
    int page = 1;
    /**
     * Backing list shared with EvaluationAdapter; changes show only after notifyDataSetChanged.
     */
    ArrayList<EvaluationBean> evaluationList = new ArrayList<>();

    @Override
    public void initView() {
        // Set up front, so the caller gets 200 however the screen is left, including back or the
        // exit icon.
        setResult(200);
        exit_evaluation.setOnClickListener(view -> finish());
        srl_local_life_evaluation.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                p.localLifeEvaluationList(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clearing before the request empties the list at once, so page 1 is not appended
                // after stale rows.
                evaluationList.clear();
                rv_local_life_evaluation.getAdapter().notifyDataSetChanged();
                p.localLifeEvaluationList(page);
            }
        });
        rv_local_life_evaluation.setLayoutManager(new LinearLayoutManager(this));
        EvaluationAdapter adapter = new EvaluationAdapter(R.layout.item_local_life_evaluation, evaluationList);
        rv_local_life_evaluation.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_default_list);
        p.localLifeEvaluationList(page);
    }

    @Override
    public void evaluationList(PageBean<EvaluationBean> bean) {
        // Results are always appended, and refresh has already cleared the list, so page 1 starts
        // fresh.
        evaluationList.addAll(bean.getList());
        srl_local_life_evaluation.finishLoadMore();
        srl_local_life_evaluation.finishRefresh();
        rv_local_life_evaluation.getAdapter().notifyDataSetChanged();
        // Load-more stays on only when this page returned at least 20 items; for example, 20 rows
        // keep it on and 13 rows mark the last page.
        srl_local_life_evaluation.setEnableLoadMore(bean.getList().size() >= 20);
    }

    @Override
    public void evaluationListFailed() {
        // Undoes the page step of a failed load-more; on a refresh the page is already 1.
        if (page > 1) page--;
        srl_local_life_evaluation.finishLoadMore();
        srl_local_life_evaluation.finishRefresh();
    }

    @Override
    public void evaluationRepeatSuc(String comment, LinearLayout evaluation, TextView evaluationRepeat, TextView comments) {
        // The new reply is added to the bean found through the container's tag, so a rebind of
        // this row shows it as replied before the refresh completes.
        EvaluationBean reply = new EvaluationBean();
        reply.evaluateContent = comment;
        ((EvaluationBean) evaluation.getTag()).replayList.add(reply);
        evaluationRepeat.setText(comment);
        evaluation.setVisibility(View.VISIBLE);
        comments.setVisibility(View.GONE);
        // autoRefresh then reloads page 1 from the server, and onRefresh clears the locally
        // patched rows first.
        srl_local_life_evaluation.autoRefresh();
    }

    @Override
    public void evaluationRepeatDeleteSuc(LinearLayout evaluation, TextView evaluationRepeat) {
        ((EvaluationBean) evaluation.getTag()).replayList.clear();
        // The row passes its reply button as evaluationRepeat, so deleting hides the reply block
        // and shows the reply button again. Clearing replayList makes a later rebind agree with
        // that.
        evaluation.setVisibility(View.GONE);
        evaluationRepeat.setVisibility(View.VISIBLE);
    }

    @Override
    public void evaluationCall110Suc(TextView evaluationCall110, String phone) {
        // Disabling blocks a second report from this row until the row is rebound.
        evaluationCall110.setText("已举报");
        evaluationCall110.setEnabled(false);
    }

    /**
     * Asks for reply text in a plain EditText dialog; blank or whitespace-only input closes the
     * dialog without a request.
     */
    void showReplyDialog(EvaluationBean item, LinearLayout replyView, TextView replyText, TextView replyBtn) {
        EditText input = new EditText(this);
        new AlertDialog.Builder(this).setTitle("回复").setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    if (!input.getText().toString().trim().isEmpty()) {
                        // The untrimmed text is sent, with item.id as both of the first two
                        // arguments, and the row's views go along so evaluationRepeatSuc can
                        // update them.
                        p.repeat(item.id, item.id, item.groupMealId, input.getText().toString(), replyView, replyText, replyBtn);
                    }
                }).show();
    }

    /**
     * Binds each review row and wires its reply, delete-reply and report buttons to the presenter.
     * The buttons act on that row's own bean and views.
     */
    class EvaluationAdapter extends BaseQuickAdapter<EvaluationBean, BaseViewHolder> {

        public EvaluationAdapter(int layoutResId, List<EvaluationBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EvaluationBean item) {
            // The rating is star[0] plus half of star[1]; for example, {4, 1} gives 4.5 stars.
            int[] star = item.getStarInfo();
            helper.setText(R.id.tv_evaluation_user, item.getSecretUserName())
                    .setText(R.id.tv_evaluation_time, item.evaluateTime)
                    .setText(R.id.tv_evaluation_content, item.evaluateContent);
            ((RatingBar) helper.getView(R.id.rb_evaluation)).setRating(star[0] + star[1] * 0.5f);
            LinearLayout replyView = helper.getView(R.id.ll_evaluation_reply);
            TextView replyText = helper.getView(R.id.tv_evaluation_reply);
            TextView replyBtn = helper.getView(R.id.tv_evaluation_reply_btn);
            TextView reportBtn = helper.getView(R.id.tv_evaluation_report);
            // The tag ties the reply container to its bean, so the success callbacks can update
            // the model through the view.
            replyView.setTag(item);
            // Only the first entry of replayList is shown, and deleting a reply uses that entry's
            // id.
            boolean replied = !item.replayList.isEmpty();
            replyView.setVisibility(replied ? View.VISIBLE : View.GONE);
            replyBtn.setVisibility(replied ? View.GONE : View.VISIBLE);
            replyText.setText(replied ? item.replayList.get(0).evaluateContent : "");
            replyBtn.setOnClickListener(v -> showReplyDialog(item, replyView, replyText, replyBtn));
            helper.getView(R.id.tv_evaluation_reply_delete).setOnClickListener(v ->
                    p.deleteRepeat(replyView, replyBtn, item.replayList.get(0).id));
            // Text and enabled state are reset on every bind, because a recycled view may still
            // show 已举报 from another row.
            reportBtn.setText("举报");
            reportBtn.setEnabled(true);
            reportBtn.setOnClickListener(v -> p.call110(reportBtn, item.id));
        }
    }
}
