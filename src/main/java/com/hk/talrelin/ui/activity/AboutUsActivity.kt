package com.hk.talrelin.ui.activity

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.BuildConfig
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.mvp.p.AboutUsActivityPresenter
import com.hk.talrelin.mvp.v.IAboutUsActivityView
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.ToastUtils
import com.hk.talrelin.widget.UpdateVersionDialog

class AboutUsActivity : BaseMvpActivity<AboutUsActivityPresenter>(), IAboutUsActivityView {

    override fun getLayoutId() = R.layout.activity_about_us

    override fun initPresenter() {
        p = AboutUsActivityPresenter(this, this)
    }

    override fun initView() {
        findViewById<Toolbar>(R.id.tb_toolbar).title = "关于我们"
        findViewById<Toolbar>(R.id.tb_toolbar).setNavigationOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_aau_name).text = SPUtils.getInstance().getString("ISV_SHORT_NAME")
        findViewById<TextView>(R.id.tv_aau_version).text = "V" + BuildConfig.VERSION_NAME
        findViewById<TextView>(R.id.tv_aau_btn_check).setOnClickListener { p.versionCheck() }
    }

    override fun versionCheckSuccess(result: JSONObject) {
        val version = result.getString("and_version") ?: ""
        val newer = version.split(".").map { it.toIntOrNull() ?: 0 }
            .zip(BuildConfig.VERSION_NAME.split(".").map { it.toInt() })
            .firstOrNull { (a, b) -> a != b }?.let { (a, b) -> a > b } ?: false
        if (newer) UpdateVersionDialog(this, R.style.Dialog, result.getString("update_desc") ?: "",
            result.getString("update_flag") ?: "", result.getString("android_url") ?: "", version).show()
        else ToastUtils.getInstance().showShortToast("已是最新版本")
    }
}
