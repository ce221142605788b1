/*
 * Shows a store's revenue summary for a chosen period, plus a staff ranking list that can be
 * sorted by revenue or by arrive amount. Every fetch goes through the presenter's
 * reportStoreFinance with the shared requestMap, which holds the date keys, the sort keys and the
 * store number. The presenter replies through reportStoreFinanceSuccess or
 * reportStoreFinanceFailed. A success stores the whole bean, fills the text views and refills the
 * list. The detail buttons later read from that stored bean when they open RealIncomeStatActivity,
 * so they only work after a success has arrived.
 */
package com.hk.talrelin.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpFragment
import com.hk.talrelin.bean.ReportMerchantFinanceBean
import com.hk.talrelin.config.Roles
import com.hk.talrelin.mvp.p.StoreFinanceFragmentPresenter
import com.hk.talrelin.mvp.v.IStoreFinanceFragmentView
import com.hk.talrelin.ui.activity.RealIncomeStatActivity
import com.hk.talrelin.ui.activity.StaffReportActivity
import com.hk.talrelin.util.DecimalStyleUtils
import com.hk.talrelin.util.DividerItemDecoration
import com.hk.talrelin.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_finance.*

/**
* 营收-营收概况
*/
class StoreFinanceFragment : BaseMvpFragment<StoreFinanceFragmentPresenter>(), IStoreFinanceFragmentView,
    View.OnClickListener {
    // Built lazily around the same storeRankList instance. This is why clearing and refilling that
    // list, then calling notifyDataSetChanged, updates the RecyclerView without creating a new
    // adapter.
    private val adapter by lazy { StoreRankAdapter(
        R.layout.item_fragment_report,
        storeRankList
    ) }
    private val storeRankList = ArrayList<ReportMerchantFinanceBean.Staff>()

    private val itemDecoration by lazy { DividerItemDecoration(activity, 1, false) }
    // Request parameters that build up over time: date keys from getInstance or chooseTimeRequest,
    // sort_by and order from the sort buttons, and store_num from loadData. Every request sends
    // whatever the map holds at that moment.
    private val requestMap = HashMap<String, String>()

    // Holds the last date map passed in, by reference. It is forwarded unchanged to
    // StaffReportActivity when a staff row is tapped.
    private var dateMap=HashMap<String,String>()

    private var store_num: String? = null

    // Both sort columns share a single order value. Example: revenue is sorted desc, then the
    // arrive-amount header is tapped; order flips to ASC, so the new column starts ascending.
    private var sort = REVENUE
    private var order = DESC

    companion object {
        const val REVENUE = "revenue"
        const val DESC = "desc"
        const val ASC = "ASC"

        const val ARRIVE_AMOUNT = "arrive_amount"

        /**
         * Keeps the map itself in dateMap and copies its entries into requestMap. The two maps can
         * then diverge once sort keys and store_num are added to requestMap.
         */
        fun getInstance(dateMap:HashMap<String,String>,store_num: String,showTime:String,title:String) =
            StoreFinanceFragment().apply {
                this.dateMap=dateMap
                this.requestMap.putAll(dateMap)
                this.store_num = store_num
                this.showTime = showTime
                this.title = title

            }
    }

    // Null until the first successful response. Each detail button checks it, and its own payments
    // list, before opening a screen.
    private var mReportMerchantFinanceBean:ReportMerchantFinanceBean?=null

    private var showTime=""

    private var title=""

    // A single click handler for every registered view. The branches cover the formula dialogs,
    // the two sort toggles and the four detail screens, each told apart by TAG 1 to 4.
    override fun onClick(v: View?) {
        when {
            v == ivFinanceBtnRemark || v == ivFinanceBtnRemarkTop -> {
                activity?.let {
                    MaterialDialog.Builder(it)
                        .content("营业收入=净交易实收+净充值实收")
                        .positiveText("知道了")
                        .show()
                }
            }

            v == llFinanceBtnShiShou || v == llFinanceBtnShiShouTop -> {
                sort = REVENUE
                // Flips the shared order and then shows it on both copies of the revenue header.
                // It also resets the other column's icons to the neutral sort image, so only one
                // column ever looks active.
                order = if (order == DESC) ASC else DESC
                ivFinanceShiShouSort.setImageResource(if (order == DESC) R.mipmap.member_descending_order else R.mipmap.member_ascending_order)
                ivFinanceShiShouSortTop.setImageResource(if (order == DESC) R.mipmap.member_descending_order else R.mipmap.member_ascending_order)
                ivFinanceShouErSort.setImageResource(R.mipmap.member_sort)
                ivFinanceShouErSortTop.setImageResource(R.mipmap.member_sort)
                requestMap["sort_by"]= sort
                requestMap["order"]= order
                p.reportStoreFinance(requestMap, true)
            }

            v == llFinanceBtnShouEr || v == llFinanceBtnShouErTop -> {
                sort = ARRIVE_AMOUNT
                // Mirrors the revenue branch, with the two columns' roles swapped.
                order = if (order == DESC) ASC else DESC

                ivFinanceShouErSort.setImageResource(if (order == DESC) R.mipmap.member_descending_order else R.mipmap.member_ascending_order)
                ivFinanceShouErSortTop.setImageResource(if (order == DESC) R.mipmap.member_descending_order else R.mipmap.member_ascending_order)

                ivFinanceShiShouSort.setImageResource(R.mipmap.member_sort)
                ivFinanceShiShouSortTop.setImageResource(R.mipmap.member_sort)
                requestMap["sort_by"]= sort
                requestMap["order"]= order
                p.reportStoreFinance(requestMap, true)
            }

            v == llFinanceBtnShangJiaShiShou -> {
                // Shows a toast asking the user to refresh and retry when no data has loaded, or
                // the response has no paid_payments list.
                if (mReportMerchantFinanceBean!=null&&mReportMerchantFinanceBean!!.paid_payments != null ){
                    // Reading the bundle property returns a fresh Bundle that already holds
                    // show_time and title. The extras added here therefore never carry over from
                    // an earlier click.
                    val bundle=bundle
                    val paid_payments=mReportMerchantFinanceBean!!.paid_payments
                    bundle.putSerializable("data",paid_payments)
                    val money=mReportMerchantFinanceBean!!.total_income
                    bundle.putString("money", money)
                    bundle.putInt("TAG",1)
                    startActivity(RealIncomeStatActivity::class.java,bundle)
                }else{
                    ToastUtils.getInstance().showShortToast("当前暂无数据请刷新后重试")
                }



            }

            v == llFinanceBtnTuiKuan -> {
                if (mReportMerchantFinanceBean!=null&&mReportMerchantFinanceBean!!.refund_payments!=null){
                    val bundle=bundle
                    bundle.putString("money", mReportMerchantFinanceBean!!.total_refund)
                    val refund_payments=mReportMerchantFinanceBean!!.refund_payments
                    bundle.putSerializable("data",refund_payments)
                    bundle.putInt("TAG",2)
                    startActivity(RealIncomeStatActivity::class.java,bundle)
                }else{
                    ToastUtils.getInstance().showShortToast("当前暂无数据请刷新后重试")
                }

            }

            v == llFinanceBtnFuWuFei -> {
                if (mReportMerchantFinanceBean!=null&&mReportMerchantFinanceBean!!.commission_charge_payments!=null){
                    val bundle=bundle
                    bundle.putString("money",mReportMerchantFinanceBean!!.commission_charge)
                    // tipMoney may be null when bank_promotion_info is missing.
                    bundle.putString("tipMoney", mReportMerchantFinanceBean ?.bank_promotion_info ?.reduce_amount)
                    val payments=mReportMerchantFinanceBean!!.commission_charge_payments
                    bundle.putSerializable("data",payments)
                    // showTip is false when either bank_promotion_info or its flag is null.
                    val tipShow:Boolean=mReportMerchantFinanceBean ?.bank_promotion_info ?.flag?:false
                    bundle.putBoolean("showTip",tipShow)
                    bundle.putInt("TAG",3)
                    startActivity(RealIncomeStatActivity::class.java,bundle)
                }else{
                    ToastUtils.getInstance().showShortToast("当前暂无数据请刷新后重试")
                }

            }

            v == llFinanceBtnJieSuan -> {
                if (mReportMerchantFinanceBean!=null&&mReportMerchantFinanceBean!!.arrive_amount_payments!=null){
                    val bundle=bundle
                    bundle.putString("money",mReportMerchantFinanceBean!!.arrive_amount)
                    bundle.putString("tipMoney", mReportMerchantFinanceBean ?.bank_promotion_info ?.reduce_amount)
                    val tipShow:Boolean =mReportMerchantFinanceBean ?.bank_promotion_info ?.flag?: false
                    bundle.putBoolean("showTip",tipShow)
                    val payments=mReportMerchantFinanceBean!!.arrive_amount_payments
                    bundle.putSerializable("data",payments)
                    bundle.putInt("TAG",4)
                    startActivity(RealIncomeStatActivity::class.java,bundle)
                }else{
                    ToastUtils.getInstance().showShortToast("当前暂无数据请刷新后重试")
                }

            }

            v == tv_finance_btn_jiaoyi -> {
                MaterialDialog.Builder(activity!!)
                    .content("交易实收：商家通过交易收到的钱（未包含优惠金额）")
                    .positiveText("知道了")
                    .show()
            }
            v == tv_finance_btn_chongzhi -> {
                MaterialDialog.Builder(activity!!)
                    .content("充值实收：商家通过会员充值收到的钱（未包含赠送金额）")
                    .positiveText("知道了")
                    .show()
            }
            v== ivFinanceFenZhangTip->{
                MaterialDialog.Builder(activity!!)
                    .content("指我分账给到其他商户的钱，\n分账支出金额=订单金额*分账比例")
                    .positiveText("知道了")
                    .show()
            }
        }
    }
    // A computed getter that builds a new Bundle on every access. It uses the current showTime and
    // title, so it reflects any later chooseTimeRequest call.
    private val bundle:Bundle get(){
        val bundle=Bundle()
        bundle.putString("show_time",showTime)
        bundle.putString("title",title)
        return bundle
    }

    // Ends both refresh and load-more, because either could be pending. The previously shown data
    // and the stored bean are left as they are.
    override fun reportStoreFinanceFailed(code: String, msg: String) {
        srlFinance.finishLoadMore(false)
        srlFinance.finishRefresh(false)
    }

    // Only the four headline totals go through decimalZoom; the sub-amounts and the split amount
    // are shown as received. A null response sets every field from a null value and empties the
    // list.
    override fun reportStoreFinanceSuccess(data: ReportMerchantFinanceBean?) {
        mReportMerchantFinanceBean =data
        tvFinanceTotalIncome.setText(DecimalStyleUtils.decimalZoom(data?.total_income))
        tvFinanceConsumeIncome.setText(data?.consume_income)
        tvFinanceRechargeIncome.setText(data?.recharge_income)
        tvFinanceTotalRefund.setText(DecimalStyleUtils.decimalZoom(data?.total_refund))
        tvFinanceConsumeRefund.setText(data?.consume_refund)
        tvFinanceRechargeRefund.setText(data?.recharge_refund)
        tvFinanceCommissionCharge.setText(DecimalStyleUtils.decimalZoom(data?.commission_charge))
        tvFinanceArriveAmount.setText(DecimalStyleUtils.decimalZoom(data?.arrive_amount))
        tvFinanceFenZhang.text=data?.separate_amount
        // Replaces the ranking list rather than appending to it, so a load-more also ends with
        // only the latest staffs.
        storeRankList.clear()
        data?.staffs?.let { storeRankList.addAll(it) }
        adapter.notifyDataSetChanged()
        srlFinance.finishLoadMore(true)
        srlFinance.finishRefresh(true)
    }
    // Adds sort_by, order and store_num to the date keys already present, then fetches.
    override fun loadData() {
        requestMap["sort_by"]= sort
        requestMap["order"]= order
        requestMap["store_num"]= store_num.toString()
        p.reportStoreFinance(requestMap, true)
    }

    // Fetches again each time the fragment becomes visible, but only once the base class's
    // hasLoadData is true.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (hasLoadData && isVisibleToUser) {
            p.reportStoreFinance(requestMap, true)
        }
    }

    override fun initPresenter() {
        // The presenter has to exist before any call to p. Every fetch path in this class depends
        // on it.
        p = StoreFinanceFragmentPresenter(this,activity)
    }

    override fun initView() {
        tvFinanceRank.text = "员工排名"
        tvFinanceRankTop.text = "员工排名"
        val manager = LinearLayoutManager(activity)
        rvFinance.layoutManager = manager
        rvFinance.adapter = adapter
        itemDecoration.setDrawable(resources.getDrawable(R.drawable.shape_rv_divider_line))
        rvFinance.addItemDecoration(itemDecoration)
        rvFinance.isNestedScrollingEnabled = false
        // Only role "5" sees the staff ranking. For any other role, both title rows and the list
        // are hidden, and the scroll listener is never attached.
        if ("5" == Roles.getRole()) {
            // the pinned title appears once the list title has scrolled to the top
            nsvFinance.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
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
        // Opens StaffReportActivity for the tapped staff member. It passes the store number, the
        // current dateMap and showTime, so the staff report covers the same period.
        adapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putString("title", storeRankList[position]?.staff_name)
            bundle.putString("staffNum", storeRankList[position]?.staff_num)
            bundle.putString("storeNum", store_num)
            bundle.putSerializable("dateMap",dateMap)
            bundle.putString("showTime",showTime)
            startActivity(StaffReportActivity::class.java, bundle)
        }
        // Refresh and load-more both send the same requestMap and pass false, whereas the other
        // fetches pass true. No page parameter is added here.
        srlFinance.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p.reportStoreFinance(requestMap, false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                p.reportStoreFinance(requestMap, false)
            }
        })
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

    // Merges the new date keys into requestMap, then removes keys left over from the other kind of
    // period. Example: a map with type "custom" plus start and end removes the old "date"; any
    // other type removes "start" and "end". Sort keys and store_num survive.
    fun chooseTimeRequest(map: HashMap<String, String>, showTime:String, isRequest:Boolean) {
        requestMap.putAll(map)
        this.dateMap=map
        if ("custom" == requestMap["type"]) {
            requestMap.remove("date")
        } else {
            requestMap.remove("start")
            requestMap.remove("end")
        }
        // With isRequest false, the parameters are only staged; the next fetch (for example on
        // becoming visible or on refresh) will use them.
        if (isRequest) {
            p.reportStoreFinance(requestMap, true)
        }
        // Updated after the request is sent. Bundles built later for detail screens and staff rows
        // pick up the new label.
        this.showTime = showTime
    }

    override fun getLayoutId(): Int = R.layout.fragment_finance

    // Binds each staff row's name and the two values the sort buttons order by, revenue and
    // arrive_amount. These are shown exactly as the response gives them.
    private class StoreRankAdapter(layoutResId: Int, data:MutableList<ReportMerchantFinanceBean.Staff>) :
            BaseQuickAdapter<ReportMerchantFinanceBean.Staff, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: ReportMerchantFinanceBean.Staff) {
            helper.setText(R.id.tv_ifr_store_name, item.staff_name)
                    .setText(R.id.tv_ifr_operating_amount, item.revenue)
                    .setText(R.id.tv_ifr_arrive_amount, item.arrive_amount)
        }
    }
}
