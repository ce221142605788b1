/*
 * Shows the merchant's agreement list and, for the admin role only, a button that opens the
 * basic-info screen. initView reads the role and the stored merchant and staff numbers. It then
 * always requests the agreement list, and requests basic info only when the role is admin. The
 * presenter answers through the three success callbacks. basicInfo is held until the button is
 * tapped, when it is handed on as a JSON string. Tapping a list row requests that agreement's
 * detail, whose reply opens ProtocolDetailActivity.
 */
package com.hk.talrelin.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.config.Roles
import com.hk.talrelin.mvp.p.MerchantInfoActivityPresenter
import com.hk.talrelin.mvp.v.IMerchantInfoActivityView
import com.hk.talrelin.util.SPUtils

/**
 * 商户资料（管理员）/嗨客协议：基础资料与协议列表
 */
class MerchantInfoActivity : BaseMvpActivity<MerchantInfoActivityPresenter>(), IMerchantInfoActivityView {

    /**
     * Set only by basicInfoSuccess. While it is null, the basic-info button does nothing. That
     * happens for a non-admin role, which never requests basic info, or before the reply arrives.
     */
    private var basicInfo: JSONObject? = null
    private val adapter = object : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_merchant_protocol) {
        override fun convert(holder: BaseViewHolder, item: JSONObject) {
            holder.setText(R.id.tv_imp_title, item.getString("title"))
        }
    }

    override fun getLayoutId() = R.layout.activity_merchant_info

    override fun initPresenter() {
        p = MerchantInfoActivityPresenter(this, this)
    }

    override fun initView() {
        val admin = Roles.role == Roles.ADMIN
        findViewById<Toolbar>(R.id.tb_toolbar).title = if (admin) "商户资料" else "嗨客协议"
        findViewById<Toolbar>(R.id.tb_toolbar).setNavigationOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_ami_btn_basic).visibility = if (admin) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_ami_btn_basic).setOnClickListener {
            basicInfo?.let { startActivity(BasicInfoActiity::class.java, Bundle().apply { putString("json", it.toJSONString()) }) }
        }
        findViewById<RecyclerView>(R.id.rv_ami).adapter = adapter
        // The row's "code" selects the agreement, and its "title" goes along with it.
        // protocolDetailSuccess puts its type argument into the detail screen as that screen's
        // title.
        adapter.setOnItemClickListener { _, _, position ->
            p.protocolDetail(adapter.data[position].getString("code"), adapter.data[position].getString("title"))
        }
        val merchantNum = SPUtils.getInstance().getString("MERCHANT_NUM")
        val staffNum = SPUtils.getInstance().getString("STAFF_NUM")
        if (admin) p.basicInfo(merchantNum, staffNum, Roles.role)
        p.protocolList(merchantNum, staffNum, Roles.role)
    }

    override fun basicInfoSuccess(basicInfo: JSONObject) {
        this.basicInfo = basicInfo
    }

    override fun protocolListSuccess(protocolListBean: JSONObject) {
        // A reply without a "list" array hands null to setNewInstance instead of a list.
        adapter.setNewInstance(protocolListBean.getJSONArray("list")?.toJavaList(JSONObject::class.java))
    }

    override fun protocolDetailSuccess(protocolDetailBean: JSONObject, type: String) {
        startActivity(ProtocolDetailActivity::class.java, Bundle().apply {
            putString("title", type)
            putString("url", protocolDetailBean.getString("url"))
        })
    }
}
