/*
 * Runs the coupon write-off screen: the user types or scans a coupon code and submits it to open
 * the detail screen, while a pull-to-refresh list below shows write-off history pages loaded by
 * the presenter. The presenter reports pages back through showHistory or showHistoryFailed.
 * p.isRefresh, set by the presenter, decides whether a page replaces or extends the list. The
 * forResult flag connects the scanner launch, the submit click and onRestart, so that the list is
 * not reloaded when the user comes back from the scanner.
 */
package com.hk.talrelin.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.bean.WriteOffHistoryBean
import com.hk.talrelin.http.PageBean
import com.hk.talrelin.mvp.p.WriteOffFranchiseeCouponPresenterNew
import com.hk.talrelin.mvp.v.IWriteOffFranchiseeCouponView
import com.hk.talrelin.util.DividerItemDecoration
import com.hk.talrelin.util.bindLifecycle
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_smart_business_write_off.*

class WriteOffFranchiseeCouponActivity : BaseMvpActivityKt<WriteOffFranchiseeCouponPresenterNew>(), IWriteOffFranchiseeCouponView {

    private val adapter by lazy { WriteOffHistoryAdapter(R.layout.item_franchisee_coupon_history) }
    // true while returning from the scanner, so onRestart does not reload the list
    private var forResult = false

    // On load-more, a page shorter than data.size ends paging: for example, 7 items when size is
    // 10 shows no-more-data, and so does a null or empty list.
    override fun showHistory(data: PageBean<WriteOffHistoryBean>) {
        if (p.isRefresh) {
            refresh.finishRefresh(true)
            // A refresh replaces the whole adapter contents with the new page instead of appending
            // it.
            adapter.setNewInstance(data.list?.toMutableList())
        } else {
            refresh.finishLoadMore(true)
            data.list?.apply { adapter.addData(this) }
            if (data.list == null || data.list.isEmpty() ||
                    data.list.size < data.size) {
                refresh.finishLoadMoreWithNoMoreData()
            }
        }
    }

    // Both spinners are stopped as failed because this callback does not say whether a refresh or
    // a load-more failed; code and msg are ignored.
    override fun showHistoryFailed(code: String, msg: String) {
        refresh.finishRefresh(false)
        refresh.finishLoadMore(false)
    }

    override fun initView() {
        tb_toolbar.setTitle("核销优惠券")
        tb_toolbar.navigationClicks().bindLifecycle(this).subscribe {
            finish()
        }
        // Pull-down calls p.refresh and pull-up calls p.writeOffHistory; showHistory tells their
        // answers apart only through p.isRefresh.
        refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p.writeOffHistory()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                p.refresh()
            }
        })
        records.adapter = adapter
        adapter.setEmptyView(R.layout.view_franchisee_empty)
        records.addItemDecoration(DividerItemDecoration(this, 1, false))
        initClicks()
        // Triggers onRefresh above, which makes the first history load.
        refresh.autoRefresh()
    }

    private fun initClicks() {
        // Submit stays disabled while the code field is empty.
        coupon.textChanges().map { it.isNotEmpty() }.bindLifecycle(this).subscribe {
            submit.isEnabled = it
        }
        scan.clicks().bindLifecycle(this).subscribe {
            // The scanner opens only when camera permission is granted; a denial does nothing.
            RxPermissions(this).request(Manifest.permission.CAMERA).bindLifecycle(this).subscribe {
                if (it) {
                    val bundle = Bundle()
                    bundle.putString("from", javaClass.simpleName)
                    forResult = true
                    startActivityForResult(ScanCodeActivity::class.java, bundle, ScanCodeActivity.SCAN_RESULT_CODE)
                }
            }
        }
        // The field is cleared and forResult reset, so coming back from the detail screen reloads
        // the history.
        submit.clicks().map { coupon.text.toString() }.bindLifecycle(this).subscribe {
            FranchiseeCouponDetailActivity.start(this, it)
            coupon.text.clear()
            forResult = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The scanner must return SCAN_RESULT_CODE as its result code too; filling the field
        // enables submit through the text watcher.
        if (requestCode == ScanCodeActivity.SCAN_RESULT_CODE && resultCode == ScanCodeActivity.SCAN_RESULT_CODE) {
            coupon.setText(data!!.getStringExtra("scanResult"))
        }
    }

    // Reloads the history on each return to this screen unless a scan happened since the last
    // submit.
    override fun onRestart() {
        super.onRestart()
        if (!forResult) {
            refresh.autoRefresh()
        }
    }

    override fun initPresenter() {
        p = WriteOffFranchiseeCouponPresenterNew(this, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_smart_business_write_off
    }

}
