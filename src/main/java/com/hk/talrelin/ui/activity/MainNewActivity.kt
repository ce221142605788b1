/*
 * Hosts the main navigation: a bottom bar bound to the nav_host controller. The first tab's title
 * comes from the stored ISV_SHORT_NAME and its icon from the presenter. initView also checks the
 * stored version code, offers to open notification settings when notifications are off, starts
 * VoiceService, and asks the presenter for the latest version. An update dialog appears when that
 * version is newer than the installed one. The JPush plugin interface is told of onStart and
 * onStop.
 */
package com.hk.talrelin.ui.activity

import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import cn.jpush.android.api.JPluginPlatformInterface
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hk.talrelin.BuildConfig
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.p.MainNewPresenter
import com.hk.talrelin.push.NotificationUtils
import com.hk.talrelin.push.VoiceService
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.widget.UpdateVersionDialog

/**
 * 主页：首页、数字经营、学院、我的
 */
class MainNewActivity : BaseMvpActivityKt<MainNewPresenter>(), IBaseView {

    companion object {
        @JvmStatic
        fun start() {
            ActivityUtils.startActivity(MainNewActivity::class.java)
        }
    }

    /**
     * Created on first use in onStart.
     */
    private val jPluginPlatformInterface by lazy {
        JPluginPlatformInterface(this)
    }

    override fun getLayoutId() = R.layout.activity_main_new

    override fun initPresenter() {
        p = MainNewPresenter(this, this)
    }

    override fun initView() {
        // A stored VERSION_CODE other than 41005, or none at all (read as -1), calls
        // LoginNewActivity.startClear.
        if (SPUtils.getInstance().getInt("VERSION_CODE", -1) != 41005) {
            LoginNewActivity.startClear()
        }

        val nav = findViewById<BottomNavigationView>(R.id.bnv_main)
        nav.setupWithNavController(findNavController(R.id.nav_host))
        // An absent or empty short name keeps the menu's own title for the first tab.
        SPUtils.getInstance().getString("ISV_SHORT_NAME")?.takeIf { it.isNotEmpty() }?.let { nav.menu.getItem(0).title = it }
        p.loadHomeIcon { nav.menu.getItem(0).icon = it }

        //检查通知权限
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            MaterialDialog.Builder(this).content("检测到通知权限被拒绝，将不能收到交易提醒，是否立即打开通知权限")
                .positiveText("去打开")
                .negativeText("取消")
                .onPositive { _, _ ->
                    NotificationUtils.requestNotify(this)
                }
                .build().show()
        }

        // startForegroundService exists from API 26 on; older versions start the service with
        // startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(Intent(this, VoiceService::class.java))
        } else {
            startService(Intent(this, VoiceService::class.java))
        }

        // The callback is set before checkVersion, so the version result always has a receiver.
        p.versionCallback = {
            if (isNewer(it.andVersion)) {
                UpdateVersionDialog(this, R.style.Dialog, it.updateDesc ?: "", it.updateFlag ?: "", it.androidUrl ?: "", it.andVersion ?: "").show()
            }
        }
        p.checkVersion()
    }

    /**
     * Compares dotted versions segment by segment up to the shorter one and decides on the first
     * segment that differs. For example, server 1.2.10 against installed 1.2.9 gives 10 > 9, so
     * true. Equal prefixes such as 1.2 against 1.2.1 give false, and a non-numeric server segment
     * counts as 0.
     */
    private fun isNewer(version: String?) = (version ?: "").split(".").map { it.toIntOrNull() ?: 0 }
        .zip(BuildConfig.VERSION_NAME.split(".").map { it.toInt() })
        .firstOrNull { (a, b) -> a != b }?.let { (a, b) -> a > b } ?: false

    override fun onStart() {
        super.onStart()
        jPluginPlatformInterface.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        jPluginPlatformInterface.onStop(this)
    }
}
