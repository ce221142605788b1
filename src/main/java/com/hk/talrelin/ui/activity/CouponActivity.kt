/*
 * Lists coupons page by page and, when a row's spread button is tapped, requests a share QR code
 * and shows it in a dialog that can save its own view to the gallery. page and requestMap hold the
 * request state. load records the page, writes it into the map next to the "type" from the
 * userType extra, and calls couponList. The success and failure callbacks then read page to choose
 * between replacing rows, appending them or rolling back.
 */
package com.hk.talrelin.ui.activity

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.AddMemberBean
import com.hk.talrelin.bean.CouponListBean
import com.hk.talrelin.mvp.p.CouponActivityPresenter
import com.hk.talrelin.mvp.v.ICouponActivityView
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.ToastUtils
import com.hk.talrelin.widget.CouponQrDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_coupon.*

//优惠券
class CouponActivity : BaseMvpActivity<CouponActivityPresenter>(), ICouponActivityView {

    // 1-based page of the most recent list request.
    private var page = 1
    // Title of the coupon whose spread was last requested, held until couponSpreadSuccess builds
    // the dialog.
    private var spreadTitle = ""
    private val requestMap = mutableMapOf<String, String>()
    // Maps couponType "1", "2" and "3" and status 0, 1 and 2 to labels, and any other value shows
    // as empty text.
    private val adapter by lazy {
        object : BaseQuickAdapter<CouponListBean.Data, BaseViewHolder>(R.layout.item_coupon_list) {
            override fun convert(holder: BaseViewHolder, item: CouponListBean.Data) {
                holder.setText(R.id.tv_icl_title, item.title)
                    .setText(R.id.tv_icl_type, when (item.couponType) { "1" -> "折扣券" "2" -> "代金券" "3" -> "兑换券" else -> "" })
                    .setText(R.id.tv_icl_time, "有效期：${item.beginTimestamp}至${item.endTimestamp}")
                    .setText(R.id.tv_icl_status, when (item.status) { 0 -> "未开始" 1 -> "进行中" 2 -> "已结束" else -> "" })
            }
        }.apply { addChildClickViewIds(R.id.tv_icl_spread) }
    }

    override fun getLayoutId(): Int = R.layout.activity_coupon

    override fun initPresenter() {
        p = CouponActivityPresenter(this, this)
    }

    override fun initView() {
        tb_toolbar.title = "优惠券"
        tb_toolbar.setNavigationOnClickListener { finish() }
        records.adapter = adapter
        // Stores the title before the request because the spread reply is handled later, in
        // couponSpreadSuccess.
        adapter.setOnItemChildClickListener { _, _, position ->
            spreadTitle = adapter.getItem(position).title ?: ""
            p.couponSpread(adapter.getItem(position).id)
        }
        refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) = load(1)
            override fun onLoadMore(refreshLayout: RefreshLayout) = load(page + 1)
        })
        // Set once, and every later load reuses the same type entry in requestMap.
        requestMap["type"] = intent.getStringExtra("userType") ?: ""
        load(1)
    }

    // Sets this.page before the request so the callbacks see the page that was asked for. For
    // example, onLoadMore while on page 2 sets page to 3.
    private fun load(page: Int) {
        this.page = page
        requestMap["page"] = page.toString()
        p.couponList(requestMap)
    }

    override fun couponListSuccess(datas: CouponListBean) {
        if (page == 1) {
            refresh.finishRefresh(true)
            adapter.setNewInstance(datas.data?.toMutableList())
        } else {
            refresh.finishLoadMore(true)
            adapter.addData(datas.data ?: listOf())
        }
        // Load more stays on while fewer rows are shown than total, and a null total counts as 0.
        // For example, 20 rows against a total of 45 keeps it on.
        refresh.setEnableLoadMore(adapter.itemCount < datas.total ?: 0)
    }

    override fun couponListFailed() {
        // After a failed load more, page steps back so the next attempt requests the same page
        // again, while page 1 stays 1. Both finish calls run because either gesture may be in
        // progress.
        if (page > 1) page--
        refresh.finishRefresh(false)
        refresh.finishLoadMore(false)
    }

    override fun couponSpreadSuccess(data: AddMemberBean) {
        CouponQrDialog(this, R.style.Dialog, data.qr, SPUtils.getInstance().getString("MERCHANT_NAME"), spreadTitle) {
            // The success toast appears only when save2Album returns non-null.
            if (ImageUtils.save2Album(ImageUtils.view2Bitmap(it), Bitmap.CompressFormat.JPEG) != null) {
                ToastUtils.getInstance().showShortToast("保存成功")
            }
        }.show()
    }
}
