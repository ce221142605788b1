/*
 * Shows a paged list of recharge order records under sticky group headers, loaded through the
 * presenter. Initial load, pull-to-refresh, load-more, a time-range picker result and
 * filterRequest all call p.orderMemberList with the shared query map and the five filter sets, and
 * the presenter answers through orderMemberListSuccess or orderMemberListFailed. Every path that
 * changes page also writes map["page"], so the two stay in step. Success clears or appends to
 * dataBeans, which the adapter and both header decorations read by row position, and then picks a
 * decoration depending on whether the response names a store.
 */
package com.hk.talrelin.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hk.talrelin.R
import com.hk.talrelin.adapter.OrderRecordAdapter
import com.hk.talrelin.app.BaseMvpFragment
import com.hk.talrelin.bean.OrderRecordBean
import com.hk.talrelin.mvp.p.RechargeOrderFragmentPresenter
import com.hk.talrelin.mvp.v.IRechargeOrderFragmentView
import com.hk.talrelin.ui.activity.ChooseTimeActivity
import com.hk.talrelin.ui.activity.RechargeOrderDetailActivity
import com.hk.talrelin.util.SizeUtils
import com.hk.talrelin.util.TopLinItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 充值订单
 */
class RechargeOrderFragment : BaseMvpFragment<RechargeOrderFragmentPresenter>(),IRechargeOrderFragmentView {


    /**
     * One-based page number, copied into map["page"] before each request.
     */
    private var page = 1
    private val size = 50
    /**
     * The same list instance is handed to OrderRecordAdapter, so it is only ever cleared and
     * appended in place, never replaced.
     */
    private var dataBeans = ArrayList<OrderRecordBean.ResultBean.DataBean>()
    /**
     * Query parameters sent with every request: page, size and, once a range is chosen, start and
     * end; filterRequest swaps in a new map.
     */
    private var map: MutableMap<String, String> = LinkedHashMap()
    private var listAdapter: OrderRecordAdapter? = null
    private var startTime:String? =null
    private var endTime:String? = null
    /**
     * Time mode returned by ChooseTimeActivity; -1 (nothing chosen) and 1 give each group its own
     * header totals, while any other value puts showTime and the overall select_total on every
     * header.
     */
    private var timeType = -1
    private var showTime = ""
    /**
     * Header decoration with a 60dp title, used when the response's select has no store_name.
     */
    private var topLinItemDecoration1: TopLinItemDecoration? = null
    /**
     * Header decoration with a 75dp title that also shows the store name.
     */
    private var topLinItemDecoration2: TopLinItemDecoration? = null

    override fun orderMemberListSuccess(data: OrderRecordBean?) {
        // Page 1 means a refresh or a new query, so old rows are dropped; later pages append.
        if (page == 1) {
            dataBeans.clear()
        }
        if (data != null) {
            // Flattens the groups into rows and copies the header text onto each row, because the
            // decorations look headers up by row position.
            data.result.forEach {
                it.data.forEach { it1 ->
                    it1.title_store_name = data.select?.let { select ->
                        select.getString("store_name") + (if (select.getString("staff_name") == null) "" else "(" + select.getString("staff_name") + ")")
                    }
                    // Example: total_number 3, total_money 120, total_refund 0 gives "共3笔 120元
                    // 退0元".
                    when(timeType){
                        -1,1->{
                            it1.title_time = it.time
                            it1.title_money = "共"+it.total_number+"笔 " + it.total_money + "元 退" + it.total_refund + "元"

                        }
                        else ->{
                            it1.title_time = showTime
                            it1.title_money = "共"+data.select_total.total_number+"笔 " + data.select_total.total_money + "元 退" + data.select_total.total_refund + "元"
                        }
                    }
                    dataBeans.add(it1)
                }
            }
        }
        // The adapter holds dataBeans itself, so it only needs the change notice.
        listAdapter!!.notifyDataSetChanged()
        // The decoration is swapped only when select is present; otherwise the current one stays.
        // Both are removed before one is added so neither is attached twice, and the fl_aor height
        // is set to match that decoration's title height.
        if (data?.select!=null){
            if (data?.select!!.getString("store_name") != null) {
                val layoutParams = requireView().findViewById<FrameLayout>(R.id.fl_aor).layoutParams as FrameLayout.LayoutParams
                layoutParams.height = SizeUtils.dp2px(75f)
                requireView().findViewById<FrameLayout>(R.id.fl_aor).layoutParams = layoutParams
                requireView().findViewById<RecyclerView>(R.id.rv_aor).removeItemDecoration(topLinItemDecoration1!!)
                requireView().findViewById<RecyclerView>(R.id.rv_aor).removeItemDecoration(topLinItemDecoration2!!)
                requireView().findViewById<RecyclerView>(R.id.rv_aor).addItemDecoration(topLinItemDecoration2!!)
            }else{

                val layoutParams = requireView().findViewById<FrameLayout>(R.id.fl_aor).layoutParams as FrameLayout.LayoutParams
                layoutParams.height = SizeUtils.dp2px(60f)
                requireView().findViewById<FrameLayout>(R.id.fl_aor).layoutParams = layoutParams
                requireView().findViewById<RecyclerView>(R.id.rv_aor).removeItemDecoration(topLinItemDecoration1!!)
                requireView().findViewById<RecyclerView>(R.id.rv_aor).removeItemDecoration(topLinItemDecoration2!!)
                requireView().findViewById<RecyclerView>(R.id.rv_aor).addItemDecoration(topLinItemDecoration1!!)
            }
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_aor).setEnableLoadMore(true)

        if (data!=null){
            // Stops further load-more once the collected rows reach the server total, e.g. total
            // 120 with size 50 stops after page 3 (120 ≥ 120).
            if (dataBeans.size >= data.total) requireView().findViewById<SmartRefreshLayout>(R.id.srl_aor).finishLoadMoreWithNoMoreData()
        }

        // Both indicators are ended, whichever action started the request.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_aor).finishLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_aor).finishRefresh(true)

    }

    /**
     * The spinners are stopped. A failed load-more rolls page back, so the next attempt asks for
     * the same page again.
     */
    override fun orderMemberListFailed(code: String, msg: String) {
        if (page > 1) {
            page -= 1
            map["page"] = page.toString()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_aor).finishLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_aor).finishRefresh(false)
    }

    /**
     * Filter selections, replaced by position in filterRequest and passed with every request.
     */
    private var order_status = mutableSetOf<String>()
    private var pay_type = mutableSetOf<String>()
    private var pay_resource = mutableSetOf<String>()
    private var storeNum = mutableSetOf<String>()
    private var staffNum = mutableSetOf<String>()

    override fun loadData() {
        // First load passes true, as do the filter and time-range paths; refresh and load-more
        // pass false.
        p.orderMemberList(map,order_status,pay_type,pay_resource,storeNum,staffNum,true)
    }

    override fun initPresenter() {
        p = RechargeOrderFragmentPresenter(this, activity)
    }


    override fun initView() {

        // Defaults written before any request can be made.
        map["page"] = page.toString()
        map["size"] = size.toString()

        topLinItemDecoration1 = TopLinItemDecoration.Builder.init(object : TopLinItemDecoration.PowerGroupListener{
            override fun getGroupName(position: Int): String? {
                // Returns null for positions past the end of the list instead of indexing out of
                // range.
                return if (dataBeans.size > position) {
                    dataBeans[position].title_time
                }else{
                    null
                }
            }

            override fun getGroupView(position: Int): View {
                // Builds a header showing the row's group time and totals.
                val headView = layoutInflater.inflate(R.layout.item_order_record_title,null)
                (headView.findViewById<View>(R.id.tv_iort_time) as TextView).text = dataBeans[position].title_time
                (headView.findViewById<View>(R.id.tv_iort_money) as TextView).text = dataBeans[position].title_money
                return headView
            }
        })
            .setTitleHeight(SizeUtils.dp2px(60f))
            .build()

        topLinItemDecoration2 = TopLinItemDecoration.Builder.init(object : TopLinItemDecoration.PowerGroupListener{
            override fun getGroupName(position: Int): String? {
                return if (dataBeans.size > position) {
                    dataBeans[position].title_time
                }else{
                    null
                }
            }

            override fun getGroupView(position: Int): View {
                // Same header with an extra store-name line.
                val headView = layoutInflater.inflate(R.layout.item_order_record_title2,null,false)
                (headView.findViewById<View>(R.id.tv_iort_store_name) as TextView).text = dataBeans[position].title_store_name
                (headView.findViewById<View>(R.id.tv_iort_time) as TextView).text = dataBeans[position].title_time
                (headView.findViewById<View>(R.id.tv_iort_money) as TextView).text = dataBeans[position].title_money
                return headView
            }
        })
            .setTitleHeight(SizeUtils.dp2px(75f))
            .build()

        // The 60dp decoration is the default until a response names a store.
        requireView().findViewById<RecyclerView>(R.id.rv_aor).addItemDecoration(topLinItemDecoration1!!)

        val linearLayoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_aor).layoutManager = linearLayoutManager
        listAdapter = OrderRecordAdapter(R.layout.item_order_record,dataBeans)
        requireView().findViewById<RecyclerView>(R.id.rv_aor).adapter = listAdapter
        // Shown while dataBeans is empty.
        listAdapter!!.setEmptyView(R.layout.layout_default_list)
        // Opens the detail screen with the row's order_no and a fixed orderType of "mobile".
        listAdapter!!.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putString("orderNo",dataBeans[position].order_no)
            bundle.putString("orderType","mobile")
            startActivity(RechargeOrderDetailActivity::class.java,bundle)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_aor).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // If this request fails, orderMemberListFailed moves page back.
                page += 1
                map["page"] = page.toString()
                p.orderMemberList(map,order_status,pay_type,pay_resource,storeNum,staffNum,false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Back to page 1, so the success handler clears the old rows.
                page = 1
                map["page"] = page.toString()
                p.orderMemberList(map,order_status,pay_type,pay_resource,storeNum,staffNum,false)
            }

        })
        // The chosen range comes back in onActivityResult.
        requireView().findViewById<ImageView>(R.id.iv_aor_btn_choose_time).setOnClickListener {
            startActivityForResult(ChooseTimeActivity::class.java,null,ChooseTimeActivity.CHOOSE_TIME_REQUEST_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the query unchanged.
        if (requestCode == ChooseTimeActivity.CHOOSE_TIME_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            page = 1
            // With RESULT_OK the intent, startTime and endTime must all be present, because the
            // code below force-unwraps them.
            timeType = data!!.getIntExtra("timeType",-1)
            showTime = data.getStringExtra("showTime") ?: ""
            startTime = data.getStringExtra("startTime")
            endTime = data.getStringExtra("endTime")

            map["page"] = "" + page.toString()
            // The range is also kept in fields so filterRequest can copy it into a new map.
            map["start"] = startTime!!
            map["end"] = endTime!!
            p.orderMemberList(map,order_status,pay_type,pay_resource,storeNum,staffNum,true)
            // Clears the no-more-data state so load-more works again for the new range.
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_aor).setNoMoreData(false)
        }


    }


    /**
     * 筛选请求网络数据
     */
    fun filterRequest(map: MutableMap<String, String>, vararg typesList:MutableSet<String>) {
        // Resets paging and copies the saved time range into the caller's map, which then becomes
        // this.map, so later refresh and load-more calls reuse these filters.
        page = 1
        map["page"] = "" + page.toString()
        map["size"] = "" + size.toString()
        if (startTime?.isNotEmpty() == true){
            map["start"] = startTime!!
        }
        if( endTime?.isNotEmpty() == true){
            map["end"] = endTime!!
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.srl_aor).setNoMoreData(false)

        // Positions 0 to 4 map to order_status, pay_type, pay_resource, storeNum and staffNum;
        // sets not passed keep their previous value, and extra sets are ignored.
        for ((j,item1) in typesList.withIndex()){
            when(j){
                0->{order_status = item1}
                1->{pay_type = item1}
                2->{pay_resource = item1}
                3->{storeNum = item1}
                4->{staffNum = item1}
            }
        }
        this.map = map
        p.orderMemberList(map,order_status,pay_type,pay_resource,storeNum,staffNum,true)
    }


    /**
     * This layout must contain srl_aor, rv_aor, fl_aor and iv_aor_btn_choose_time, which are
     * looked up by id.
     */
    override fun getLayoutId(): Int = R.layout.fragment_consumption_order
}
