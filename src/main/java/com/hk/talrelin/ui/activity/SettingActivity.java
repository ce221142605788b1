/*
 * Shows the stored account mobile number and offers screens for changing the phone number and
 * password, plus a logout. Logout asks for confirmation, then calls the presenter's signOut, whose
 * success callback goes to login and shows a toast. The change-phone row stays visible only for
 * role "5".
 */
package com.hk.talrelin.ui.activity;

import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseMvpActivity;
import com.hk.talrelin.config.Roles;
import com.hk.talrelin.mvp.p.SettingActivityPresenter;
import com.hk.talrelin.mvp.v.ISettingActivityView;
import com.hk.talrelin.util.SPUtils;
import com.hk.talrelin.util.ToastUtils;

public class SettingActivity extends BaseMvpActivity<SettingActivityPresenter> implements ISettingActivityView {

    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;

    @BindView(R.id.tv_setting_phone)
    TextView tvSettingPhone;
    @BindView(R.id.ll_setting_btn_update_phone)
    LinearLayout llSettingBtnUpdatePhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initPresenter() {
        p = new SettingActivityPresenter(this, this);
    }

    /**
     * One handler serves all three views and tells them apart by view id.
     */
    @OnClick({R.id.ll_setting_btn_update_phone, R.id.ll_setting_btn_update_pwd, R.id.tv_setting_btn_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_setting_btn_update_phone:
                startActivity(UpdatePhoneAcitvity.class);
                break;
            case R.id.ll_setting_btn_update_pwd:
                startActivity(UpdatePwdActivity.class);
                break;
            case R.id.tv_setting_btn_login_out:
                //退出登录
                new MaterialDialog.Builder(mContext)
                        .title("退出登录")
                        .content("是否确认退出登录")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> {
                            // The dialog is dismissed before signOut, so it is already gone when
                            // the success callback leaves the screen.
                            dialog.dismiss();
                           p.signOut();
                        })
                        .show();
                break;
        }
    }

    @Override
    public void initView() {
        tbToolbar.setTitle("设置");
        setSupportActionBar(tbToolbar);

        // Any role string other than "5" hides the change-phone row.
        if (!Roles.getRole().equals("5")){
            llSettingBtnUpdatePhone.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void signOutSuccess() {
        LoginNewActivity.startClear();
        ToastUtils.getInstance().showShortToast("登出成功");
    }

    @Override
    protected void onStart() {
        super.onStart();
        tvSettingPhone.setText(SPUtils.getInstance().getString("ACCOUNT_MOBILE"));
    }
}
