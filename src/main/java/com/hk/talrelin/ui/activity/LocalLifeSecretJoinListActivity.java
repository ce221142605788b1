/*
 * Lists the sessions of the item given by the "id" extra for one chosen day, and the participants
 * of each session. initView builds a strip of 13 day buttons that starts today. Checking a button
 * stores its date in selectDate, clears the list and asks the presenter for page 1.
 * Pull-to-refresh and load-more then request pages with the same id and date. Replies arrive in
 * secretJoinList or secretJoinListFailed, which share page and the list behind the adapter.
 * Tapping a session opens its participants in a dialog, where an entry can be removed after
 * confirmation; backJoinSuc then closes that dialog and reloads page 1.
 */
package com.hk.talrelin.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.hk.talrelin.bean.LocalLifeSecretJoinBean;
import com.hk.talrelin.bean.LocalLifeSecretJoinUserBean;
import com.hk.talrelin.http.PageBean;
import com.hk.talrelin.mvp.p.LocalLifeSecretJoinListActivityPresenter;
import com.hk.talrelin.mvp.v.ILocalLifeSecretJoinListActivityView;
import com.hk.talrelin.util.DateUtils;
import com.hk.talrelin.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LocalLifeSecretJoinListActivity extends BaseMvpActivity<LocalLifeSecretJoinListActivityPresenter> implements ILocalLifeSecretJoinListActivityView {

    @BindView(R.id.srl_local_life_secret)
    SmartRefreshLayout srl_local_life_secret;
    @BindView(R.id.rv_local_life_secret)
    RecyclerView rv_local_life_secret;
    @BindView(R.id.tbToolbar)
    Toolbar tbToolbar;

    /**
     * Page number of the last list request, starting at 1. A new day, a refresh and a successful
     * removal each reset it to 1.
     */
    int page = 1;
    /**
     * Read from the "id" extra in initView and sent with every list request.
     */
    String id = "";
    /**
     * Date of the checked day button in DateUtils.DATE_FORMAT. It is set before the first request,
     * because initView checks button 0 while it builds the strip.
     */
    String selectDate = "";

    /**
     * Backing list shared with SecretJoinAdapter. Replies append to it, and each reset clears it
     * before asking for page 1, so a new day starts from an empty list.
     */
    ArrayList<LocalLifeSecretJoinBean> secretJoinBeanArrayList = new ArrayList<>();

    @BindView(R.id.group_time)
    RadioGroup group_time;

    @BindView(R.id.name)
    TextView name;

    @Override
    protected void initPresenter() {
        p = new LocalLifeSecretJoinListActivityPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_life_secret_join_list;
    }

    @Override
    public void initView() {
        tbToolbar.setTitle("密室剧本主题");
        setSupportActionBar(tbToolbar);
        name.setText(getIntent().getStringExtra("name"));
        id = getIntent().getStringExtra("id");

        // Removes any buttons the layout declared, so the strip holds only the 13 built here:
        // index 0 is today and index i is i days later.
        group_time.removeAllViews();
        for (int i = 0; i < 13; i++) {
            // Inflated without a parent, so the XML root's layout parameters are not applied; the
            // next line sets an explicit 80 × 50 dp size instead.
            RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.radiobutton_local_life_secret_time, null, false);
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(dp2px(80), dp2px(50)));
            // RadioGroup tracks the checked button by view id, so each inflated copy needs its own
            // id; with that, checking one button unchecks the others.
            radioButton.setId(View.generateViewId());
            // Copy of the loop index for the listener, which needs an effectively final value.
            final int finalI = i;
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Called with true for the newly checked button and with false for the one the
                    // group unchecks. Both are relabelled in their new colors, and only the
                    // checked one triggers a request.
                    setRadioButtonTextAndRequest(radioButton, finalI, isChecked);
                }
            });
            // Checking button 0 here fires its listener at once, which sets selectDate and sends
            // the first list request before the adapter exists. The other buttons are only
            // labelled in the unchecked colors.
            if (i == 0) {
                radioButton.setChecked(true);
            } else {
                setRadioButtonTextAndRequest(radioButton, i, false);
            }
            group_time.addView(radioButton);
        }

        srl_local_life_secret.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, and it is lowered again if the
                // request fails.
                page++;
                p.localLifeSecretJoinList(page, id, selectDate);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                secretJoinBeanArrayList.clear();
                // Cleared before the request, so the old rows disappear while page 1 loads.
                rv_local_life_secret.getAdapter().notifyDataSetChanged();
                p.localLifeSecretJoinList(page, id, selectDate);
            }
        });

        rv_local_life_secret.setLayoutManager(new LinearLayoutManager(this));
        SecretJoinAdapter adapter = new SecretJoinAdapter(R.layout.item_local_life_secret_join, secretJoinBeanArrayList);
        // Fetches the participants of the tapped session; the reply arrives in secretJoinUserList.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            p.localLifeSecretJointUserList(secretJoinBeanArrayList.get(i).scheduleId);
        });
        rv_local_life_secret.setAdapter(adapter);
        // Shown whenever the backing list is empty, including while a newly chosen day loads.
        adapter.setEmptyView(R.layout.layout_default_list);
    }

    /**
     * Labels one day button and, when isChecked is true, switches the list to that day. The date
     * is today plus i days, so i = 2 is the day after tomorrow. Indexes 0 and 1 get fixed words
     * and the rest get a weekday name, each shown above the date in MONTH_DATE_FORMAT. A checked
     * button shows both lines in #4D5DDE; an unchecked one shows #333333 above and #999999 below.
     */
    private void setRadioButtonTextAndRequest(RadioButton radioButton, int i, boolean isChecked) {
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(DateUtils.MONTH_DATE_FORMAT);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(DateUtils.DATE_FORMAT);
        String text = "";
        Calendar instance = Calendar.getInstance();
        String chooseColor = "#4D5DDE";
        String unChooseTextColor = "#333333";
        String unChooseColor = "#999999";
        instance.add(Calendar.DATE, i);
        if (i == 0) {
            // Switching the day resets the list to page 1 of an emptied list; the same block
            // repeats in all three branches.
            if (isChecked) {
                selectDate = simpleDateFormat2.format(instance.getTime());
                secretJoinBeanArrayList.clear();
                page = 1;
                p.localLifeSecretJoinList(page, id, selectDate);
            }
            text = "<font color='"+ (isChecked ? chooseColor : unChooseTextColor) +"'>今天</font>" + "<br>" +
                    "<font color='"+ (isChecked ? chooseColor : unChooseColor) +"'><small>" + simpleDateFormat1.format(instance.getTime()) + "</small></font>";
        } else if (i == 1) {
            if (isChecked) {
                selectDate = simpleDateFormat2.format(instance.getTime());
                secretJoinBeanArrayList.clear();
                page = 1;
                p.localLifeSecretJoinList(page, id, selectDate);
            }
            text = "<font color='"+ (isChecked ? chooseColor : unChooseTextColor) +"'>明天</font>" + "<br>" +
                    "<font color='"+ (isChecked ? chooseColor : unChooseColor) +"'><small>" + simpleDateFormat1.format(instance.getTime()) + "</small></font>";
        } else {
            if (isChecked) {
                selectDate = simpleDateFormat2.format(instance.getTime());
                secretJoinBeanArrayList.clear();
                page = 1;
                p.localLifeSecretJoinList(page, id, selectDate);
            }
            String week = "";
            // Calendar numbers the days from SUNDAY = 1 to SATURDAY = 7, so case 1 is Sunday and
            // case 7 is Saturday.
            switch (instance.get(Calendar.DAY_OF_WEEK)) {
                case 1:
                    week = "周日";
                    break;
                case 2:
                    week = "周一";
                    break;
                case 3:
                    week = "周二";
                    break;
                case 4:
                    week = "周三";
                    break;
                case 5:
                    week = "周四";
                    break;
                case 6:
                    week = "周五";
                    break;
                case 7:
                    week = "周六";
                    break;
            }
            text = "<font color='"+ (isChecked ? chooseColor : unChooseTextColor) +"'>" + week + "</font>" + "<br>" +
                    "<font color='"+ (isChecked ? chooseColor : unChooseColor) +"'><small>" + simpleDateFormat1.format(instance.getTime()) + "</small></font>";
        }
        // Skipped while the adapter is still null, which is the case for the first check made in
        // initView.
        if (isChecked && rv_local_life_secret.getAdapter() != null) {
            rv_local_life_secret.getAdapter().notifyDataSetChanged();
        }
        // Html.fromHtml turns the font, small and br tags into colored two-line text.
        radioButton.setText(Html.fromHtml(text));
    }

    @Override
    public void secretJoinList(PageBean<LocalLifeSecretJoinBean> bean) {
        // Appends rather than replaces, so load-more pages follow the earlier ones. Every caller
        // that starts over clears the list first.
        secretJoinBeanArrayList.addAll(bean.getList());
        // Both finish calls are made because this one callback answers a refresh, a load-more and
        // a day change alike.
        srl_local_life_secret.finishLoadMore();
        srl_local_life_secret.finishRefresh();
        rv_local_life_secret.getAdapter().notifyDataSetChanged();
        // A page with fewer than 20 entries is taken as the last one. A full page turns load-more
        // back on, so a new day or a refresh can load further pages.
        if (bean.getList().size() < 20) {
            srl_local_life_secret.setEnableLoadMore(false);
        } else {
            srl_local_life_secret.setEnableLoadMore(true);
        }
    }

    /**
     * Ends the refresh and load-more animations and lowers the page number raised by load-more.
     */
    @Override
    public void secretJoinListFailed() {
        if (page > 1) page--;
        srl_local_life_secret.finishLoadMore();
        srl_local_life_secret.finishRefresh();
    }

    MaterialDialog intentionDialog;

    /**
     * Shows the participants of a session in a dialog, or a short toast when groupSales is empty.
     */
    @Override
    public void secretJoinUserList(LocalLifeSecretJoinUserBean bean) {
        if (bean.groupSales.size() > 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_group_secret, null, false);
            // Kept in a field so that backJoinSuc can dismiss it after a removal succeeds.
            intentionDialog = new MaterialDialog.Builder(this)
                    .customView(view, false)
                    .backgroundColor(Color.TRANSPARENT)
                    .build();
            view.findViewById(R.id.iv_close).setOnClickListener(v -> {
                intentionDialog.dismiss();
            });
            RecyclerView user_recycler = view.findViewById(R.id.user_recycler);
            user_recycler.setLayoutManager(new LinearLayoutManager(this));
            SecretJoinUserAdapter adapter = new SecretJoinUserAdapter(R.layout.item_local_life_dialog_secret_user, bean.groupSales);
            user_recycler.setAdapter(adapter);
            // A transparent window background leaves only the custom layout visible, without the
            // default dialog frame.
            intentionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            intentionDialog.show();
        } else {
            ToastUtils.getInstance().showShortToast("无人参与");
        }
    }

    @Override
    public void backJoinSuc() {
        if (intentionDialog != null && intentionDialog.isShowing()) {
            intentionDialog.dismiss();
        }
        page = 1;
        secretJoinBeanArrayList.clear();
        rv_local_life_secret.getAdapter().notifyDataSetChanged();
        p.localLifeSecretJoinList(page, id, selectDate);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds one session row: the joined count, the time slot and maxPeoples in the left field.
     */
    class SecretJoinAdapter extends BaseQuickAdapter<LocalLifeSecretJoinBean, BaseViewHolder> {
        public SecretJoinAdapter(int layoutResId, @Nullable List<LocalLifeSecretJoinBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, LocalLifeSecretJoinBean bean) {
            baseViewHolder.setText(R.id.join, bean.currentPlayers + "人已参加");
            baseViewHolder.setText(R.id.time, bean.timeSlot);
            boolean isFull = false;
            // needPeoples == 0 means no more players are needed, so the state line says the
            // session is formed. Otherwise it shows how many are missing; for example, needPeoples
            // = 2 gives "差2人即可开场，还可加入". The left field shows maxPeoples in both cases.
            if (bean.needPeoples == 0) {
                isFull = true;
            }
            if (isFull) {
                baseViewHolder.setText(R.id.state, "该场次已拼成，还可加入");
                baseViewHolder.setText(R.id.left, bean.maxPeoples + "");
            } else {
                baseViewHolder.setText(R.id.state, "差" + bean.needPeoples + "人即可开场，还可加入");
                baseViewHolder.setText(R.id.left, bean.maxPeoples + "");
            }

        }
    }

    /**
     * Binds one participant row with the nickname, topicCount, a call button and a removal button.
     */
    class SecretJoinUserAdapter extends BaseQuickAdapter<LocalLifeSecretJoinUserBean.SoldUser, BaseViewHolder> {
        public SecretJoinUserAdapter(int layoutResId, @Nullable List<LocalLifeSecretJoinUserBean.SoldUser> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, LocalLifeSecretJoinUserBean.SoldUser bean) {
            baseViewHolder.setText(R.id.name, bean.nickname);
            baseViewHolder.setText(R.id.number, bean.topicCount+"");
            baseViewHolder.findView(R.id.ll_call).setOnClickListener(v->{
                // ACTION_DIAL opens the dialer with the mobile number filled in; it does not place
                // the call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + bean.mobile);
                intent.setData(data);
                startActivity(intent);
            });
            baseViewHolder.findView(R.id.back).setOnClickListener(v->{
                // Asks for confirmation before removing this participant's sale record.
                dialogBackJoin(bean.saleRecordId);
            });

        }
    }

    /**
     * Confirmation dialog: close and cancel only dismiss it. Ok sends p.backJoin with the given id
     * and then dismisses; success comes back through backJoinSuc.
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

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(float dpValue) {
        // Uses the system display density rather than this activity's resources. The 0.5 rounds to
        // the nearest pixel: 50 dp at density 1.33 gives 66.5 + 0.5 = 67.0, so 67 px.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
