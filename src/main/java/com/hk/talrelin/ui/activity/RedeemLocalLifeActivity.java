/*
 * Lists local-life redemption records in a pull-to-refresh, paged list and redeems codes that are
 * typed in or scanned with the camera. A code goes to getRedeemLocalLifeDetail; checkRedeemDetail
 * then shows a dialog styled by attachedType, whose button calls submitRedeemLocalLife, and
 * redeem(isSuc) reloads the list from page 1. Each recent row offers a cancel button.
 * redeemBackDialog maps the record's type to one presenter call, and backRedeemSuc reloads
 * likewise. historyBeans is the adapter's backing list, and page is the last page requested.
 */
package com.hk.talrelin.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseMvpActivity;
import com.hk.talrelin.bean.LocalLifeRedeem;
import com.hk.talrelin.bean.LocalLifeRedeemHistory;
import com.hk.talrelin.http.PageBean;
import com.hk.talrelin.mvp.p.RedeemActivityPresenter;
import com.hk.talrelin.mvp.v.IRedeemActivityView;
import com.hk.talrelin.util.DateUtils;
import com.hk.talrelin.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RedeemLocalLifeActivity extends BaseMvpActivity<RedeemActivityPresenter> implements IRedeemActivityView {

    @BindView(R.id.exit_redeem)
    ImageView exit_redeem;
    @BindView(R.id.submit_redeem)
    TextView submit_redeem;
    @BindView(R.id.scan_code_result)
    TextView scan_code_result;
    @BindView(R.id.scan_btn)
    ImageView scan_btn;
    @BindView(R.id.redeem_local_life_recycler)
    RecyclerView redeem_local_life_recycler;
    @BindView(R.id.srl_redeem_local_life)
    SmartRefreshLayout srl_redeem_local_life;

    /**
     * The adapter holds this same list, so clear or addAll followed by notifyDataSetChanged is how
     * the screen changes.
     */
    ArrayList<LocalLifeRedeemHistory> historyBeans = new ArrayList<>();
    /**
     * Set only by checkRedeemDetail; the confirm dialog in redeemBackDialog is a separate local.
     */
    MaterialDialog redeemDialog;
    /**
     * Parses each row's checkTime. A string that does not match DATE_TIME_FORMAT hides that row's
     * cancel button.
     */
    SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.DATE_TIME_FORMAT);
    /**
     * 1-based; a refresh or a successful redeem resets it, and load-more increments it.
     */
    int page = 1;

    @Override
    protected void initPresenter() {
        p = new RedeemActivityPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_life_redeem;
    }

    class RedeemListAdapter extends BaseQuickAdapter<LocalLifeRedeemHistory, BaseViewHolder> {
        public RedeemListAdapter(int layoutResId, List<LocalLifeRedeemHistory> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LocalLifeRedeemHistory item) {
            helper.setText(R.id.title, item.attachedName);
            helper.setText(R.id.status, item.getAttachedTypeName());
            helper.setTextColor(R.id.status, item.getAttachedTypeColor());
            helper.setText(R.id.time, item.checkTime);
            helper.setText(R.id.number, "数量：" + item.count);
            // Types 1, 3 and 4 count as returned when checkStatus is 1 or 2; every other type
            // counts as refunded when recordStatus is 4 or 8.
            if(item.attachedType == 1 || item.attachedType == 3 || item.attachedType == 4){
                if(item.checkStatus == 1 || item.checkStatus == 2){
                    helper.getView(R.id.ll_cancel_redeem).setVisibility(View.VISIBLE);
                    helper.setText(R.id.cancel_redeem, "已退还");
                    helper.getView(R.id.cancel_redeem).setBackground(null);
                    helper.getView(R.id.cancel_redeem).setOnClickListener(null);
                    // A finished row keeps its label visible but with no background and no click
                    // action, and it skips the time-window check below.
                    return;
                }else {
                    helper.setText(R.id.cancel_redeem, "退还");
                }
            }else{
                helper.setText(R.id.cancel_redeem, "退款");
                if(item.recordStatus == 4 || item.recordStatus == 8){
                    helper.getView(R.id.ll_cancel_redeem).setVisibility(View.VISIBLE);
                    helper.setText(R.id.cancel_redeem, "已退款");
                    helper.getView(R.id.cancel_redeem).setBackground(null);
                    helper.getView(R.id.cancel_redeem).setOnClickListener(null);
                    return;
                }else {
                    helper.setText(R.id.cancel_redeem, "退款");
                }
            }
            try {
                Date redeemDate = sdf.parse(item.checkTime);
                Calendar c = Calendar.getInstance();
                Calendar rc = Calendar.getInstance();
                rc.setTime(redeemDate);

                // Builds a day key as year*10000 + month*100 + day. Consecutive days within one
                // month differ by exactly 1, so a same-day record gives 0.
                int currentDay = c.get(Calendar.YEAR)*10000
                        + c.get(Calendar.MONTH)*100
                        + c.get(Calendar.DAY_OF_MONTH);
                int rcDay = rc.get(Calendar.YEAR)*10000
                        + rc.get(Calendar.MONTH)*100
                        + rc.get(Calendar.DAY_OF_MONTH);
                int currentHour = c.get(Calendar.HOUR_OF_DAY);
                int subDay = currentDay - rcDay;
                //cancel allowed on the redeem day, or on the next day up to hour 2
                if(subDay <= 1 && subDay != 1 || subDay == 1 && currentHour <= 2){
                    helper.getView(R.id.ll_cancel_redeem).setVisibility(View.VISIBLE);
                    helper.getView(R.id.cancel_redeem).setBackground(getResources().getDrawable(R.drawable.bg_line_corner_20dp));
                    // Both ids are passed, and redeemBackDialog chooses which one the type needs.
                    helper.getView(R.id.cancel_redeem).setOnClickListener(v -> redeemBackDialog(item.attachedType, item.recordId, item.id));
                }else{
                    helper.getView(R.id.ll_cancel_redeem).setVisibility(View.GONE);
                    helper.getView(R.id.cancel_redeem).setOnClickListener(null);
                }
            } catch (ParseException e) {
                e.printStackTrace();
                helper.getView(R.id.ll_cancel_redeem).setVisibility(View.GONE);
                helper.getView(R.id.cancel_redeem).setOnClickListener(null);
            }
        }
    }

    @Override
    public void initView() {
        // Pads the fpb_register title bar under the status bar and uses dark status-bar icons.
        ImmersionBar.with(this).titleBar(findViewById(R.id.fpb_register)).statusBarDarkFont(true).fitsSystemWindows(false).init();
        exit_redeem.setOnClickListener(v -> finish());
        scan_btn.setOnClickListener(v -> {
            // The camera permission is requested on each tap, and the scanner opens only when it
            // is granted; a denial does nothing.
            Disposable disposable = new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(hasPermission -> {
                if(hasPermission) {
                    Bundle b = new Bundle();
                    b.putString("from", this.getClass().getSimpleName());
                    Intent intent = new Intent(this, ScanCodeActivity.class);
                    intent.putExtras(b);
                    // The request code 10000 is the one onActivityResult checks for.
                    startActivityForResult(intent, 10000);
                }
            });
            p.addDisposable(disposable);
        });
        submit_redeem.setOnClickListener(v->{
            // Looks up whatever text is shown, without checking it first.
            p.getRedeemLocalLifeDetail(scan_code_result.getText().toString());
        });
        RedeemListAdapter redeemListAdapter = new RedeemListAdapter(R.layout.item_redeem_local_life_record, historyBeans);
        redeem_local_life_recycler.setLayoutManager(new LinearLayoutManager(this));
        redeem_local_life_recycler.setAdapter(redeemListAdapter);
        redeemListAdapter.setEmptyView(R.layout.layout_default_list);
        srl_redeem_local_life.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before reloading page 1 prevents the refreshed page from being appended
                // after the old rows.
                historyBeans.clear();
                redeem_local_life_recycler.getAdapter().notifyDataSetChanged();
                page = 1;
                p.getRedeemLocalLifeRecords(page);
            }
        });
        srl_redeem_local_life.setOnLoadMoreListener(new OnLoadMoreListener(){
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request, and redeemList appends the result.
                page ++;
                p.getRedeemLocalLifeRecords(page);
            }
        });
        // The first page loads as soon as the view is set up.
        p.getRedeemLocalLifeRecords(page);
    }

    /**
     * Shows a yes/no confirmation for undoing a redemption. Types 1, 3 and 4 send the row's id,
     * while types 2 and 5 send recordId; 3 and 4 share backRedeemTicket, and any other type only
     * closes the dialog.
     */
    private void redeemBackDialog(int type, String recordId, String id) {
        View backRedeemView = LayoutInflater.from(this).inflate(R.layout.dialog_secret_yes_or_no, null, false);
        MaterialDialog redeemDialog = new MaterialDialog.Builder(this)
                .customView(backRedeemView, false)
                .backgroundColor(Color.TRANSPARENT)
                .build();
        backRedeemView.findViewById(R.id.close).setOnClickListener(v -> redeemDialog.dismiss());
        backRedeemView.findViewById(R.id.cancel_2).setOnClickListener(v -> redeemDialog.dismiss());
        backRedeemView.findViewById(R.id.ok).setOnClickListener(v -> {
            switch (type){
                case 1:
                    p.backRedeemTimes(id);
                    break;
                case 2:
                    p.backRedeemGroupMeal(recordId);
                    break;
                case 3:
                    p.backRedeemTicket(id);
                    break;
                case 4:
                    p.backRedeemTicket(id);
                    break;
                case 5:
                    p.backRedeemSecret(recordId);
                    break;
                default:
                    break;
            }
            // The dialog closes right after the request is sent; on success the list reloads
            // through backRedeemSuc.
            redeemDialog.dismiss();
        });
        // A transparent window background lets the custom layout's own shape show.
        redeemDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        redeemDialog.show();
    }
    
    @Override
    public void redeemList(PageBean<LocalLifeRedeemHistory> locaLifeRedeemHistoryPageBean) {
        historyBeans.addAll(locaLifeRedeemHistoryPageBean.getList());
        redeem_local_life_recycler.getAdapter().notifyDataSetChanged();
        // Both are finished because the reply does not say whether a refresh or a load-more asked
        // for it.
        srl_redeem_local_life.finishLoadMore();
        srl_redeem_local_life.finishRefresh();
        // A page with fewer than 20 items is taken as the last one; a full page turns load-more
        // back on.
        srl_redeem_local_life.setEnableLoadMore(locaLifeRedeemHistoryPageBean.getList().size() >= 20);
    }

    @Override
    public void redeem(boolean isSuc) {
        if(isSuc) {
            if(redeemDialog!=null && redeemDialog.isShowing())
                redeemDialog.dismiss();
            ToastUtils.getInstance().showShortToast("核销成功");
            historyBeans.clear();
            redeem_local_life_recycler.getAdapter().notifyDataSetChanged();
            page = 1;
            p.getRedeemLocalLifeRecords(page);
        }else {
            ToastUtils.getInstance().showShortToast("核销失败");
        }
    }

    @Override
    public void checkRedeemDetail(String code, LocalLifeRedeem localLifeRedeem) {
        View redeemView = LayoutInflater.from(this).inflate(R.layout.dialog_local_life_redeem_type, null, false);
        ImageView bg = redeemView.findViewById(R.id.redeem_bg);
        ImageView button = redeemView.findViewById(R.id.redeem_button);
        TextView title = redeemView.findViewById(R.id.title);
        TextView number = redeemView.findViewById(R.id.number);
        int type = localLifeRedeem.attachedType;
        // Types 0 and 4 return without a dialog, and type 4 also shows its value in a toast. A
        // type outside 0 to 5 matches no case, so the dialog shows the layout's default images.
        switch (type) {
            case 0:
                return;
            case 1:
                bg.setImageResource(R.mipmap.redeem_type_2);
                button.setImageResource(R.mipmap.redeem_type_2_button);
                break;
            case 2:
                bg.setImageResource(R.mipmap.redeem_type_1);
                button.setImageResource(R.mipmap.redeem_type_1_button);
                break;
            case 3:
                bg.setImageResource(R.mipmap.redeem_type_3);
                button.setImageResource(R.mipmap.redeem_type_3_button);
                break;
            case 4:
                ToastUtils.getInstance().showShortToast("错误的券类型："+type);
                return;
            case 5:
                bg.setImageResource(R.mipmap.redeem_type_4);
                button.setImageResource(R.mipmap.redeem_type_4_button);
                break;
        }
        title.setText(localLifeRedeem.attachedName);
        number.setText("数量："+localLifeRedeem.count);
        button.setOnClickListener(v -> {
            // The button submits the same code that was looked up, captured when the dialog was
            // built.
            p.submitRedeemLocalLife(code);
        });
        // Kept in the field so that redeem() can dismiss it after a successful submit.
        redeemDialog = new MaterialDialog.Builder(this)
                .customView(redeemView, false)
                .backgroundColor(Color.TRANSPARENT)
                .build();
        redeemDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        redeemDialog.show();
    }

    @Override
    public void backRedeemSuc() {
        historyBeans.clear();
        redeem_local_life_recycler.getAdapter().notifyDataSetChanged();
        page = 1;
        p.getRedeemLocalLifeRecords(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data counts. The scanned codeResult is shown in the field and
        // then looked up at once.
        if(requestCode == 10000 && resultCode == RESULT_OK && data != null) {
            String s = data.getStringExtra("codeResult");
            scan_code_result.setText(s);
            p.getRedeemLocalLifeDetail(s);
        }
    }
}
