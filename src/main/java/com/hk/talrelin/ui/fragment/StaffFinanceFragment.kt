/*
 * Shows one staff member's finance summary for a chosen period, and below it a paged list of
 * consumption or recharge orders, using a presenter that reports back through the view callbacks.
 * getInstance turns the caller's date selection into three request maps, and initView later adds
 * store, staff and paging keys to them. requestMap1 carries the period filter and is always sent,
 * paired with requestMap2 for the first tab or requestMap3 for the second. Summary results are
 * cached for the drill-down buttons, and order pages are appended to orderList until the server
 * total is reached.
 */
package com.hk.talrelin.ui.fragment

import android.os.Bundle
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.tabs.TabLayout
import com.hk.talrelin.R
import com.hk.talrelin.adapter.OrderRecordAdapter
import com.hk.talrelin.app.BaseMvpFragment
import com.hk.talrelin.bean.OrderRecordBean
import com.hk.talrelin.bean.ReportMerchantFinanceBean
import com.hk.talrelin.config.Roles
import com.hk.talrelin.mvp.p.StaffFinanceFragmentPresenter
import com.hk.talrelin.mvp.v.IStaffFinanceFragmentView
import com.hk.talrelin.ui.activity.RealIncomeStatActivity
import com.hk.talrelin.ui.activity.TransactionDetailActivity
import com.hk.talrelin.util.DateUtils
import com.hk.talrelin.util.DecimalStyleUtils
import com.hk.talrelin.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_staff_finance.*

class StaffFinanceFragment : BaseMvpFragment<StaffFinanceFragmentPresenter>(),
    IStaffFinanceFragmentView, View.OnClickListener {

    companion object {
        /**
         * Builds the fragment by writing straight into its fields. requestMap1 gets a copy of the
         * raw date selection, while requestMap2 and requestMap3 get identical "yyyy-MM-dd
         * HH:mm:ss" start and end bounds. If "type" is not month, day or custom, neither order map
         * gets bounds.
         */
        fun getInstance(
            dateMap: HashMap<String, String>, store_num: String, staffNum: String,
            showTime: String, title: String
        ): StaffFinanceFragment {
            val staffFinanceFragment = StaffFinanceFragment()
            staffFinanceFragment.dateMap = dateMap
            staffFinanceFragment.requestMap1.putAll(dateMap)
            when (dateMap["type"]) {
                "month" -> {
                    // The month value arrives as "yyyyMM", so start is day 01 at 00:00:00 and the
                    // getDayOfDate result is used as the last day. For a 30-day month, end becomes
                    // day 30 at 23:59:59.
                    val date = DateUtils.stringToDate(dateMap["date"], "yyyyMM")
                    val dayOfDate = DateUtils.getDayOfDate(date.year, date.month + 1)
                    staffFinanceFragment.requestMap2["start"] =
                        "${DateUtils.dateToString(date, "yyyy-MM")}-01 00:00:00"
                    staffFinanceFragment.requestMap2["end"] =
                        "${DateUtils.dateToString(date, "yyyy-MM")}-$dayOfDate 23:59:59"
                    staffFinanceFragment.requestMap3["start"] =
                        "${DateUtils.dateToString(date, "yyyy-MM")}-01 00:00:00"
                    staffFinanceFragment.requestMap3["end"] =
                        "${DateUtils.dateToString(date, "yyyy-MM")}-$dayOfDate 23:59:59"
                }
                "day" -> {
                    // Day mode uses one "yyyyMMdd" date for both bounds, covering 00:00:00 to
                    // 23:59:59 of that day.
                    staffFinanceFragment.requestMap2["start"] =
                            "${DateUtils.dateToString(DateUtils.stringToDate(dateMap["date"], "yyyyMMdd"), "yyyy-MM-dd")} 00:00:00"
                    staffFinanceFragment.requestMap2["end"] =
                            "${DateUtils.dateToString(DateUtils.stringToDate(dateMap["date"], "yyyyMMdd"), "yyyy-MM-dd")} 23:59:59"
                    staffFinanceFragment.requestMap3["start"] =
                            "${DateUtils.dateToString(DateUtils.stringToDate(dateMap["date"], "yyyyMMdd"), "yyyy-MM-dd")} 00:00:00"
                    staffFinanceFragment.requestMap3["end"] =
                            "${DateUtils.dateToString(DateUtils.stringToDate(dateMap["date"], "yyyyMMdd"), "yyyy-MM-dd")} 23:59:59"
                }
                "custom" -> {
                    // Custom mode takes separate "start" and "end" keys in "yyyyMMdd" form and
                    // widens them to whole days.
                    staffFinanceFragment.requestMap2["start"] =
                            "${DateUtils.dateToString(DateUtils.stringToDate(dateMap["start"], "yyyyMMdd"), "yyyy-MM-dd")} 00:00:00"
                    staffFinanceFragment.requestMap2["end"] =
                            "${DateUtils.dateToString(DateUtils.stringToDate(dateMap["end"], "yyyyMMdd"), "yyyy-MM-dd")} 23:59:59"
                    staffFinanceFragment.requestMap3["start"] =
                            "${DateUtils.dateToString(DateUtils.stringToDate(dateMap["start"], "yyyyMMdd"), "yyyy-MM-dd")} 00:00:00"
                    staffFinanceFragment.requestMap3["end"] =
                            "${DateUtils.dateToString(DateUtils.stringToDate(dateMap["end"], "yyyyMMdd"), "yyyy-MM-dd")} 23:59:59"
                }
            }
            staffFinanceFragment.storeNum = store_num
            staffFinanceFragment.staffNum = staffNum
            staffFinanceFragment.showTime = showTime
            staffFinanceFragment.title = title
            return staffFinanceFragment
        }
    }

    // Period filter sent with every presenter call; chooseTimeRequest keeps it consistent with the
    // current period.
    private val requestMap1 = HashMap<String, String>()
    // Query for the first tab's order list: period bounds plus store, staff, page and size.
    private val requestMap2 = HashMap<String, String>()
    // Same shape as requestMap2 but for the second tab; both are given the same page number
    // whenever it changes.
    private val requestMap3 = HashMap<String, String>()
    // Last summary received; the drill-down buttons read it and refuse to open while it or the
    // relevant list is null.
    private var mReportMerchantFinanceBean: ReportMerchantFinanceBean? = null
    private var dateMap = HashMap<String, String>()
    // Index of the active order tab. It picks requestMap2 or requestMap3, and reportStaffFinance
    // or reportStaffFinance2, everywhere a request is sent.
    private var selectPosition = 0
    private var storeNum: String = ""
    private var staffNum: String = ""

    private val orderList = ArrayList<OrderRecordBean.ResultBean.DataBean>()
    // Created lazily and backed directly by orderList, so every change to the list must be
    // followed by a notify call.
    private val orderAdapter: OrderRecordAdapter by lazy {
        OrderRecordAdapter(R.layout.item_order_record, orderList)
    }
    // Non-cancelable spinner shown before requests; it is hidden only through dismissDialog.
    private val requestDialog by lazy {
        MaterialDialog.Builder(activity!!)
            .content("加载中...")
            .progress(true, 0)
            .cancelable(false)
            .build()
    }
    // 1-based page index. It is reset to 1 on refresh, tab change and period change, and
    // incremented on load-more.
    private var page = 1
    private var size: Int = 20

    private var showTime = ""
    private var title = ""

    override fun onClick(v: View?) {
        when {
            // The four amount buttons share one pattern: they need a loaded summary with a
            // non-null payments list, then open RealIncomeStatActivity with "money", "data" and a
            // TAG of 1 to 4 that tells the screens apart. Without data they show a toast.
            v === llFinanceBtnShangJiaShiShou -> {
                if (mReportMerchantFinanceBean != null && mReportMerchantFinanceBean!!.paid_payments != null) {
                    val bundle = getBundle()
                    bundle.putSerializable("data", mReportMerchantFinanceBean!!.paid_payments)
                    bundle.putString("money", mReportMerchantFinanceBean?.total_income)
                    bundle.putInt("TAG", 1)
                    startActivity(RealIncomeStatActivity::class.java, bundle)
                } else {
                    ToastUtils.getInstance().showShortToast("当前暂无数据请刷新后重试")
                }
            }

            v === llFinanceBtnTuiKuan -> {
                if (mReportMerchantFinanceBean != null && mReportMerchantFinanceBean!!.refund_payments != null) {
                    val bundle = getBundle()
                    bundle.putString("money", mReportMerchantFinanceBean?.total_refund)
                    bundle.putSerializable(
                        "data", mReportMerchantFinanceBean?.refund_payments
                    )
                    bundle.putInt("TAG", 2)
                    startActivity(RealIncomeStatActivity::class.java, bundle)
                } else {
                    ToastUtils.getInstance().showShortToast("当前暂无数据请刷新后重试")
                }
            }

            v === llFinanceBtnFuWuFei -> {
                if (mReportMerchantFinanceBean != null && mReportMerchantFinanceBean!!.commission_charge_payments != null) {
                    val bundle = getBundle()
                    bundle.putString("money", mReportMerchantFinanceBean?.commission_charge)
                    bundle.putSerializable(
                        "data",
                        mReportMerchantFinanceBean!!.commission_charge_payments
                    )
                    bundle.putInt("TAG", 3)
                    // Only TAG 3 and TAG 4 carry the promotion details; "showTip" falls back to
                    // false when bank_promotion_info is absent.
                    bundle.putString(
                        "tipMoney",
                        mReportMerchantFinanceBean?.bank_promotion_info?.reduce_amount
                    )
                    bundle.putBoolean(
                        "showTip",
                        mReportMerchantFinanceBean?.bank_promotion_info?.flag ?: false
                    )
                    startActivity(RealIncomeStatActivity::class.java, bundle)
                } else {
                    ToastUtils.getInstance().showShortToast("当前暂无数据请刷新后重试")
                }
            }

            v === llFinanceBtnJieSuan -> {
                if (mReportMerchantFinanceBean != null && mReportMerchantFinanceBean!!.arrive_amount_payments != null) {
                    val bundle = getBundle()
                    bundle.putString("money", mReportMerchantFinanceBean?.arrive_amount)
                    bundle.putSerializable(
                        "data", mReportMerchantFinanceBean?.arrive_amount_payments
                    )
                    bundle.putInt("TAG", 4)
                    bundle.putString(
                        "tipMoney",
                        mReportMerchantFinanceBean?.bank_promotion_info?.reduce_amount
                    )
                    bundle.putBoolean(
                        "showTip",
                        mReportMerchantFinanceBean?.bank_promotion_info?.flag ?: false
                    )
                    startActivity(RealIncomeStatActivity::class.java, bundle)
                } else {
                    ToastUtils.getInstance().showShortToast("当前暂无数据请刷新后重试")
                }
            }

            // The remaining three targets only open explanatory dialogs and need no loaded data.
            v === tv_finance_btn_jiaoyi -> {
                MaterialDialog.Builder(activity!!).content("交易实收：商家通过交易收到的钱（未包含优惠金额）")
                    .positiveText("知道了").show()
            }

            v === tv_finance_btn_chongzhi -> {
                MaterialDialog.Builder(activity!!).content("充值实收：商家通过会员充值收到的钱（未包含赠送金额）")
                    .positiveText("知道了").show()
            }

            v === ivFinanceFenZhangTip -> {
                MaterialDialog.Builder(activity!!)
                    .content("指我分账给到其他商户的钱，\n分账支出金额=订单金额*分账比例")
                    .positiveText("知道了")
                    .show()
            }
        }
    }

    // Base extras shared by every drill-down: the display period and title captured at creation or
    // by chooseTimeRequest.
    private fun getBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("show_time", showTime)
        bundle.putString("title", title)
        return bundle
    }

    override fun dismissDialog() {
        if (requestDialog.isShowing) {
            requestDialog.dismiss()
        }
    }

    // Caching the bean here is what enables the drill-down buttons. Four totals are formatted with
    // decimalZoom, and the other fields are shown as raw strings. A null result clears the cache,
    // so the buttons fall back to the toast.
    override fun reportStaffFinanceSuccess(data: ReportMerchantFinanceBean?) {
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
    }

    override fun orderRecordSuccess(data: OrderRecordBean?) {
        // The first page replaces the list and re-enables load-more, which may have been turned
        // off by a previous end-of-data.
        if (page == 1) {
            orderList.clear()
            srlFinance.setEnableLoadMore(true)
        }

        // Each result group holds its own data list; the groups are flattened in order into one
        // list.
        data?.result?.forEach {
            it.data.forEach { itt ->
                orderList.add(itt)
            }
        }

        orderAdapter.notifyDataSetChanged()
        val orderSize = orderList.size
        // End of data is detected by count. For example, with a total of 45 and a page size of 20,
        // three pages give 20, 40 and 45, and only the third matches. A null response never marks
        // the end.
        if (data != null && orderSize == data.total) {
            srlFinance.finishLoadMoreWithNoMoreData()
        }
        // Both finish calls are made because the same callback serves pull-to-refresh and
        // load-more, and the caller cannot tell which one is pending.
        srlFinance.finishRefresh(true)
        srlFinance.finishLoadMore(true)
    }

    // Both indicators are closed on failure since the pending action is unknown.
    override fun orderRecordFailed() {
        srlFinance.finishLoadMore(false)
        srlFinance.finishRefresh(false)
    }

    // The first load always targets the first tab, which is the one selected by default.
    override fun loadData() {
        requestDialog.show()

        p.reportStaffFinance(requestMap1, requestMap2)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_staff_finance
    }

    override fun initPresenter() {
        p = StaffFinanceFragmentPresenter(this, activity)
    }

    private lateinit var tbLayoutStrs: Array<String>

    override fun initView() {
        tbLayoutStrs = arrayOf("消费订单", "充值订单")
        // tlFsf is the in-page tab bar; tlFsfTop below is a pinned copy. Their custom views come
        // from getTabView, so listeners can find tv_itor.
        for (i in tbLayoutStrs.indices) {
            tlFsf.addTab(tlFsf.newTab())
            tlFsf.getTabAt(i)!!.customView = getTabView(i)
        }
        // Selecting a tab bolds its label, selects the same position in the other bar, and resets
        // paging before requesting page 1 for the chosen tab. The mirrored select meets an already
        // selected tab, which fires only the empty reselected callback, so the mirroring stops
        // there.
        val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tvItor = tab?.customView!!.findViewById<TextView>(R.id.tv_itor)
                tvItor.paint.isFakeBoldText = false
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tvItor = tab!!.customView!!.findViewById<TextView>(R.id.tv_itor)
                tvItor.paint.isFakeBoldText = true
                tlFsfTop.getTabAt(tab.position)?.select()
                // setNoMoreData(false) clears any end-of-data state left by the other tab.
                srlFinance.setNoMoreData(false) // 加载更多的下一页重置
                requestDialog.show()
                orderList.clear()
                orderAdapter.notifyDataSetChanged()
                selectPosition = tab.position
                page = 1
                // Both maps are given page 1 so that switching back later does not resume from a
                // stale page.
                requestMap2["page"] = page.toString()
                requestMap3["page"] = page.toString()
                if (selectPosition == 0) {
                    p.reportStaffFinance(requestMap1, requestMap2)
                } else {
                    p.reportStaffFinance2(requestMap1, requestMap3)
                }
            }
        }

        tlFsf.addOnTabSelectedListener(onTabSelectedListener)

        for (i in tbLayoutStrs.indices) {
            tlFsfTop.addTab(tlFsfTop.newTab())
            tlFsfTop.getTabAt(i)!!.customView = getTabView(i)
        }

        // Mirrors tlFsf's listener exactly; any change to one should be made to the other to keep
        // the bars in step.
        tlFsfTop.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tvItor = tab?.customView!!.findViewById<TextView>(R.id.tv_itor)
                tvItor.paint.isFakeBoldText = false
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tvItor = tab!!.customView!!.findViewById<TextView>(R.id.tv_itor)
                tvItor.paint.isFakeBoldText = true
                tlFsf.getTabAt(tab.position)?.select()
                srlFinance.setNoMoreData(false) // 加载更多的下一页重置
                requestDialog.show()
                orderList.clear()
                orderAdapter.notifyDataSetChanged()
                selectPosition = tab.position
                page = 1
                requestMap2["page"] = page.toString()
                requestMap3["page"] = page.toString()
                if (selectPosition == 0) {
                    p.reportStaffFinance(requestMap1, requestMap2)
                } else {
                    p.reportStaffFinance2(requestMap1, requestMap3)
                }
            }
        })

        // Only role "5" sees the order section. For it, the pinned tab bar appears once the scroll
        // passes the in-page title's top edge. Other roles get the section hidden and no scroll
        // listener.
        if (Roles.getRole() == "5") {
            nsvFinance.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY >= llFinanceTitle.top) {
                    llFinanceTopTitle.visibility = View.VISIBLE
                } else {
                    llFinanceTopTitle.visibility = View.GONE
                }
            }
        } else {
            llFinanceTitle.visibility = View.GONE
            llFinanceTopTitle.visibility = View.GONE
            rvFsf.visibility = View.GONE
        }

        val linearLayoutManager = LinearLayoutManager(activity)
        rvFsf.layoutManager = linearLayoutManager
        rvFsf.adapter = orderAdapter
        srlFinance.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more writes the new page into both maps, although only the active tab's map
                // is sent.
                page++
                requestMap2["page"] = page.toString()
                requestMap3["page"] = page.toString()
                if (selectPosition == 0) {
                    p.reportStaffFinance(requestMap1, requestMap2)
                } else {
                    p.reportStaffFinance2(requestMap1, requestMap3)
                }
            }

            // Refresh restarts at page 1; orderRecordSuccess then clears and refills the list.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestMap2["page"] = page.toString()
                requestMap3["page"] = page.toString()
                if (selectPosition == 0) {
                    p.reportStaffFinance(requestMap1, requestMap2)
                } else {
                    p.reportStaffFinance2(requestMap1, requestMap3)
                }
            }
        })

        llFinanceBtnShangJiaShiShou.setOnClickListener(this)
        llFinanceBtnTuiKuan.setOnClickListener(this)
        llFinanceBtnFuWuFei.setOnClickListener(this)
        llFinanceBtnJieSuan.setOnClickListener(this)
        tv_finance_btn_jiaoyi.setOnClickListener(this)
        tv_finance_btn_chongzhi.setOnClickListener(this)
        ivFinanceFenZhangTip.setOnClickListener(this)

        // Builds TransactionDetailActivity extras from the tapped order. On the first tab, type
        // "1" maps to "cash" and "2" or "3" to "mobile". On the second tab, only "2" and "3" set a
        // type, so other types are sent with no "orderType".
        orderAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putString("orderNo", orderList[position].order_no)
            if (selectPosition == 0) {
                when (orderList[position].type) {
                    "1" -> bundle.putString("orderType", "cash") // 现金
                    "2" -> bundle.putString("orderType", "mobile")
                    "3" -> bundle.putString("orderType", "mobile")
                }
            } else {
                when (orderList[position].type) {
                    "2", "3" -> bundle.putString("orderType", "mobile")
                }
            }
            startActivity(TransactionDetailActivity::class.java, bundle)
        }

        // The identity and paging keys are added here rather than in getInstance. The period keys
        // set earlier stay in the maps.
        requestMap1["store_num"] = storeNum
        requestMap1["staff_num"] = staffNum
        requestMap2["store_num"] = storeNum
        requestMap2["staff_num"] = staffNum
        requestMap2["page"] = page.toString()
        requestMap2["size"] = size.toString()
        requestMap3["store_num"] = storeNum
        requestMap3["staff_num"] = staffNum
        requestMap3["page"] = page.toString()
        requestMap3["size"] = size.toString()
    }

    // The label view is inflated with no parent. Position 0 is bolded by hand because TabLayout
    // selects the first added tab before any listener is attached, so onTabSelected never runs for
    // it.
    private fun getTabView(position: Int): View {
        val inflate =
            LayoutInflater.from(activity).inflate(R.layout.item_tablayout_order_record, null)
        val tvItor = inflate.findViewById<TextView>(R.id.tv_itor)
        tvItor.text = tbLayoutStrs[position]
        if (position == 0) {
            val paint: TextPaint = tvItor.paint
            paint.isFakeBoldText = true // 加粗
        }
        return inflate
    }

    // Applies a new period from outside. orderMap is merged over both order maps, replacing their
    // bounds. isRequest only decides whether the spinner shows; a request for the active tab is
    // always sent. The list is not cleared here; the page-1 response replaces it.
    fun chooseTimeRequest(
        map: HashMap<String, String>,
        orderMap: HashMap<String, String>,
        showTime: String,
        isRequest: Boolean
    ) {
        dateMap = map
        this.showTime = showTime
        page = 1
        requestMap2["page"] = 1.toString()
        requestMap2.putAll(orderMap)
        requestMap3["page"] = page.toString()
        requestMap3.putAll(orderMap)
        // putAll never removes old keys, so leftovers from the previous mode are dropped. For
        // example, after a custom range, choosing "day" adds "date" but would keep the old "start"
        // and "end" unless they are removed here.
        requestMap1.putAll(dateMap)
        if (requestMap1["type"] == "custom") {
            requestMap1.remove("date")
        } else {
            requestMap1.remove("start")
            requestMap1.remove("end")
        }

        if (isRequest) {
            requestDialog.show()
        }

        if (selectPosition == 0) {
            p.reportStaffFinance(requestMap1, requestMap2)
        } else {
            p.reportStaffFinance2(requestMap1, requestMap3)
        }
    }
}
