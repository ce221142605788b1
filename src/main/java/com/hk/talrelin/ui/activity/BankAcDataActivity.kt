/*
 * Shows one promotion's statistics as expandable day rows, where each day opens into its orders
 * loaded page by page, and a time-range filter replaces the list with one summary row. The
 * presenter `p` holds the shared query state (promotionId, page, orderStart, orderEnd, size). Each
 * request sets those fields first, and its callback feeds nodes into BankAcDataAdapter. Choosing a
 * range in ChooseTimeActivity turns on pull-to-refresh and load-more, which both run
 * filterRequest.
 */
package com.hk.talrelin.ui.activity

import android.content.Context
import android.content.Intent
import com.chad.library.adapter.base.entity.node.BaseNode
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.bean.BankAcDataBean
import com.hk.talrelin.bean.BankAcFootterBean
import com.hk.talrelin.bean.BankAcStatsBean
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.p.BankAcDataPresenter
import kotlinx.android.synthetic.main.activity_bank_ac_data.*

class BankAcDataActivity : BaseMvpActivityKt<BankAcDataPresenter>(), IBaseView {

    private val adapter = BankAcDataAdapter()

    // Set to true by the first filter response and never cleared, so after filtering, taps on day
    // rows and footers are ignored.
    var isFilter = false;

    override fun getLayoutId(): Int {
        return R.layout.activity_bank_ac_data
    }

    override fun initPresenter() {
        p = BankAcDataPresenter(this, this)
    }

    override fun initView() {
        tb_toolbar.title = "活动数据"
        tb_toolbar.setNavigationOnClickListener {
            finish()
        }

        name.text = intent.getStringExtra("name")
        time.text = intent.getStringExtra("time")
        timeFilter.clicksFirst {
            startActivityForResult(ChooseTimeActivity::class.java, null, ChooseTimeActivity.CHOOSE_TIME_REQUEST_CODE)
        }

        // A missing "id" extra becomes an empty string.
        p.promotionId = intent.getStringExtra("id") ?: ""


        // The first load replaces the whole list with the per-day stat nodes.
        p.bankAcStats {
            adapter.setNewInstance(it as MutableList<BaseNode>)

        }


        recyclerView.adapter = adapter
        adapter.addChildClickViewIds(R.id.open)
        adapter.setOnItemClickListener { _, _, position ->

            if (isFilter) return@setOnItemClickListener
            when (val item = adapter.data[position]) {
                is BankAcStatsBean -> {
                    // An expanded day collapses without reloading. A collapsed day reloads from
                    // page 0.
                    if (item.isExpanded) {
                        adapter.collapse(position)
                    } else {
                        p.page = 0
                        // The query covers the whole day: day D becomes "D 00:00:00" to "D
                        // 23:59:59".
                        p.orderStart = item.day + " 00:00:00"
                        p.orderEnd = item.day + " 23:59:59"
                        p.bankAcOrders {
                            // Page 1 means a fresh load, so the day's old children are discarded
                            // before the orders are added.
                            if (it.page == 1) {
                                item.childNode = ArrayList()
                            }
                            adapter.nodeAddData(item, item.childNode.size, it.list as MutableList<BaseNode>)
                            // A footer follows the orders. With size 20 and only 7 rows returned,
                            // it reads "没有更多数据" and its flag is false, so tapping it does nothing.
                            adapter.nodeAddData(item, item.childNode.size, BankAcFootterBean(if (it.list?.size != p.size) "没有更多数据" else "加载更多", it.list?.size == p.size))
                            // Expanding this day collapses any other open day.
                            adapter.expandAndCollapseOther(position)

                        }
                    }
                }
                is BankAcFootterBean -> {
                    if (item.haoNext) {
                        // Finds the footer's owning day row, so the next page is inserted under
                        // that day. The page and day range come from the last expand.
                        val parentNode = adapter.data[adapter.findParentNode(position)] as BankAcStatsBean
                        p.bankAcOrders {
                            // insert before the footer node
                            adapter.nodeAddData(parentNode, parentNode.childNode.size - 1, it.list as MutableList<BankAcDataBean>)
                        }
                    }
                }
            }
        }

        smartRefreshLayout.setOnRefreshListener {
            // Refresh restarts at page 0. Load-more reuses whatever page value the presenter
            // holds.
            p.page = 0
            filterRequest()
        }
        smartRefreshLayout.setOnLoadMoreListener {
            filterRequest()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ChooseTimeActivity.CHOOSE_TIME_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            smartRefreshLayout.setEnableRefresh(true)
            smartRefreshLayout.setEnableLoadMore(true)
            p.orderStart = data?.getStringExtra("startTime") ?: ""
            p.orderEnd = data?.getStringExtra("endTime") ?: ""
            // A new range starts again from the first page.
            p.page = 0
            filterRequest()
        }
    }

    private fun filterRequest() {
        p.bankAcFilter({ bankAcStatsBean, it ->
            isFilter = true
            // With summary stats, the list is rebuilt as one expanded row labelled "start 至 end".
            // Without them, rows are appended to the existing first row.
            if (bankAcStatsBean != null) {
                val date = "${p.orderStart} 至 ${p.orderEnd}"
                val reduceAmount = bankAcStatsBean.reduceAmount
                val dealCount = bankAcStatsBean.dealCount
                val bean = BankAcStatsBean(date, dealCount, null, reduceAmount, ArrayList())
                bean.isExpanded = true;
                adapter.setNewInstance(mutableListOf<BaseNode>(bean))
            }
            // Relies on the summary row already being at index 0.
            val parent = adapter.data[0]
            val parentNode = adapter.data[0]
            val childNodeSize = parentNode.childNode!!.size
            adapter.nodeAddData(parent, childNodeSize, it.list as MutableList<BankAcDataBean>)
            // A full page, where the list size equals `size`, keeps paging open. A shorter page
            // marks that no more data remains.
            if (it.size == it.list?.size) {
                smartRefreshLayout.finishRefresh(true)
                smartRefreshLayout.finishLoadMore(true)
            } else {
                smartRefreshLayout.finishRefreshWithNoMoreData()
                smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        },
        {
            // On failure, both indicators stop and are marked as unsuccessful.
            smartRefreshLayout.finishRefresh(false)
            smartRefreshLayout.finishLoadMore(false)
        })
    }


    companion object {
        /**
         * Passes name, time and id as the extras that initView reads.
         */
        fun start(c: Context, name: String, time: String, id: String) {

            c.startActivity(
                Intent(c, BankAcDataActivity::class.java)
                    .putExtra("name", name)
                    .putExtra("time", time)
                    .putExtra("id", id)
            )

        }
    }
}
