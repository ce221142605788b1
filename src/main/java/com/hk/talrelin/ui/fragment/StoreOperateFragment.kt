/*
 * Shows one store's operating report: summary amounts and counts, plus a staff ranking list that
 * can be sorted by revenue or by net sales. One shared requestMap holds the date filters, store
 * number, sort field and order. getInstance seeds it, chooseTimeRequest merges new date filters
 * into it, sort taps update it, and every reload hands it to the presenter. Results come back
 * through reportStoreOperateSuccess or reportStoreOperateFailed, and each success or failure ends
 * the refresh layout's loading state. A second "Top" copy of the header appears once scrolling
 * passes the original header, and both copies share the same click handling.
 */
package com.hk.talrelin.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpFragment
import com.hk.talrelin.bean.ReportMerchantOperateBean
import com.hk.talrelin.mvp.p.StoreOperateFragmentPresenter
import com.hk.talrelin.mvp.v.IStoreOperateFragmentView
import com.hk.talrelin.ui.activity.StaffReportActivity
import com.hk.talrelin.util.DecimalStyleUtils
import com.hk.talrelin.util.DividerItemDecoration
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_operate.*

class StoreOperateFragment : BaseMvpFragment<StoreOperateFragmentPresenter>(), IStoreOperateFragmentView, View.OnClickListener {

    // Matches the clicked view against both header copies, so a tap on either copy of a control
    // has the same effect.
    override fun onClick(v: View?) {
        when (v) {
            ivOperateBtnRemark, ivOperateBtnRemarkTop -> {
                //备注
                activity?.let {
                    MaterialDialog.Builder(it)
                            .content("""营业收入=净交易实收+净充值实收""")
                            .positiveText("知道了")
                            .show()
                }
            }
            llOperateBtnShiShou, llOperateBtnShiShouTop -> {
                //营业收入
                sort = REVENUE
                // The order flag is shared by both columns, so switching columns flips whatever
                // order was last used. For example, with revenue sorted descending, the first tap
                // on net sales sorts it ascending.
                if (order == DESC) {
                    order = ASC
                    ivOperateShiShouSort.setImageResource(R.mipmap.member_ascending_order)
                    ivOperateShiShouSortTop.setImageResource(R.mipmap.member_ascending_order)
                } else {
                    order = DESC
                    ivOperateShiShouSort.setImageResource(R.mipmap.member_descending_order)
                    ivOperateShiShouSortTop.setImageResource(R.mipmap.member_descending_order)
                }
                //清除其他
                ivOperateShouErSort.setImageResource(R.mipmap.member_sort)
                ivOperateShouErSortTop.setImageResource(R.mipmap.member_sort)

                //请求排序数据
                requestMap["sort_by"] = sort
                requestMap["order"] = order
                // Sort taps pass true, like loadData and chooseTimeRequest, while the
                // refresh-layout gestures pass false.
                p.reportStoreOperate(requestMap, true)
            }
            llOperateBtnShouEr, llOperateBtnShouErTop -> {
                //净收益
                sort = NET_SALES
                // Uses the same toggle as the revenue column, on the shared order flag.
                if (order == DESC) {
                    order = ASC
                    ivOperateShouErSort.setImageResource(R.mipmap.member_ascending_order)
                    ivOperateShouErSortTop.setImageResource(R.mipmap.member_ascending_order)
                } else {
                    order = DESC
                    ivOperateShouErSort.setImageResource(R.mipmap.member_descending_order)
                    ivOperateShouErSortTop.setImageResource(R.mipmap.member_descending_order)
                }
                //清除其他
                ivOperateShiShouSort.setImageResource(R.mipmap.member_sort)
                ivOperateShiShouSortTop.setImageResource(R.mipmap.member_sort)

                //请求排序数据
                requestMap["sort_by"] = sort
                requestMap["order"] = order
                p.reportStoreOperate(requestMap, true)
            }
            else -> {
            }
        }
    }

    // Finishes both load-more and refresh with a failed state, so the spinner stops whichever
    // gesture started the request.
    override fun reportStoreOperateFailed(code: String?, msg: String?) {
        srlOperate.finishLoadMore(false)
        srlOperate.finishRefresh(false)
    }

    // When data is null, nothing is updated, and that includes the refresh layout's state.
    override fun reportStoreOperateSuccess(data: ReportMerchantOperateBean?) {
        data?.let {
            // Amounts are formatted through decimalZoom, while the counts below are set as
            // received.
            tvOperateAmount.text = DecimalStyleUtils.decimalZoom(it.receivable_amount) //营业收入
            tvOperateDiscountAmount.text = DecimalStyleUtils.decimalZoom(it.discount_amount) //优惠金额
            tvOperateSaleIncomeAmount.text = DecimalStyleUtils.decimalZoom(it.paid_amount) //消费实付
            tvOperateRechargeAmount.text = DecimalStyleUtils.decimalZoom(it.recharge_amount) //充值金额
            tvOperateRechargeDiscountAmount.text = DecimalStyleUtils.decimalZoom(it.gift_amount) //充值赠送金额
            tvOperateRechargeIncomeAmount.text = DecimalStyleUtils.decimalZoom(it.recharged_amount) //充值实收
            tvOperateSaleCount.text = it.sale_count //消费笔数
            tvOperateSaleRefundCont.text = it.sale_refund_count //退消费笔数
            tvOperateRechargeCount.text = it.recharge_count //充值笔数
            tvOperateRechargeRefundCount.text = it.recharge_refund_count //退充值笔数
            tvOperateCouponCount.text = it.write_off_coupon_count //核销卡券笔数
            tvOperateMemberCount.text = it.new_member_count //新增会员

            // The list is cleared and refilled in place because the adapter holds this same list
            // object. Every response replaces the ranking rather than appending to it, and a null
            // staffs field leaves it empty.
            storeRankList.clear()
            val staffs = it.staffs
            if (staffs != null) {
                storeRankList.addAll(staffs)
            }
            adapter.notifyDataSetChanged()

            srlOperate.finishLoadMore(true)
            srlOperate.finishRefresh(true)
        }
    }

    // Being lazy, the adapter is built on first use in initView. By then storeRankList, which is
    // declared below it, is already initialized.
    private val adapter by lazy { StoreRankAdapter(R.layout.item_fragment_report, storeRankList) }
    private val storeRankList = ArrayList<ReportMerchantOperateBean.Staff>()
    private val itemDecoration by lazy {
        DividerItemDecoration(activity, RecyclerView.VERTICAL, false)
    }

    // Starts as revenue descending, so the first tap on the revenue column switches it to
    // ascending.
    private var sort = REVENUE
    private var order = DESC
    // Set by getInstance. It is written into requestMap only by loadData, and it is passed to the
    // staff report screen.
    private var storeNum = ""
    private var showTime = ""

    private val requestMap = HashMap<String, String>()

    // Holds the latest date filter map, which is forwarded to the staff report screen. It refers
    // to the caller's map rather than a copy.
    private var dateMap = HashMap<String, String>()

    // Writes the current sort, order and store number into requestMap before the first request, on
    // top of the date filters already seeded by getInstance.
    override fun loadData() {
        requestMap["sort_by"] = sort.toString()
        requestMap["order"] = order.toString()
        requestMap["store_num"] = storeNum.toString()
        p.reportStoreOperate(requestMap, true)
    }

    // After the first load, the report is re-requested with the current requestMap each time the
    // fragment becomes visible again.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (hasLoadData && isVisibleToUser) {
            p.reportStoreOperate(requestMap, true)
        }
    }

    override fun initPresenter() {
        p = StoreOperateFragmentPresenter(this, activity)
    }

    override fun initView() {
        // Both header copies get the same label, so they look identical when the top copy takes
        // over.
        tvOperateRank.text = "员工排名"
        tvOperateRankTop.text = "员工排名"
        val linearLayoutManager = LinearLayoutManager(activity)
        rvOperate.layoutManager = linearLayoutManager
        rvOperate.adapter = adapter
        itemDecoration.setDrawable(resources.getDrawable(R.drawable.shape_rv_divider_line))
        rvOperate.addItemDecoration(itemDecoration)
        // With nested scrolling off, the list scrolls together with the outer scroll view, whose
        // scroll listener drives the top header.
        rvOperate.isNestedScrollingEnabled = false

        //监听滑动
        nsvOperate.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY >= llOperateTitle.top) {
                // Shows the top copy once the scroll offset reaches the original header's top, so
                // the header appears to stick; it is hidden again when scrolling back above that
                // point.
                llOperateTopTitle.visibility = View.VISIBLE
            } else {
                llOperateTopTitle.visibility = View.GONE
            }
        }

        // Opens the staff report for the tapped row, passing the staff name and number along with
        // the store number, display time and date map.
        adapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putString("title", storeRankList[position]?.staff_name)
            bundle.putString("staffNum", storeRankList[position]?.staff_num)
            bundle.putString("storeNum", storeNum)
            bundle.putString("showTime", showTime)
            bundle.putSerializable("dateMap", dateMap)
            startActivity(StaffReportActivity::class.java, bundle)
        }

        // Both gestures re-send the same requestMap with false. The map carries no page key, so
        // load-more fetches the same report again.
        srlOperate.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            //上拉加载
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p.reportStoreOperate(requestMap, false)
            }

            //下拉刷新
            override fun onRefresh(refreshLayout: RefreshLayout) {
                p.reportStoreOperate(requestMap, false)
            }

        })

        ivOperateBtnRemark.setOnClickListener(this)
        ivOperateBtnRemarkTop.setOnClickListener(this)
        // This view falls into the empty else branch of onClick.
        llOperateTopTitle.setOnClickListener(this)

        llOperateBtnShiShou.setOnClickListener(this)
        llOperateBtnShiShouTop.setOnClickListener(this)
        llOperateBtnShouEr.setOnClickListener(this)
        llOperateBtnShouErTop.setOnClickListener(this)
    }

    // Merges new date filters into requestMap. Keys left over from another filter type are
    // dropped: a "custom" type keeps start and end but removes date, and any other type (including
    // a missing one) keeps date and removes start and end. When isRequest is false, the filters
    // are only stored and are used by the next reload.
    fun chooseTimeRequest(map: HashMap<String, String>, showTime: String, isRequest: Boolean) {
        requestMap.putAll(map)
        dateMap = map
        if("custom".equals(requestMap["type"])){
            requestMap.remove("date")
        }else{
            requestMap.remove("start")
            requestMap.remove("end")
        }
        if (isRequest) {
            p.reportStoreOperate(requestMap, true)
        }
        this.showTime = showTime
    }

    override fun getLayoutId(): Int = R.layout.fragment_operate

    // Binds each staff row's name, revenue and net sales text into the item layout.
    private class StoreRankAdapter(layoutResId: Int, data: MutableList<ReportMerchantOperateBean.Staff>?) : BaseQuickAdapter<ReportMerchantOperateBean.Staff, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: ReportMerchantOperateBean.Staff) {
            helper.setText(R.id.tv_ifr_store_name, item.staff_name);
            helper.setText(R.id.tv_ifr_operating_amount, item.revenue);
            helper.setText(R.id.tv_ifr_arrive_amount, item.net_sales);
        }
    }

    // These values are the ones sent as sort_by and order.
    companion object {
        const val NET_SALES = "net_sales"
        const val REVENUE = "revenue"
        const val ASC = "asc"
        const val DESC = "desc"

        /**
         * Seeds requestMap with the date filters so that they are in place before loadData issues
         * the first request.
         */
        fun getInstance(dateMap: HashMap<String, String>, storeNum: String, showTime: String): StoreOperateFragment {
            return StoreOperateFragment().also {
                it.dateMap = dateMap
                it.requestMap.putAll(dateMap)
                it.showTime = showTime
                it.storeNum = storeNum
            }
        }
    }
}
