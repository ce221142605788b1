/*
 * Lists receipts in a RecyclerView with pull-to-refresh and load-more, above a total amount.
 * loadData asks the presenter for stats and a page of rows. Its callbacks set the total, replace
 * or append rows, and close both indicators, marking them failed on error. Tapping a row's share
 * view fetches share data and opens a dialog; tapping a receipt row opens its details.
 */
package com.hk.talrelin.ui.activity

import com.gyf.immersionbar.ImmersionBar
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.p.ReceiptPresenter
import com.hk.talrelin.widget.ReceiptShareDialog
import kotlinx.android.synthetic.main.activity_receipt.*

class ReceiptActivity : BaseMvpActivityKt<ReceiptPresenter>(), IBaseView {
    // Lazy, so the adapter is created on first use in initView, just before it is attached to the
    // RecyclerView.
    private val adapter by lazy { ReceiptAdapter() }
    override fun initView() {
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.titleBar(receipt_top)
        immersionBar.init()
        back.setOnClickListener {
            finish()
        }
        next.setOnClickListener {
            startActivity(CreatePaymentOrderActivity::class.java)
        }
        recycler_view.adapter = adapter
        adapter.addChildClickViewIds(R.id.share)
        loadData()
        // Refresh sets the presenter's page to 0 before reloading, while load-more reloads without
        // touching it, so the paging is left to the presenter.
        refresh.setOnRefreshListener {
            p.page = 0
            loadData()
        }
        refresh.setOnLoadMoreListener {
            loadData()
        }
        // Only the share view is registered for child clicks; a row without data sends an empty
        // id.
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.data[position].data
            p.shareReceipt(item?.id ?: "") {
                ReceiptShareDialog(this, it).show()
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Only receipt rows (CONTENT) open details. Tapping a date header row does nothing.
            if (item.itemType == ReceiptRvList.CONTENT) {
                val data = item.data
                ReceiptDetailsActivity.start(this, data?.id ?: "")
            }
        }
    }

    fun loadData() {
        p.receiptStats({
            amount.text = it
        }, {
            // Page 1 replaces the adapter's contents and any other page appends to them. Both
            // indicators are finished because one callback serves refresh and load-more alike.
            if (p.page == 1) {
                adapter.setNewInstance(it)
            } else {
                adapter.addData(it)
            }
            refresh.finishRefresh()
            refresh.finishLoadMore()
        }, {
            // On failure both indicators finish with success set to false, so the layout shows the
            // failed state.
            refresh.finishRefresh(false)
            refresh.finishLoadMore(false)
        })
    }

    override fun initPresenter() {

        p = ReceiptPresenter(this, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_receipt
    }
}
