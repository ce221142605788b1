/*
 * Shows a store's customer totals and a paged list of customers, where tapping a customer inserts
 * its order records right below it and tapping it again removes them. The presenter holds storeNum
 * and page and drives loading. showStatistics, showCustomers, showRecords and loadDataError are
 * its callbacks. Customer and record rows share one adapter as view types 1 and 2. Each
 * CustomerBean keeps the records it currently shows, so they can be found again and removed.
 */
package com.hk.talrelin.ui.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.CustomerBean
import com.hk.talrelin.bean.CustomerListBean
import com.hk.talrelin.bean.CustomerRecordBean
import com.hk.talrelin.mvp.p.CustomerStatisticsPresenter
import com.hk.talrelin.mvp.v.ICustomerStatisticsView
import com.hk.talrelin.widget.CustomerStatisticsRecordView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_customer_statistics.*

/**
 * 顾客统计: today's customer figures and the paged customer list; a tap on a customer shows its orders.
 */
class CustomerStatisticsActivity : BaseMvpActivity<CustomerStatisticsPresenter>(), ICustomerStatisticsView {
    companion object {
        fun start(context: Context, storeNum: String?) {
            context.startActivity(Intent(context, CustomerStatisticsActivity::class.java).putExtra("storeNum", storeNum))
        }
    }

    private val adapter = CustomerAdapter()
    /** The customer whose orders were asked for last. */
    private var opened: CustomerBean? = null

    override fun getLayoutId(): Int = R.layout.activity_customer_statistics

    override fun initPresenter() {
        p = CustomerStatisticsPresenter(this, this)
    }

    override fun initView() {
        tb_toolbar.title = "顾客统计"
        setSupportActionBar(tb_toolbar)
        tb_toolbar.setNavigationOnClickListener { finish() }
        // Must be set before loadData so the requests use it, and a missing extra gives "".
        p.storeNum = intent.getStringExtra("storeNum") ?: ""
        rv_acs.layoutManager = LinearLayoutManager(this)
        rv_acs.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position] as? CustomerBean ?: return@setOnItemClickListener
            // An empty records list means the customer is collapsed, so its orders are fetched.
            // Otherwise those exact record objects are removed from the adapter data and from the
            // bean, followed by a full refresh.
            if (item.records.isEmpty()) {
                opened = item
                p.loadRecord(item.open_id)
            } else {
                adapter.data.removeAll(item.records)
                item.records.clear()
                adapter.notifyDataSetChanged()
            }
        }
        srl_acs.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) = p.refresh()
            override fun onLoadMore(refreshLayout: RefreshLayout) = p.loadMore()
        })
        p.loadData()
    }

    override fun showStatistics(json: JSONObject) {
        tv_acs_customer_count.text = json.getString("coustomer_count")
        tv_acs_deal_count.text = json.getString("deal_count")
        tv_acs_deal_amount.text = json.getString("deal_amount")
    }

    override fun showCustomers(data: CustomerListBean) {
        // Page 1 replaces every row, including expanded records, and re-enables load more.
        if (p.page == 1) {
            adapter.setList(data.list)
            srl_acs.setNoMoreData(false)
        } else {
            adapter.addData(data.list)
        }
        srl_acs.finishRefresh()
        srl_acs.finishLoadMore()
        // Only customer rows count, since expanded record rows also sit in adapter.data. For
        // example, 20 customers plus 5 shown records against a total of 20 ends paging.
        if (adapter.data.count { it is CustomerBean } >= data.total) srl_acs.finishLoadMoreWithNoMoreData()
    }

    // Records go on the bean so a later tap can collapse them. They are inserted right after the
    // customer, so a customer at index 3 gets its records from index 4 onward.
    override fun showRecords(data: List<CustomerRecordBean>) {
        val item = opened ?: return
        item.records.addAll(data)
        adapter.addData(adapter.data.indexOf(item) + 1, data)
    }

    override fun loadDataError() {
        srl_acs.finishRefresh(false)
        srl_acs.finishLoadMore(false)
    }

    // Each item must report type 1 or 2 through MultiItemEntity to get one of these layouts.
    private class CustomerAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {
        init {
            addItemType(1, R.layout.item_customer_statistics)
            addItemType(2, R.layout.item_customer_statistics_record)
        }

        override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
            // A customer row shows its icon resource, payType as the name, the deal count followed
            // by 笔, and the amount.
            if (item is CustomerBean) {
                holder.setImageResource(R.id.iv_ics_icon, item.icon)
                    .setText(R.id.tv_ics_name, item.payType)
                    .setText(R.id.tv_ics_count, "${item.deal_count}笔")
                    .setText(R.id.tv_ics_amount, item.deal_amount)
            } else if (item is CustomerRecordBean) {
                // A record row passes its pay time and amount to the custom record view.
                holder.getView<CustomerStatisticsRecordView>(R.id.csrv_ics).setValue(item.pay_at, item.deal_mount)
            }
        }
    }
}
