/*
 * Shows a paged list of redemption records and lets the user type or scan a coupon code to look it
 * up. The presenter's getRedeemList callback fills the adapter, and netError ends the
 * pull-to-refresh and load-more animations as failed. Submitting the code calls p.detail, and
 * getDetailInfo then opens RedeemDetailActivity with the result and the current input text.
 * Scanning first asks for camera permission and then starts ScanCodeActivity for a result, and
 * onActivityResult writes the returned code into the input.
 */
package com.hk.talrelin.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.bean.RedeemDetailBean
import com.hk.talrelin.bean.RedeenListBean
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.http.PageBean
import com.hk.talrelin.mvp.p.RedeemPresenter
import com.hk.talrelin.mvp.v.IRedeemView
import com.hk.talrelin.util.bindLifecycle
import com.jakewharton.rxbinding3.widget.textChanges
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_redeem.*

class RedeemActivity : BaseMvpActivityKt<RedeemPresenter>(), IRedeemView {
    // Built on first use. The empty-view layout appears whenever the list has no items.
    private val adapter by lazy {
        RedeemAdapter(R.layout.item_redeem).apply {
            setEmptyView(R.layout.layout_redeem_list_default)
        }
    }


    private fun viewClick() {
        tb_toolbar.setNavigationOnClickListener {
            finish()
        }
        submit.clicksFirst {
            // Sends the trimmed text, so surrounding spaces never reach the presenter.
            p.detail(coupon.text.toString().trim())
        }
    }

    override fun initPresenter() {
        p = RedeemPresenter(this, this)
    }

    @SuppressLint("CheckResult")
    override fun getRedeemList(data: PageBean<RedeenListBean>) {
        data.list?.let {
            // Page 1 replaces the whole list, as after a pull-to-refresh. Every later page is
            // appended.
            if (data.page == 1) {
                adapter.setNewInstance(it.toMutableList())
            } else {
                adapter.addData(it)
            }

        }
        // For example, once 40 of 40 records are loaded, the footer switches to the no-more-data
        // state.
        if (adapter.data.size == data.total) {
            refresh.finishLoadMoreWithNoMoreData()
        }
        refresh.finishLoadMore()
        refresh.finishRefresh()
    }

    override fun netError() {
        // Passing false ends both animations as failed instead of successful.
        refresh.finishLoadMore(false)
        refresh.finishRefresh(false)
    }

    override fun getDetailInfo(data: RedeemDetailBean) {
        // Passes the input text as typed. The detail screen later uses it as the code to consume.
        RedeemDetailActivity.start(mContext, data, coupon.text.toString())
    }

    override fun initView() {
        tb_toolbar.setTitle("积分兑换礼品")
        viewClick()
        records.adapter = adapter
        //下拉刷新加载更多
        p.refresh()
        // A pull reloads from the first page, while load-more asks the presenter for the next
        // page.
        refresh.setOnRefreshListener {
            p.refresh()
        }
        refresh.setOnLoadMoreListener {
            p.loadData()
        }
        scan.clicksFirst {
            RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .bindLifecycle(this)
                .subscribe { granted ->
                    if (granted) {
                        val bundle = Bundle()
                        // Puts this class's simple name under the "from" key for the scanner
                        // screen.
                        bundle.putString("from", this.javaClass.simpleName)
                        // The request code is matched again in onActivityResult.
                        startActivityForResult(ScanCodeActivity::class.java, bundle, SCAN_CODE_REQUEST_CODE)
                    }
                }

        }
        coupon.textChanges().bindLifecycle(this).subscribe {
            // The button is enabled only while the trimmed text is non-empty, so input of only
            // spaces keeps it disabled.
            submit.isEnabled = it.trim().isNotEmpty()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SCAN_CODE_REQUEST_CODE && resultCode == RESULT_OK) {
            // A null intent or a missing extra sets empty text, which disables submit through the
            // watcher above.
            coupon.setText(data?.getStringExtra("codeResult") ?: "")
        }
    }

    companion object {
        const val SCAN_CODE_REQUEST_CODE = 1000
        fun start(c: Context) {
            c.startActivity(Intent(c, RedeemActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_redeem
    }
}
