/*
 * Guides the user to three system screens from clickable rows, and onViewClicked dispatches on the
 * clicked view's id. The first row opens the battery-optimisation list, and the second opens this
 * app's details page. The third asks NotificationUtils to request notification access.
 */
package com.hk.talrelin.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseActivity;
import com.hk.talrelin.push.NotificationUtils;

/**
 * Guide to the phone settings that keep voice broadcast running: background, auto-start, notifications.
 */
public class SystemSettingActivity extends BaseActivity {

    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tvAssHouTai)
    TextView tvAssHouTai;
    @BindView(R.id.tvAssQiDong)
    TextView tvAssQiDong;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tbToolbar.setTitle("语音播报设置");
        tbToolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * A view whose id matches none of the three rows is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_ass_btn_setting1:
                // Opens the system list of apps with their battery-optimisation state.
                // startActivity throws ActivityNotFoundException on a device that has no such
                // screen.
                startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                break;
            case R.id.ll_ass_btn_setting2:
                // The "package:" URI points the details screen at this app instead of a list of
                // apps.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
                break;
            case R.id.ll_ass_btn_setting3:
                NotificationUtils.requestNotify(this);
                break;
        }
    }
}
