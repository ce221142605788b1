/*
 * Shows one staff member's operating report for a chosen day, month or custom range. The report
 * has summary amount and count labels, plus a paged order list split into two tabs: consumption
 * orders first and recharge orders second. Three request maps hold the query state. requestMap1
 * carries the date filter with the store and staff numbers, while requestMap2 and requestMap3
 * carry the time window, page and size for the first and second tab. Every load, tab switch,
 * refresh, page turn or date change hands requestMap1 plus one of the other two to the presenter,
 * whose answers arrive through the view callbacks. Create it through getInstance, since initView
 * reads the store and staff numbers stored there.
 */
package com.hk.talrelin.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.tabs.TabLayout
import com.hk.talrelin.R
import com.hk.talrelin.adapter.OrderRecordAdapter
import com.hk.talrelin.app.BaseMvpFragment
import com.hk.talrelin.bean.OrderRecordBean
import com.hk.talrelin.bean.ReportStaffOperateBean
import com.hk.talrelin.config.Roles
import com.hk.talrelin.mvp.p.StaffOperateFragmentPresenter
import com.hk.talrelin.mvp.v.IStaffOperateFragmentView
import com.hk.talrelin.ui.activity.TransactionDetailActivity
import com.hk.talrelin.util.DateUtils
import com.hk.talrelin.util.DecimalStyleUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_staff_operate.*

class StaffOperateFragment : BaseMvpFragment<StaffOperateFragmentPresenter>(), IStaffOperateFragmentView {

    // Index of the selected order tab; 0 sends requestMap2 through reportStaffOperate, and any
    // other value sends requestMap3 through reportStaffOperate2.
    private var selectPosition = 0
    private var staffNum: String = ""
    private var storeNum: String = ""
    private var tbLayoutStrs: Array<String>? = null
    // Current page of the order list, starting at 1; copied as text into the "page" key of both
    // order maps before each request.
    private var page = 1
    // Page size sent as "size"; orderRecordSuccess shadows this name with a local holding the list
    // length.
    private var size = 20
    // Summary filter: the caller's date keys plus store_num and staff_num added in initView; sent
    // with every request.
    private val requestMap1 = HashMap<String, String>()
    // Order-list query for the first tab: start and end time, page, size, and the store and staff
    // numbers unless the role is "2".
    private val requestMap2 = HashMap<String, String>()
    // Same keys as requestMap2 but for the second tab; getInstance fills both with identical time
    // windows.
    private val requestMap3 = HashMap<String, String>()
    private var dateMap = HashMap<String, String>()
    // Rows shown by orderAdapter; emptied on a tab switch and when a first page arrives, appended
    // to for later pages.
    private val orderList = ArrayList<OrderRecordBean.ResultBean.DataBean>()
    private val orderAdapter by lazy {
        OrderRecordAdapter(R.layout.item_order_record, orderList)
    }

    companion object {
        /**
         * Copies dateMap into requestMap1 and turns its "type" into an inclusive time window for
         * both order maps. For "day", a yyyyMMdd date becomes its yyyy-MM-dd form with 00:00:00 as
         * start and 23:59:59 as end; "custom" does the same from the "start" and "end" keys. Any
         * other or missing type leaves both maps without a window.
         */
        fun getInstance(
            dateMap: HashMap<String, String>,
            store_num: String, staffNum: String
        ): StaffOperateFragment {
            val staffOperateFragment = StaffOperateFragment()
            staffOperateFragment.dateMap = dateMap
            staffOperateFragment.requestMap1.putAll(dateMap)
            when (dateMap["type"]) {
                "day" -> {
                    staffOperateFragment.requestMap2["start"] =
                        DateUtils.dateToString(
                            DateUtils.stringToDate(dateMap["date"], "yyyyMMdd"),
                            "yyyy-MM-dd"
                        ) + " 00:00:00"
                    staffOperateFragment.requestMap2["end"] =
                        DateUtils.dateToString(
                            DateUtils.stringToDate(dateMap["date"], "yyyyMMdd"),
                            "yyyy-MM-dd"
                        ) + " 23:59:59"
                    staffOperateFragment.requestMap3["start"] =
                        DateUtils.dateToString(
                            DateUtils.stringToDate(dateMap["date"], "yyyyMMdd"),
                            "yyyy-MM-dd"
                        ) + " 00:00:00"
                    staffOperateFragment.requestMap3["end"] =
                        DateUtils.dateToString(
                            DateUtils.stringToDate(dateMap["date"], "yyyyMMdd"),
                            "yyyy-MM-dd"
                        ) + " 23:59:59"

                }
                "month" -> {
                    // Month key is yyyyMM; the window runs from day 01 to the day number
                    // DateUtils.getDayOfDate returns, given the month plus one because Date.month
                    // counts from 0.
                    val dateTime = DateUtils.stringToDate(dateMap["date"], "yyyyMM")
                    val dayOfDate =
                        DateUtils.getDayOfDate(dateTime.year, dateTime.month + 1)
                    staffOperateFragment.requestMap2["start"] =
                        DateUtils.dateToString(dateTime, "yyyy-MM") + "-01 00:00:00"
                    staffOperateFragment.requestMap2["end"] =
                        DateUtils.dateToString(dateTime, "yyyy-MM") + "-" + dayOfDate + " 23:59:59"
                    staffOperateFragment.requestMap3["start"] =
                        DateUtils.dateToString(dateTime, "yyyy-MM") + "-01 00:00:00"
                    staffOperateFragment.requestMap3["end"] =
                        DateUtils.dateToString(dateTime, "yyyy-MM") + "-" + dayOfDate + " 23:59:59"

                }
                "custom" -> {
                    staffOperateFragment.requestMap2["start"] =
                        DateUtils.dateToString(
                            DateUtils.stringToDate(dateMap["start"], "yyyyMMdd"),
                            "yyyy-MM-dd"
                        ) + " 00:00:00"
                    staffOperateFragment.requestMap2["end"] =
                        DateUtils.dateToString(
                            DateUtils.stringToDate(dateMap["end"], "yyyyMMdd"),
                            "yyyy-MM-dd"
                        ) + " 23:59:59"
                    staffOperateFragment.requestMap3["start"] =
                        DateUtils.dateToString(
                            DateUtils.stringToDate(dateMap["start"], "yyyyMMdd"),
                            "yyyy-MM-dd"
                        ) + " 00:00:00"
                    staffOperateFragment.requestMap3["end"] =
                        DateUtils.dateToString(
                            DateUtils.stringToDate(dateMap["end"], "yyyyMMdd"),
                            "yyyy-MM-dd"
                        ) + " 23:59:59"
                }
            }
            staffOperateFragment.storeNum = store_num
            staffOperateFragment.staffNum = staffNum
            return staffOperateFragment
        }
    }

    // Built on first use, so the fragment must be attached to an activity by then; it cannot be
    // cancelled and stays up until dismissDialog runs.
    private val requestDialog by lazy {
        MaterialDialog.Builder(activity!!)
            .content("加载中...")
            .progress(true, 0)
            .cancelable(false).build()
    }


    override fun getLayoutId() = R.layout.fragment_staff_operate

    override fun dismissDialog() {
        requestDialog.dismiss()
    }

    // Fills the summary labels: money fields go through DecimalStyleUtils.decimalZoom, count
    // fields are shown as received. A null result leaves the previous values on screen.
    override fun reportStaffOperateSuccess(data: ReportStaffOperateBean?) {
        data?.let {
            tvOperateAmount.text = DecimalStyleUtils.decimalZoom(data.receivable_amount)
            tvOperateDiscountAmount.text = DecimalStyleUtils.decimalZoom(
                data.discount_amount
            )
            tvOperateSaleIncomeAmount.text = DecimalStyleUtils.decimalZoom(
                data.paid_amount
            )
            tvOperateRechargeAmount.text =
                DecimalStyleUtils.decimalZoom(data.recharge_amount)
            tvOperateRechargeDiscountAmount.text = DecimalStyleUtils.decimalZoom(
                data.gift_amount
            )
            tvOperateRechargeIncomeAmount.text = DecimalStyleUtils.decimalZoom(
                data.recharged_amount
            )
            tvOperateSaleCount.text = data.sale_count
            tvOperateSaleRefundCont.text = data.sale_refund_count
            tvOperateRechargeCount.text = data.recharge_count
            tvOperateRechargeRefundCount.text = data.recharge_refund_count
            tvOperateCouponCount.text = data.write_off_coupon_count
            tvOperateMemberCount.text = data.new_member_count
        }
    }

    // Merges one page of orders. Page 1 replaces the list, while later pages append every data
    // entry of every result group. When the list length equals total, load-more is closed. For
    // example, with total 45 and size 20, pages give 20, 40, then 45 rows, and the third call
    // marks no more data.
    override fun orderRecordSuccess(data: OrderRecordBean?) {
        if (page == 1) {
            orderList.clear()
            // A new first page may follow an earlier no-more-data state, so load-more is switched
            // back on.
            srlOperate.setEnableLoadMore(true)
        }
        data?.result?.forEach {
            it.data.forEach { dataBean ->
                orderList.add(dataBean)
            }
        }
        orderAdapter.notifyDataSetChanged()
        val size = orderList.size
        data?.let {
            if (size == it.total) {
                srlOperate.finishLoadMoreWithNoMoreData()
            }
        }
        // Both finish calls run so that whichever gesture started the request, refresh or
        // load-more, stops its indicator.
        srlOperate.finishRefresh(true)
        srlOperate.finishLoadMore(true)
    }

    // Stops both the refresh and load-more indicators in their failed state.
    override fun orderRecordFailed() {
        srlOperate.finishLoadMore(false)
        srlOperate.finishRefresh(false)
    }

    // First load: shows the dialog and requests the first tab, which is the one selected by
    // default.
    override fun loadData() {
        requestDialog.show()
        p.reportStaffOperate(requestMap1, requestMap2)
    }

    override fun initPresenter() {
        p =
            StaffOperateFragmentPresenter(this, activity)
    }

    override fun initView() {
        // Both tab bars get the same two labels. Tabs are added before the listeners are attached,
        // so adding them sends no request; tab 0, selected by default, is bolded by getTabView
        // instead.
        tbLayoutStrs = arrayOf("消费订单", "充值订单")
        tbLayoutStrs!!.forEachIndexed { index, _ ->
            tlFso.addTab(tlFso.newTab())
            tlFso.getTabAt(index)!!.customView = getTabView(index)
        }
        // Selecting a tab here also selects the matching tab in the pinned top bar
        tlFso.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(p0: TabLayout.Tab?) {
                val customView = p0?.customView!!
                val tv_itor = customView.findViewById<View>(R.id.tv_itor) as TextView
                tv_itor.paint.isFakeBoldText = false
            }

            // Switching tabs bolds the new label, mirrors the choice on tlFsoTop, resets load-more
            // state, empties the list and asks for page 1 of the chosen order type. The mirrored
            // select reaches the other bar's listener, whose select back on this bar hits an
            // already selected tab. That select goes to the empty onTabReselected, so the chain
            // stops there.
            override fun onTabSelected(p0: TabLayout.Tab?) {
                val customView = p0?.customView!!
                val tv_itor = customView.findViewById<View>(R.id.tv_itor) as TextView
                tv_itor.paint.isFakeBoldText = true
                tlFsoTop.getTabAt(p0.position)?.select()
                srlOperate.setNoMoreData(false)
                requestDialog.show()
                orderList.clear()
                orderAdapter.notifyDataSetChanged()
                selectPosition = p0.position
                page = 1
                requestMap2["page"] = page.toString()
                requestMap3["page"] = page.toString()
                if (selectPosition == 0) {
                    p.reportStaffOperate(requestMap1, requestMap2)
                } else {
                    p.reportStaffOperate2(requestMap1, requestMap3)
                }
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {

            }
        })
        tbLayoutStrs!!.forEachIndexed { index, _ ->
            tlFsoTop.addTab(tlFsoTop.newTab())
            tlFsoTop.getTabAt(index)!!.customView = getTabView(index)
        }
        // Mirror of the listener above for the pinned bar, so both bars stay on the same tab and
        // share the same reset and request steps.
        tlFsoTop.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(p0: TabLayout.Tab?) {
                val customView = p0?.customView!!
                val tv_itor = customView.findViewById<View>(R.id.tv_itor) as TextView
                tv_itor.paint.isFakeBoldText = false
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                val customView = p0?.customView!!
                val tv_itor = customView.findViewById<View>(R.id.tv_itor) as TextView
                tv_itor.paint.isFakeBoldText = true
                tlFso.getTabAt(p0.position)?.select()
                srlOperate.setNoMoreData(false)
                requestDialog.show()
                orderList.clear()
                orderAdapter.notifyDataSetChanged()
                selectPosition = p0.position
                page = 1
                requestMap2["page"] = page.toString()
                requestMap3["page"] = page.toString()
                if (selectPosition == 0) {
                    p.reportStaffOperate(requestMap1, requestMap2)
                } else {
                    p.reportStaffOperate2(requestMap1, requestMap3)
                }
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {

            }
        })
        // Show the pinned title bar once the inline title has scrolled out of view
        nsvOperate.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY >= llOperateTitle.top) {
                llOperateTopTitle.visibility = View.VISIBLE
            } else {
                llOperateTopTitle.visibility = View.GONE
            }
        }
        val manager = LinearLayoutManager(activity)
        rvFso.layoutManager = manager
        rvFso.adapter = orderAdapter
        srlOperate.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            // Load-more advances page in both order maps, so whichever tab is shown asks for its
            // next page; orderRecordSuccess appends the result.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page += 1
                requestMap2["page"] = page.toString()
                requestMap3["page"] = page.toString()
                if (selectPosition == 0) {
                    p.reportStaffOperate(requestMap1, requestMap2)
                } else {
                    p.reportStaffOperate2(requestMap1, requestMap3)
                }
            }

            // Pull-to-refresh restarts at page 1, which makes orderRecordSuccess replace the list
            // instead of appending.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestMap2["page"] = page.toString()
                requestMap3["page"] = page.toString()
                if (selectPosition == 0) {
                    p.reportStaffOperate(requestMap1, requestMap2)
                } else {
                    p.reportStaffOperate2(requestMap1, requestMap3)
                }
            }

        })
        // Opens the transaction detail for the tapped row. On the first tab, type "1" is sent as
        // cash and "2" or "3" as mobile. On the second tab only "2" and "3" get an orderType, and
        // any other type sends orderNo alone.
        orderAdapter.setOnItemClickListener { adapter, _, position ->
            val bundle = Bundle()
            bundle.putString("orderNo", orderList[position].order_no)
            if (selectPosition == 0) {
                when (orderList[position].type) {
                    "1" -> {
                        bundle.putString("orderType", "cash")
                    }
                    "2", "3" -> {
                        bundle.putString("orderType", "mobile")
                    }
                }
            } else {
                when (orderList[position].type) {
                    "2", "3" -> {
                        bundle.putString("orderType", "mobile")
                    }
                }
            }
            startActivity(TransactionDetailActivity::class.java, bundle)
        }

        // Store and staff numbers always go into the summary filter; for role "2" the order maps
        // leave them out.
        requestMap1["store_num"] = storeNum
        requestMap1["staff_num"] = staffNum
        if (Roles.getRole() != "2") {
            requestMap2["store_num"] = storeNum
            requestMap2["staff_num"] = staffNum
        }
        requestMap2["page"] = page.toString()
        requestMap2["size"] = size.toString()
        if (Roles.getRole() != "2") {
            requestMap3["store_num"] = storeNum
            requestMap3["staff_num"] = staffNum
        }
        requestMap3["page"] = page.toString()
        requestMap3["size"] = size.toString()

    }

    // Inflates one tab's custom label from tbLayoutStrs, so that array must be set first. Position
    // 0 starts bold because the first tab added is the selected one, and no listener is attached
    // yet to bold it.
    private fun getTabView(position: Int): View {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.item_tablayout_order_record, null)
        val tv: TextView = view.findViewById(R.id.tv_itor)
        tv.text = tbLayoutStrs!![position]
        if (position == 0) {
            tv.paint.isFakeBoldText = true
        }
        return view
    }

    // Applies a new date choice: map updates the date keys of requestMap1, orderMap updates the
    // window keys of both order maps, and paging restarts at 1. Because putAll keeps stale keys, a
    // custom range drops "date" and any other type drops "start" and "end". isRequest only
    // controls the dialog; the current tab is requested either way, and page 1 makes the answer
    // replace the list.
    fun chooseTimeRequest(map: HashMap<String, String>, orderMap: HashMap<String, String>, isRequest: Boolean) {
        dateMap = map
        page = 1
        requestMap2["page"] = 1.toString()
        requestMap2.putAll(orderMap)
        requestMap3["page"] = page.toString()
        requestMap3.putAll(orderMap)
        requestMap1.putAll(map)
        if (requestMap1["type"] == "custom") {
            requestMap1.remove("date")
        }else{
            requestMap1.remove("start")
            requestMap1.remove("end")
        }
        if (isRequest) {
            requestDialog.show()
        }
        if (selectPosition == 0) {
            p.reportStaffOperate(requestMap1, requestMap2)
        } else {
            p.reportStaffOperate2(requestMap1, requestMap3)
        }
    }

}
