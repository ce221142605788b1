/*
 * Shows one store's details. initView takes "storeNum" and "storeName" from the intent and asks
 * the presenter for storeInfo. storeInfoSuccess fills the labelled views, keeps the reply as a
 * JSON string and shows the edit button, which opens AddStoreActivity with that string. The same
 * request runs again in onRestart, so edits show when the user comes back. A failed request hides
 * the edit button.
 */
package com.hk.talrelin.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.p.StoreInfoActivityPresenter
import com.hk.talrelin.mvp.v.IStoreInfoActivityView

/**
 * 门店详情
 */
class StoreInfoActivity : BaseMvpActivity<StoreInfoActivityPresenter>(), IStoreInfoActivityView {

    private var storeNum: String? = null
    /**
     * Set only by storeInfoSuccess. Before a successful reply it is null, and that null is what
     * the edit button would pass on.
     */
    private var dataJson: String? = null

    override fun initPresenter() {
        p = StoreInfoActivityPresenter(this, this)
    }

    override fun getLayoutId(): Int = R.layout.activity_store_info

    override fun initView() {
        storeNum = intent.getStringExtra("storeNum")
        findViewById<Toolbar>(R.id.tb_toolbar).title = intent.getStringExtra("storeName")
        setSupportActionBar(findViewById(R.id.tb_toolbar))
        findViewById<TextView>(R.id.tv_asti_btn_edit).clicksFirst {
            startActivity(AddStoreActivity::class.java, Bundle().apply { putString("dataJson", dataJson) })
        }
        p.storeInfo(storeNum)
    }

    override fun storeInfoSuccess(json: JSONObject) {
        dataJson = json.toJSONString()
        // The name in the reply replaces the title taken from the intent's "storeName".
        findViewById<Toolbar>(R.id.tb_toolbar).title = json.getString("store_name")
        findViewById<TextView>(R.id.tv_asti_name).text = "门店名称：" + json.getString("store_name")
        findViewById<TextView>(R.id.tv_asti_num).text = "门店编号：" + json.getString("store_num")
        findViewById<TextView>(R.id.tv_asti_phone).text = "门店电话：" + json.getString("phone")
        // store_area.name is a JSON array joined with "-". For example, ["A","B","C"] is shown as
        // "A-B-C".
        findViewById<TextView>(R.id.tv_asti_area).text = "门店区域：" +
                TextUtils.join("-", json.getJSONObject("store_area").getJSONArray("name"))
        findViewById<TextView>(R.id.tv_asti_address).text = "街道地址：" + json.getString("store_address")
        // When staff_keeper is absent, or its name is null or empty, the text falls back to
        // "暂未分配". group_name on the next line follows the same rule.
        findViewById<TextView>(R.id.tv_asti_manager).text = "店长：" +
                (json.getJSONObject("staff_keeper")?.getString("name").takeUnless { it.isNullOrEmpty() } ?: "暂未分配")
        findViewById<TextView>(R.id.tv_asti_group).text = "所属分组：" +
                (json.getJSONObject("group_name")?.getString("name").takeUnless { it.isNullOrEmpty() } ?: "暂未分配")
        findViewById<TextView>(R.id.tv_asti_status).text = "门店状态：" + json.getJSONObject("store_status").getString("name")
        // Made visible here, once dataJson holds the reply.
        findViewById<TextView>(R.id.tv_asti_btn_edit).visibility = View.VISIBLE
    }

    override fun storeInfoFailed(code: String, msg: String) {
        findViewById<TextView>(R.id.tv_asti_btn_edit).visibility = View.GONE
    }

    /**
     * onRestart runs when the user comes back from another screen such as AddStoreActivity, so the
     * details are requested again.
     */
    override fun onRestart() {
        super.onRestart()
        p.storeInfo(storeNum)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
