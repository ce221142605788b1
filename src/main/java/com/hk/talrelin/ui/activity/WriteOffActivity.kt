/*
 * Lets a user type or scan a coupon code, look up its write-off detail through the presenter and
 * open the detail screen, while showing a paged list of past write-off records. The list state
 * lives in page and requestMap. onStart and pull-to-refresh reset page to 1, and load-more
 * advances it. The presenter's list callbacks then replace or append adapter data based on page. A
 * detail whose coupon names applicable stores needs a second getStores call before the activity
 * navigates.
 */
package com.hk.talrelin.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.CouponWriteOffDetailBean
import com.hk.talrelin.bean.CouponWriteOffListBean
import com.hk.talrelin.mvp.p.WriteOffActivityPresenter
import com.hk.talrelin.mvp.v.IWriteOffActivityView
import com.hk.talrelin.util.bindToLifecycle
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_write_off_coupon.*

//扫描核销
class WriteOffActivity : BaseMvpActivity<WriteOffActivityPresenter>(), IWriteOffActivityView {

    override fun initPresenter() {
        p = WriteOffActivityPresenter(this, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code and the result code must both equal SCAN_RESULT_CODE. The scanned text
        // replaces the field's contents, which re-runs the submit enable check below.
        if (requestCode == ScanCodeActivity.SCAN_RESULT_CODE && resultCode == ScanCodeActivity.SCAN_RESULT_CODE) {
            coupon.setText(data!!.getStringExtra("scanResult"))
        }
    }

    override fun initView() {
        tb_toolbar.title = "核销优惠券"
        tb_toolbar.setNavigationOnClickListener { finish() }
        coupon.textChanges()
                .subscribe {
                    // Submit stays disabled while the field is empty or only whitespace, so the
                    // detail lookup is not sent with a blank code.
                    submit.isEnabled = it.trim().isNotEmpty()
                }
        records.adapter = adapter
        records.isNestedScrollingEnabled = false
        refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                // Only the page key changes here; the type key set in onStart stays in the same
                // map.
                requestMap["page"] = page.toString()
                p!!.couponWriteOffList(requestMap)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page counter moves forward before the request and is rolled back if the
                // request fails.
                page++
                requestMap["page"] = page.toString()
                p!!.couponWriteOffList(requestMap)
            }
        })
        initClicks()
    }

    private fun initClicks() {
        scan.clicks()
                .bindToLifecycle(this)
                .subscribe {
                    RxPermissions(this)
                            .request(Manifest.permission.CAMERA)
                            .bindToLifecycle(this)
                            .subscribe {
                                if (it) {
                                    val bundle = Bundle()
                                    bundle.putString("from", this.javaClass.simpleName)
                                    // The result comes back to onActivityResult under this same
                                    // request code.
                                    startActivityForResult(ScanCodeActivity::class.java, bundle, ScanCodeActivity.SCAN_RESULT_CODE)
                                }
                            }
                }
        submit.clicks()
                .subscribe {
                    p!!.couponWriteOffDetail(coupon.text.toString().trim())
                }
    }

    override fun couponWriteOffDetailSuccess(data: CouponWriteOffDetailBean) {
        // A missing coupon or an empty applyStore list navigates at once. Otherwise the presenter
        // fetches the stores first, and getStoresSuccess navigates.
        if (data.coupon?.applyStore.isNullOrEmpty()) {
            val bundle = Bundle()
            bundle.putString("userType", intent.getStringExtra("userType"))
            bundle.putSerializable("data", data)
            bundle.putString("couponCode", coupon.text.toString().trim())
            startActivity(WriteOffDetailActivity::class.java, bundle)
        } else {
            val mMap = mutableMapOf<String, List<String>>()
            mMap["store_nums"] = data.coupon?.applyStore!!
            p?.getStores(data, mMap)
        }
    }

    override fun couponWriteOffListSuccess(data: CouponWriteOffListBean) {
        // The page value shows which request answered: 1 replaces the list and ends a refresh, and
        // anything higher appends and ends a load-more.
        if (page == 1) {
            refresh.finishRefresh(true)
            adapter.setNewData(data.data)
        } else {
            refresh.finishLoadMore(true)
            adapter.addData(data.data?.toMutableList() ?: mutableListOf())
        }
        // The elvis operator binds tighter than the comparison, so a null total counts as 0 and
        // disables load-more. For example, 20 rows shown of a total of 45 keep load-more enabled.
        refresh.setEnableLoadMore(adapter.itemCount < data.total ?: 0)
    }

    override fun couponWriteOffListFailed() {
        if (page > 1) page--
        refresh.finishRefresh(false)
        refresh.finishLoadMore(false)
    }

    // This builds the same bundle as the no-store branch, using the data the presenter returns.
    override fun getStoresSuccess(data: CouponWriteOffDetailBean) {
        val bundle = Bundle()
        bundle.putString("userType", intent.getStringExtra("userType"))
        bundle.putSerializable("data", data)
        bundle.putString("couponCode", coupon.text.toString().trim())
        startActivity(WriteOffDetailActivity::class.java, bundle)
    }

    private var page = 1
    private val requestMap = mutableMapOf<String, String>()
    private val adapter: WriteOffAdapter by lazy { WriteOffAdapter(R.layout.item_write_off_list) }

    // This runs on every return to the screen, including from the scanner, so the list reloads
    // from page 1 each time.
    override fun onStart() {
        super.onStart()
        page = 1
        requestMap["page"] = page.toString()
        requestMap["type"] = intent.getStringExtra("userType") ?: ""
        p!!.couponWriteOffList(requestMap)
    }

    override fun getLayoutId(): Int = R.layout.activity_write_off_coupon

}
