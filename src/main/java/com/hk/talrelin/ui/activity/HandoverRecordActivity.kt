/*
 * Lists shift handover records page by page, 20 per request, each row showing staff and store,
 * start and end time, and amount. Rows are raw fastjson objects that the adapter reads by key.
 * load() stores the requested page before calling the presenter. The success and failure callbacks
 * use that page to replace the list, append to it, or roll the page back. shiftRecord is called
 * with null for its first three arguments.
 */
package com.hk.talrelin.ui.activity

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.mvp.p.HandoverRecordActivityPresenter
import com.hk.talrelin.mvp.v.IHandoverRecordActivityView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 交班记录
 */
class HandoverRecordActivity : BaseMvpActivity<HandoverRecordActivityPresenter>(), IHandoverRecordActivityView {

    /**
     * Last requested page; a failed load-more steps it back.
     */
    private var page = 1
    private val listAdapter = object : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_handover_record) {
        override fun convert(holder: BaseViewHolder, item: JSONObject) {
            holder.setText(R.id.tv_ihr_name, "${item.getString("staff_name")}（${item.getString("store_name")}）")
                .setText(R.id.tv_ihr_time, "${item.getString("start_at")} ~ ${item.getString("end_at")}")
                .setText(R.id.tv_ihr_amount, "交易金额：${item.getString("amount")}")
        }
    }

    override fun initPresenter() {
        p = HandoverRecordActivityPresenter(this, this)
    }

    override fun getLayoutId(): Int = R.layout.activity_handover_record

    override fun initView() {
        findViewById<Toolbar>(R.id.tb_toolbar).title = "交班记录"
        setSupportActionBar(findViewById(R.id.tb_toolbar))
        findViewById<RecyclerView>(R.id.rv_ahr).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = listAdapter
        }
        listAdapter.setEmptyView(R.layout.layout_default_list)
        findViewById<SmartRefreshLayout>(R.id.srl_ahr).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) = load(page + 1, false)
            override fun onRefresh(refreshLayout: RefreshLayout) = load(1, false)
        })
        load(1, true)
    }

    private fun load(page: Int, showDialog: Boolean) {
        this.page = page
        p.shiftRecord(null, null, null, page, 20, showDialog)
    }

    override fun shiftRecordSuccess(shiftRecord: JSONObject) {
        val srl = findViewById<SmartRefreshLayout>(R.id.srl_ahr)
        // A missing "data" array becomes an empty list, so a page with no rows still finishes the
        // gesture normally.
        val list = shiftRecord.getJSONArray("data")?.toJavaList(JSONObject::class.java) ?: mutableListOf()
        // Page 1 comes from the first load or a refresh and replaces the list; any later page is
        // appended.
        if (page == 1) {
            srl.finishRefresh(true)
            listAdapter.setNewInstance(list)
        } else {
            srl.finishLoadMore(true)
            listAdapter.addData(list)
        }
        // getIntValue gives 0 for a missing total, which turns load-more off; for example, 20
        // shown of 37 keeps it on.
        srl.setEnableLoadMore(listAdapter.data.size < shiftRecord.getIntValue("total"))
    }

    override fun shiftRecordFailed(code: String, msg: String) {
        // Undoes the page step of a failed load-more; on a refresh the page is already 1.
        if (page > 1) page--
        findViewById<SmartRefreshLayout>(R.id.srl_ahr).finishRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.srl_ahr).finishLoadMore(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
