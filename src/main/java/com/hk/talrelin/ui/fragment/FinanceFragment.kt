/*
 * Shows a merchant finance report: income, refund, service-fee and settlement totals, plus a
 * sortable per-store ranking list that only role "5" sees. Factory arguments seed the request map.
 * loadData, visibility changes, pull gestures, sort taps and chooseTimeRequest all send that map
 * to the presenter. The presenter calls back reportMerchantFinanceSuccess or
 * reportMerchantFinanceFailed. The last successful response is cached, and the detail buttons read
 * it to build bundles for RealIncomeStatActivity, while store rows open StoreReportActivity.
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
import com.hk.talrelin.bean.ReportMerchantFinanceBean
import com.hk.talrelin.config.Roles
import com.hk.talrelin.mvp.p.FinanceFragmentPresenter
import com.hk.talrelin.mvp.v.IFinanceFragmentView
import com.hk.talrelin.ui.activity.RealIncomeStatActivity
import com.hk.talrelin.ui.activity.StoreReportActivity
import com.hk.talrelin.util.DecimalStyleUtils
import com.hk.talrelin.util.DividerItemDecoration
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_finance.*

class FinanceFragment : BaseMvpFragment<FinanceFragmentPresenter>(),
    IFinanceFragmentView, View.OnClickListener {
    companion object {
        /**
         * Keeps the passed map as reqeustTimeMap and also copies its entries into requestMap.
         * Later sort and date edits therefore change requestMap without touching the caller's map.
         */
        fun getInstance(reqeustTimeMap: HashMap<String, String>, showTime: String): FinanceFragment {
            val financeFragment = FinanceFragment()
            financeFragment.reqeustTimeMap = reqeustTimeMap
            financeFragment.requestMap.putAll(reqeustTimeMap)
            financeFragment.showTime = showTime
            return financeFragment
        }

        /**
         * REVENUE and ARRIVE_AMOUNT are the values sent as "sort_by"; ASC and DESC are the values
         * sent as "order".
         */
        const val REVENUE = "revenue"
        const val ARRIVE_AMOUNT = "arrive_amount"
        const val ASC = "ASC"
        const val DESC = "desc"
    }

    // The last successful response, or null before one arrives. onClick checks it before opening
    // any detail screen.
    private var mReportMerchantFinanceBean: ReportMerchantFinanceBean? = null
    // Lazy, so storeRankList is already initialised when the adapter is first built. The adapter
    // holds that same list, so clearing and refilling it followed by notifyDataSetChanged updates
    // the rows.
    private val adapter: StoreRankAdapter by lazy {
        StoreRankAdapter(R.layout.item_fragment_report, storeRankList)
    }
    private val storeRankList = ArrayList<ReportMerchantFinanceBean.Store>()
    // Lazy because it needs the host activity, which is only available once the fragment is
    // attached; initView is its first use.
    private val itemDecoration: DividerItemDecoration by lazy {
        DividerItemDecoration(activity, 1, false)
    }
    // The full request body: time keys plus "sort_by" and "order". Every presenter call in this
    // class sends it.
    private val requestMap = HashMap<String, String>()
    // Only the time keys. This is what store rows forward as "dateMap", so sort settings are not
    // passed to StoreReportActivity.
    private var reqeustTimeMap = HashMap<String, String>()

    // Defaults to revenue, descending, until a header is tapped.
    private var sort = REVENUE
    private var order = DESC
    private var showTime: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_finance
    }

    override fun initPresenter() {
        p = FinanceFragmentPresenter(this, activity)
    }

    override fun initView() {
        val layoutManager = LinearLayoutManager(activity)
        rvFinance.layoutManager = layoutManager
        rvFinance.adapter = adapter
        itemDecoration.setDrawable(resources.getDrawable(R.drawable.shape_rv_divider_line))
        rvFinance.addItemDecoration(itemDecoration)
        // The list sits inside a NestedScrollView, so the outer view does the scrolling and its
        // scrollY can drive the pinned header.
        rvFinance.isNestedScrollingEnabled = false
        // Only role "5" keeps the store list and gets the pinned-header scroll behaviour. For
        // every other role the list and both title rows are hidden.
        if (Roles.getRole() == "5") {
            // Show the pinned title once the list title scrolls out of view
            nsvFinance.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                if (scrollY >= llFinanceTitle.top) {
                    llFinanceTopTitle.visibility = View.VISIBLE
                } else {
                    llFinanceTopTitle.visibility = View.GONE
                }
            }
        } else {
            llFinanceTitle.visibility = View.GONE
            llFinanceTopTitle.visibility = View.GONE
            rvFinance.visibility = View.GONE
        }
        // Reads the row's store from storeRankList by position, which matches the adapter because
        // both share the same list.
        adapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putString("title", storeRankList[position]?.store_name)
            bundle.putString("store_num", storeRankList[position]?.store_num)
            bundle.putSerializable("dateMap", reqeustTimeMap)
            bundle.putString("showTime", showTime)
            startActivity(StoreReportActivity::class.java, bundle)
        }
        // A refresh and a load-more gesture both re-send the current requestMap with false,
        // whereas loadData and sort taps pass true. The success callback replaces the whole list
        // rather than appending a page.
        srlFinance.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p.reportMerchantFinance(requestMap, false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                p.reportMerchantFinance(requestMap, false)
            }
        })
        // Each action is wired on both the in-list title and the pinned copy, so either one
        // triggers the same branch in onClick.
        ivFinanceBtnRemark.setOnClickListener(this)
        ivFinanceBtnRemarkTop.setOnClickListener(this)
        llFinanceTopTitle.setOnClickListener(this)
        llFinanceBtnShiShou.setOnClickListener(this)
        llFinanceBtnShiShouTop.setOnClickListener(this)
        llFinanceBtnShouEr.setOnClickListener(this)
        llFinanceBtnShouErTop.setOnClickListener(this)
        llFinanceBtnShangJiaShiShou.setOnClickListener(this)
        llFinanceBtnTuiKuan.setOnClickListener(this)
        llFinanceBtnFuWuFei.setOnClickListener(this)
        llFinanceBtnJieSuan.setOnClickListener(this)
        tv_finance_btn_jiaoyi.setOnClickListener(this)
        tv_finance_btn_chongzhi.setOnClickListener(this)
        ivFinanceFenZhangTip.setOnClickListener(this)
    }


    // Only roles "3" and "5" trigger an initial request; any other role leaves the screen empty.
    // Both branches write the current sort and order into requestMap before sending it.
    override fun loadData() {
        when (Roles.getRole()) {
            "3" -> {
                requestMap["sort_by"] = sort
                requestMap["order"] = order
                p.reportMerchantFinance(requestMap, true)
            }
            "5" -> {
                requestMap["sort_by"] = sort
                requestMap["order"] = order
                p.reportMerchantFinance(requestMap, true)
            }
        }
    }

    // hasLoadData comes from the base fragment. The report is re-requested each time the page
    // becomes visible again after its first load.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (hasLoadData && isVisibleToUser) {
            p.reportMerchantFinance(requestMap, true)
        }
    }

    // Amounts are stored as strings. Total income, total refund, commission and arrive amount go
    // through DecimalStyleUtils.decimalZoom, while the breakdown figures are shown as received. A
    // null data clears the list instead of keeping old rows.
    override fun reportMerchantFinanceSuccess(data: ReportMerchantFinanceBean?) {
        mReportMerchantFinanceBean = data
        tvFinanceTotalIncome.text = DecimalStyleUtils.decimalZoom(data?.total_income)
        tvFinanceConsumeIncome.text = data?.consume_income
        tvFinanceRechargeIncome.text = data?.recharge_income
        tvFinanceTotalRefund.text = DecimalStyleUtils.decimalZoom(data?.total_refund)
        tvFinanceConsumeRefund.text = data?.consume_refund
        tvFinanceRechargeRefund.text = data?.recharge_refund
        tvFinanceCommissionCharge.text = DecimalStyleUtils.decimalZoom(data?.commission_charge)
        tvFinanceArriveAmount.text = DecimalStyleUtils.decimalZoom(data?.arrive_amount)
        tvFinanceFenZhang.text = data?.separate_amount
        storeRankList.clear()
        data?.stores?.let {
            storeRankList.addAll(it)
        }
        adapter.notifyDataSetChanged()
        // Both finish calls are made because the callback cannot tell whether a refresh or a
        // load-more started the request.
        srlFinance.finishLoadMore(true)
        srlFinance.finishRefresh(true)
    }

    // Only stops the refresh and load-more indicators with a failure state; the previous figures
    // and cached bean stay on screen.
    override fun reportMerchantFinanceFailed(code: String?, msg: String?) {
        srlFinance.finishLoadMore(false)
        srlFinance.finishRefresh(false)
    }

    override fun onClick(v: View) {
        // The first three branches compare the clicked view against a control and its pinned twin.
        // That keeps both header copies in step, including their sort icons.
        if (v == ivFinanceBtnRemark || v == ivFinanceBtnRemarkTop) {
            activity?.let {
                MaterialDialog.Builder(it)
                    .content("营业收入=净交易实收+净充值实收")
                    .positiveText("知道了")
                    .show()
            }
        } else if (v == llFinanceBtnShiShou || v == llFinanceBtnShiShouTop) {
            // Tapping a column always flips the shared order and makes this column the sort key.
            // For example, from the default revenue/DESC, tapping the arrive-amount header gives
            // arrive_amount/ASC. Tapping it again gives arrive_amount/DESC.
            sort = REVENUE
            if (order == DESC) {
                order = ASC
                ivFinanceShiShouSort.setImageResource(R.mipmap.member_ascending_order)
                ivFinanceShiShouSortTop.setImageResource(R.mipmap.member_ascending_order)
            } else {
                order = DESC
                ivFinanceShiShouSort.setImageResource(R.mipmap.member_descending_order)
                ivFinanceShiShouSortTop.setImageResource(R.mipmap.member_descending_order)
            }
            // Resets the other column's icons to the neutral sort image so that only one column
            // shows a direction.
            ivFinanceShouErSort.setImageResource(R.mipmap.member_sort)
            ivFinanceShouErSortTop.setImageResource(R.mipmap.member_sort)
            requestMap["sort_by"] = sort
            requestMap["order"] = order
            p.reportMerchantFinance(requestMap, true)
        } else if (v == llFinanceBtnShouEr || v == llFinanceBtnShouErTop) {
            sort = ARRIVE_AMOUNT
            if (order == DESC) {
                order = ASC
                ivFinanceShouErSort.setImageResource(R.mipmap.member_ascending_order)
                ivFinanceShouErSortTop.setImageResource(R.mipmap.member_ascending_order)
            } else {
                order = DESC
                ivFinanceShouErSort.setImageResource(R.mipmap.member_descending_order)
                ivFinanceShouErSortTop.setImageResource(R.mipmap.member_descending_order)
            }
            ivFinanceShiShouSort.setImageResource(R.mipmap.member_sort)
            ivFinanceShiShouSortTop.setImageResource(R.mipmap.member_sort)
            requestMap["sort_by"] = sort
            requestMap["order"] = order
            p.reportMerchantFinance(requestMap, true)
        } else if (v == llFinanceBtnShangJiaShiShou) {
            // Each detail button needs the cached response and its matching payments list. If
            // either is missing, a toast is shown and nothing opens.
            if (mReportMerchantFinanceBean == null
                || mReportMerchantFinanceBean?.paid_payments == null
            ) {
                ToastUtils.getInstance().showShortToast("当前暂无数据请刷新后重试")
                return
            }
            val bundle = getBundle()
            bundle.putSerializable("data", mReportMerchantFinanceBean?.paid_payments)
            bundle.putString("money", mReportMerchantFinanceBean?.total_income)
            // TAG tells RealIncomeStatActivity which breakdown it received: 1 income, 2 refund, 3
            // service fee, 4 settlement. "money" carries the matching total.
            bundle.putInt("TAG", 1)
            startActivity(RealIncomeStatActivity::class.java, bundle)
        } else if (v == llFinanceBtnTuiKuan) {
            if (mReportMerchantFinanceBean == null
                || mReportMerchantFinanceBean?.refund_payments == null
            ) {
                ToastUtils.getInstance().showShortToast("当前暂无数据请刷新后重试")
                return
            }
            val bundle = getBundle()
            bundle.putString("money", mReportMerchantFinanceBean?.total_refund)
            bundle.putSerializable("data", mReportMerchantFinanceBean?.refund_payments)
            bundle.putInt("TAG", 2)
            startActivity(RealIncomeStatActivity::class.java, bundle)
        } else if (v == llFinanceBtnFuWuFei) {
            if (mReportMerchantFinanceBean == null
                || mReportMerchantFinanceBean?.commission_charge_payments == null
            ) {
                ToastUtils.getInstance().showShortToast("当前暂无数据请刷新后重试")
                return
            }
            val bundle = getBundle()
            bundle.putString("money", mReportMerchantFinanceBean?.commission_charge)
            bundle.putSerializable("data", mReportMerchantFinanceBean?.commission_charge_payments)
            bundle.putInt("TAG", 3)
            // The service-fee and settlement screens also get the bank promotion reduce amount.
            // "showTip" falls back to false when there is no promotion info.
            bundle.putString("tipMoney", mReportMerchantFinanceBean?.bank_promotion_info?.reduce_amount)
            bundle.putBoolean("showTip", mReportMerchantFinanceBean?.bank_promotion_info?.flag ?: false)
            startActivity(RealIncomeStatActivity::class.java, bundle)
        } else if (v == llFinanceBtnJieSuan) {
            if (mReportMerchantFinanceBean == null
                || mReportMerchantFinanceBean?.arrive_amount_payments == null
            ) {
                ToastUtils.getInstance().showShortToast("当前暂无数据请刷新后重试")
                return
            }
            val bundle = getBundle()
            bundle.putString("money", mReportMerchantFinanceBean?.arrive_amount)
            bundle.putSerializable("data", mReportMerchantFinanceBean?.arrive_amount_payments)
            bundle.putInt("TAG", 4)
            bundle.putString("tipMoney", mReportMerchantFinanceBean?.bank_promotion_info?.reduce_amount)
            bundle.putBoolean("showTip", mReportMerchantFinanceBean?.bank_promotion_info?.flag ?: false)
            startActivity(RealIncomeStatActivity::class.java, bundle)
        } else if (v == tv_finance_btn_jiaoyi) {
            // Uses requireActivity, so these dialog branches throw if the fragment is detached.
            // The remark branch above uses activity?.let and skips the dialog in that case.
            MaterialDialog.Builder(requireActivity())
                .content("交易实收：商家通过交易收到的钱（未包含优惠金额）")
                .positiveText("知道了")
                .show()
        } else if (v == tv_finance_btn_chongzhi) {
            MaterialDialog.Builder(requireActivity())
                .content("充值实收：商家通过会员充值收到的钱（未包含赠送金额）")
                .positiveText("知道了")
                .show()
        } else if (v == ivFinanceFenZhangTip) {
            MaterialDialog.Builder(requireActivity())
                .content("指我分账给到其他商户的钱，\n分账支出金额=订单金额*分账比例")
                .positiveText("知道了")
                .show()
        }
    }

    // Common extras for the detail screens: the displayed period text and the merchant name stored
    // in SPUtils under "MERCHANT_NAME".
    private fun getBundle(): Bundle {
        val data = Bundle()
        data.putString("show_time", showTime)
        data.putString("title", SPUtils.getInstance().getString("MERCHANT_NAME"))
        return data
    }

    // Merges the new time keys into requestMap, then removes the keys of the other range style. A
    // "custom" type keeps start/end and drops date; any other type keeps date and drops start/end.
    // For example, after a custom range, choosing a date-based type adds "date" and "type", and
    // then removes the stale "start" and "end".
    fun chooseTimeRequest(map: HashMap<String, String>, showTime: String, isRequest: Boolean) {
        requestMap.putAll(map)
        reqeustTimeMap = map
        if (requestMap["type"] == "custom") {
            requestMap.remove("date")
        } else {
            requestMap.remove("start")
            requestMap.remove("end")
        }
        // The request goes out before showTime is updated, which is safe because the request reads
        // only requestMap. Passing isRequest false lets a caller update the map without fetching.
        if (isRequest) p.reportMerchantFinance(requestMap, true)
        this.showTime = showTime
    }

    private class StoreRankAdapter(layoutResId: Int, data: MutableList<ReportMerchantFinanceBean.Store>) :
        BaseQuickAdapter<ReportMerchantFinanceBean.Store, BaseViewHolder>(layoutResId, data) {

        /**
         * Binds the store name, revenue and arrive amount strings directly, with no decimalZoom
         * formatting.
         */
        override fun convert(helper: BaseViewHolder, item: ReportMerchantFinanceBean.Store) {
            helper.setText(R.id.tv_ifr_store_name, item.store_name)
            helper.setText(R.id.tv_ifr_operating_amount, item.revenue)
            helper.setText(R.id.tv_ifr_arrive_amount, item.arrive_amount)
        }

    }
}
