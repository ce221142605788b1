/*
 * Shows a merchant operating report: summary amounts and counts, plus a ranked list of stores. The
 * data comes from OperateFragmentPresenter and is drawn in reportMerchantOperateSuccess.
 * requestMap holds the time filter together with sort_by and order. getInstance seeds it,
 * chooseTimeRequest replaces the time part, and every fetch path sends it to the presenter.
 * Tapping a sort header flips the order, resets the other header's icons and fetches again.
 * Tapping a store row opens StoreReportActivity. A sticky copy of the header bar appears once the
 * page scrolls past the in-page header.
 */
package com.hk.talrelin.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpFragment
import com.hk.talrelin.bean.ReportMerchantOperateBean
import com.hk.talrelin.config.Roles
import com.hk.talrelin.mvp.p.OperateFragmentPresenter
import com.hk.talrelin.mvp.v.IOperateFragmentView
import com.hk.talrelin.ui.activity.StoreReportActivity
import com.hk.talrelin.util.DecimalStyleUtils
import com.hk.talrelin.util.DividerItemDecoration
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_operate.*

class OperateFragment : BaseMvpFragment<OperateFragmentPresenter>(), IOperateFragmentView, View.OnClickListener {
    companion object {
        //商家总收入
        const val REVENUE = "revenue"
        //门店净收入
        const val NET_SALES = "net_sales"
        //升序
        const val ASC = "asc"
        //降序
        const val DESC = "desc"

        /**
         * requestTimeMap keeps the caller's map object itself, while requestMap gets a copy of its
         * entries. Sort keys added to requestMap later therefore never reach the map handed to
         * StoreReportActivity.
         */
        fun getInstance(requestTimeMap: HashMap<String, String>, showTime: String): OperateFragment {
            val fragment = OperateFragment()
            fragment.requestTimeMap = requestTimeMap
            fragment.requestMap.putAll(requestTimeMap)
            fragment.showTime = showTime
            return fragment
        }
    }

    // This is the adapter's backing list. Each successful fetch clears and refills it in place, so
    // the adapter, which holds this same list, sees the new rows.
    private val storeRankList = mutableListOf<ReportMerchantOperateBean.Store>()
    private val adapter by lazy { StoreRankAdapter(R.layout.item_fragment_report, storeRankList) }
    private val itemDecoration by lazy { DividerItemDecoration(context, 1, false) }

    //上一次数据排序
    private var sort = REVENUE
    // Sort and order start at revenue and descending. loadData writes them into requestMap before
    // the first fetch, so the first tap on a header switches to ascending.
    private var order = DESC
    //时间显示
    private var showTime = ""
    //本页请求参数
    private val requestMap = HashMap<String, String>()
    //时间筛选参数
    private var requestTimeMap = HashMap<String, String>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_operate
    }

    override fun initPresenter() {
        p = OperateFragmentPresenter(this, activity)
    }

    override fun initView() {
        rvOperate.layoutManager = LinearLayoutManager(activity)
        rvOperate.adapter = adapter
        itemDecoration.setDrawable(resources.getDrawable(R.drawable.shape_rv_divider_line))
        rvOperate.addItemDecoration(itemDecoration)
        // With nested scrolling off, the list scrolls as part of nsvOperate. scrollY then covers
        // the whole page, which the sticky header check below depends on.
        rvOperate.isNestedScrollingEnabled = false
        nsvOperate.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // The copy is shown once the scroll offset reaches the in-page header's top. For
                // example, with the header at 600px, scrollY 600 shows the copy and 599 hides it.
                if (scrollY >= llOperateTitle.top) {
                    llOperateTopTitle.visibility = View.VISIBLE
                } else {
                    llOperateTopTitle.visibility = View.GONE
                }
            }
        })
        adapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putString("title", storeRankList[position]?.store_name)
            bundle.putString("store_num", storeRankList[position]?.store_num)
            // The time filter map goes along, not requestMap, so the store page gets no sort keys.
            // showTime is its display text.
            bundle.putSerializable("dateMap", requestTimeMap)
            bundle.putString("showTime", showTime)
            startActivity(StoreReportActivity::class.java, bundle)
        }
        srlOperate.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load more and refresh send the same request with the same parameters. No page
                // key is added, and a success replaces the whole list.
                p.reportMerchantOperate(requestMap, false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                p.reportMerchantOperate(requestMap, false)
            }
        })

        // The in-page and sticky copies of each control both lead to onClick, so either one
        // changes the shared sort state.
        ivOperateBtnRemark.setOnClickListener(this)
        ivOperateBtnRemarkTop.setOnClickListener(this)
        llOperateTopTitle.setOnClickListener(this)
        llOperateBtnShiShou.setOnClickListener(this)
        llOperateBtnShiShouTop.setOnClickListener(this)
        llOperateBtnShouEr.setOnClickListener(this)
        llOperateBtnShouErTop.setOnClickListener(this)

    }

    override fun loadData() {
        // Only roles "5" and "3" fetch here, and both do the same thing. Any other role leaves the
        // page without a request.
        when (Roles.getRole()) {
            "5" -> {
                requestMap["sort_by"] = sort
                requestMap["order"] = order
                p.reportMerchantOperate(requestMap, true)
            }
            "3" -> {
                requestMap["sort_by"] = sort
                requestMap["order"] = order
                p.reportMerchantOperate(requestMap, true)
            }
        }
    }

    // A null result changes nothing, not even the refresh layout's loading state.
    override fun reportMerchantOperateSuccess(data: ReportMerchantOperateBean?) {
        if (data != null) {
            tvOperateAmount.text = DecimalStyleUtils.decimalZoom(data.receivable_amount)
            tvOperateDiscountAmount.text = DecimalStyleUtils.decimalZoom(data.discount_amount)
            tvOperateSaleIncomeAmount.text = DecimalStyleUtils.decimalZoom(data.paid_amount)
            tvOperateRechargeAmount.text = DecimalStyleUtils.decimalZoom(data.recharge_amount)
            tvOperateRechargeDiscountAmount.text = DecimalStyleUtils.decimalZoom(data.gift_amount)
            tvOperateRechargeIncomeAmount.text = DecimalStyleUtils.decimalZoom(data.recharged_amount)

            tvOperateSaleCount.text = data.sale_count
            tvOperateSaleRefundCont.text = data.sale_refund_count
            tvOperateRechargeCount.text = data.recharge_count
            tvOperateRechargeRefundCount.text = data.recharge_refund_count
            tvOperateCouponCount.text = data.write_off_coupon_count
            tvOperateMemberCount.text = data.new_member_count
            storeRankList.clear()
            val stores = data.stores
            // If stores is null, the list stays empty after the clear above.
            if (stores != null) storeRankList.addAll(stores)
            adapter.notifyDataSetChanged()
            // Both are finished because the request may have come from either the refresh gesture
            // or the load-more gesture.
            srlOperate.finishLoadMore(true)
            srlOperate.finishRefresh(true)
        }
    }

    // A failure keeps whatever figures are already on screen and only ends the loading indicators,
    // marked as failed.
    override fun reportMerchantOperateFailed(code: String, msg: String) {
        srlOperate.finishLoadMore(false)
        srlOperate.finishRefresh(false)
    }

    override fun onClick(v: View?) {
        when (v) {
            ivOperateBtnRemark, ivOperateBtnRemarkTop -> {
                context?.let {
                    // The dialog states that operating income equals net trade receipts plus net
                    // recharge receipts.
                    MaterialDialog.Builder(it).content("营业收入=净交易实收+净充值实收").positiveText("知道了").show()
                }
            }
            // order is shared by both columns and flips from its last value, whichever column set
            // it. For example, after revenue goes from descending to ascending, a tap on net sales
            // flips ascending to descending, so the new column starts descending.
            llOperateBtnShiShou, llOperateBtnShiShouTop -> {
                sort = REVENUE
                if (order == DESC) {
                    order = ASC
                    ivOperateShiShouSort.setImageResource(R.mipmap.member_ascending_order)
                    ivOperateShiShouSortTop.setImageResource(R.mipmap.member_ascending_order)
                } else {
                    order = DESC
                    ivOperateShiShouSort.setImageResource(R.mipmap.member_descending_order)
                    ivOperateShiShouSortTop.setImageResource(R.mipmap.member_descending_order)
                }
                // The other column's icons are set back to neutral, so only the active sort column
                // shows a direction.
                ivOperateShouErSort.setImageResource(R.mipmap.member_sort)
                ivOperateShouErSortTop.setImageResource(R.mipmap.member_sort)
                requestMap["sort_by"] = sort
                requestMap["order"] = order
                p.reportMerchantOperate(requestMap, true)
            }
            llOperateBtnShouEr, llOperateBtnShouErTop -> {
                sort = NET_SALES
                if (order == DESC) {
                    order = ASC
                    ivOperateShouErSort.setImageResource(R.mipmap.member_ascending_order)
                    ivOperateShouErSortTop.setImageResource(R.mipmap.member_ascending_order)
                } else {
                    order = DESC
                    ivOperateShouErSort.setImageResource(R.mipmap.member_descending_order)
                    ivOperateShouErSortTop.setImageResource(R.mipmap.member_descending_order)
                }
                ivOperateShiShouSort.setImageResource(R.mipmap.member_sort)
                ivOperateShiShouSortTop.setImageResource(R.mipmap.member_sort)
                requestMap["sort_by"] = sort
                requestMap["order"] = order
                p.reportMerchantOperate(requestMap, true)
            }
        }
    }

    /**
     * 选择时间后更新请求参数
     */
    fun chooseTimeRequest(map: HashMap<String, String>, showTime: String, isRequest: Boolean) {
        this.requestTimeMap = map
        // putAll merges into requestMap, keeping sort_by, order and old time keys. The removals
        // below drop the keys that don't fit the new type. For example, moving from custom (start,
        // end) to a type that uses date removes start and end.
        this.requestMap.putAll(map)
        if ("custom" == this.requestMap["type"]) {
            //如果是自定义时间，日期类型传参数用 start 和 end
            this.requestMap.remove("date")
        } else {
            this.requestMap.remove("start")
            this.requestMap.remove("end")
        }
        // showTime changes even when no request is made. It is only read when a store row is
        // opened.
        if (isRequest) p.reportMerchantOperate(this.requestMap, true)
        this.showTime = showTime
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Once hasLoadData is true, the page fetches again with the current requestMap each time
        // it becomes visible.
        if (hasLoadData && isVisibleToUser) {
            p.reportMerchantOperate(requestMap, true)
        }
    }

    private class StoreRankAdapter(layoutResId: Int, data: MutableList<ReportMerchantOperateBean.Store>?)
        : BaseQuickAdapter<ReportMerchantOperateBean.Store, BaseViewHolder>(layoutResId, data) {
        /**
         * Each row shows store name, revenue and net sales as the raw strings from the bean.
         * Unlike the summary amounts, they don't pass through DecimalStyleUtils.
         */
        override fun convert(helper: BaseViewHolder, item: ReportMerchantOperateBean.Store) {
            helper.setText(R.id.tv_ifr_store_name, item.store_name)
            helper.setText(R.id.tv_ifr_operating_amount, item.revenue)
            helper.setText(R.id.tv_ifr_arrive_amount, item.net_sales)
        }
    }
}
