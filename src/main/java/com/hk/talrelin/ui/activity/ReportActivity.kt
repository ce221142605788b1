/*
 * Shows a two-tab report screen, with a 财务 page at index 0 and a 经营 page at index 1, and picks the
 * fragment pair from the role in position: "5" and "3" get FinanceFragment/OperateFragment, "1"
 * gets the store pair, and any other value gets the staff pair. onCreate builds a default query
 * for yesterday, or takes one from the "dateMap" extra, then creates the fragments, hands them to
 * nsvp_report through ReportPagerAdapter, styles the tabs and calls initView. The toolbar's time
 * item starts a picker activity. onActivityResult checks the returned range, turns it into query
 * maps and passes them to both fragments of the current role. acountPosition and the fragment
 * fields are the shared state that onCreate must fill before a picker result is handled.
 */
package com.hk.talrelin.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import com.hk.talrelin.config.Roles
import com.hk.talrelin.ui.fragment.FinanceFragment
import com.hk.talrelin.ui.fragment.OperateFragment
import com.hk.talrelin.ui.fragment.StaffFinanceFragment
import com.hk.talrelin.ui.fragment.StaffOperateFragment
import com.hk.talrelin.ui.fragment.StoreFinanceFragment
import com.hk.talrelin.ui.fragment.StoreOperateFragment
import com.hk.talrelin.util.DateUtils
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.ToastUtils
import com.hk.talrelin.util.default
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import kotlinx.android.synthetic.main.fragment_report.*
import java.util.Date
import java.util.HashMap

/**
 * 报表; StoreReportActivity and StaffReportActivity show one store's or staff member's pages with it.
 */
open class ReportActivity : BaseActivity() {
    /** Whose pages are shown: the signed-in role here, a store ("1") or a staff member in the drill-downs. */
    protected open val position: String get() = Roles.getRole()

    /**
     * Set from the "title" extra, or from a name saved in SPUtils. initView shows it in the
     * toolbar centre, and it is passed (or "" when null) to the store and staff finance fragments.
     */
    private var title: String? = null
    //当前账号身份
    private var acountPosition: String? = null
    /**
     * Tab labels. Their count is the pager's page count, so the array must stay the same length as
     * vpFragments (two in every branch of onCreate).
     */
    private lateinit var tbLayoutStrs: Array<String>
    /**
     * Pages in tab order, with the finance fragment first. ReportPagerAdapter.getItem returns
     * these by index.
     */
    private lateinit var vpFragments: Array<androidx.fragment.app.Fragment>
    /**
     * Only the pair of fields that matches acountPosition is assigned in onCreate; the rest stay
     * null, so the ?. calls in onActivityResult skip them.
     */
    private var operateFragment: OperateFragment? = null
    private var financeFragment: FinanceFragment? = null
    private var staffFinanceFragment: StaffFinanceFragment? = null
    private var storeFinanceFragment: StoreFinanceFragment? = null
    private var staffOperateFragment: StaffOperateFragment? = null
    private var storeOperateFragment: StoreOperateFragment? = null
    /**
     * The synthetic view properties used below (tv_fr_time, nsvp_report, tl_report, tb_toolbar,
     * tv_toolbar_center_title) come from this layout's import.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_report
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         // Copied once, so onActivityResult branches on the same value onCreate used. The menu
         // handler in initView calls Roles.getRole() directly, which can differ from this copy
         // when a subclass overrides position.
         acountPosition = position
        // Fallback SPUtils key by role: "5"/"3" read MERCHANT_NAME, "1" reads STORE_NAME, and
        // anything else reads NAME.
        title = intent.getStringExtra("title") ?: SPUtils.getInstance().getString(
            when (acountPosition) { "5", "3" -> "MERCHANT_NAME"; "1" -> "STORE_NAME"; else -> "NAME" })
        // 1000*60*60*24 = 86,400,000 ms, which still fits in an Int, so date is exactly 24 hours
        // before now.
        val date = Date(Date().time - 1000 * 60 * 60 * 24)
        // The "showTime" extra wins; otherwise yesterday is formatted with DATE_FORMAT for the
        // label and the fragments.
        val showTime = intent.getStringExtra("showTime") ?: DateUtils.dateToString(date, DateUtils.DATE_FORMAT)
        tv_fr_time.text = showTime
        val params = HashMap<String, String>()
        // Default query: type "day" and yesterday's date as "yyyyMMdd". When the "dateMap" extra
        // is a Map, the next line clears both keys and uses that map alone instead of merging.
        params["type"] = "day"
        params["date"] = DateUtils.dateToString(Date(Date().time - 1000 * 60 * 60 * 24), "yyyyMMdd")
        (intent.getSerializableExtra("dateMap") as? Map<String, String>)?.let { params.clear(); params.putAll(it) }
        // Each branch fills the labels, the two fragment fields and vpFragments; every later step
        // relies on all three being set.
        when (acountPosition) {
            "5", "3" -> {
                tbLayoutStrs = arrayOf("财务", "经营")
                // Reuses what pagerFragment returns for pager slot 0 or 1 when it has the expected
                // type, and otherwise builds a new fragment with params and showTime. The slot
                // numbers match the fragments' positions in vpFragments.
                financeFragment = pagerFragment(R.id.nsvp_report, 0) as? FinanceFragment ?: FinanceFragment.getInstance(params, showTime)
                operateFragment = pagerFragment(R.id.nsvp_report, 1) as? OperateFragment ?: OperateFragment.getInstance(params, showTime)
                vpFragments = arrayOf(financeFragment!!, operateFragment!!)
            }
            "1" -> {
                // This branch reads the "store_num" extra, while the staff branch reads
                // "storeNum". Both fall back to the saved STORE_NUM.
                val  storeNum = intent.getStringExtra("store_num") ?: SPUtils.getInstance().getString("STORE_NUM")
                tbLayoutStrs = arrayOf("财务", "经营")
                // The store operate fragment gets no title; only the finance fragment receives
                // one.
                storeOperateFragment = pagerFragment(R.id.nsvp_report, 1) as? StoreOperateFragment ?: StoreOperateFragment.getInstance(params, storeNum,showTime)
                storeFinanceFragment = pagerFragment(R.id.nsvp_report, 0) as? StoreFinanceFragment ?: StoreFinanceFragment.getInstance(params, storeNum,showTime,title ?: "")
                vpFragments = arrayOf(storeFinanceFragment!!, storeOperateFragment!!)
                // Only the store and staff branches give the time label a white background.
                tv_fr_time.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
            else -> {
                val  storeNum = intent.getStringExtra("storeNum") ?: SPUtils.getInstance().getString("STORE_NUM")
                // The staff number comes from the "staffNum" extra, or from the saved STAFF_NUM.
                val staffNum = intent.getStringExtra("staffNum") ?: SPUtils.getInstance().getString("STAFF_NUM")
                tbLayoutStrs = arrayOf("财务", "经营")
                // Unlike the finance fragment below, the staff operate fragment is built without
                // showTime.
                staffOperateFragment = pagerFragment(R.id.nsvp_report, 1) as? StaffOperateFragment ?: StaffOperateFragment.getInstance(params, storeNum,staffNum)
                staffFinanceFragment = pagerFragment(R.id.nsvp_report, 0) as? StaffFinanceFragment ?: StaffFinanceFragment.getInstance(params, storeNum, staffNum,showTime,title ?: "")
                vpFragments = arrayOf(staffFinanceFragment!!, staffOperateFragment!!)
                tv_fr_time.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }
        // Must follow the when block, because the adapter reads vpFragments and tbLayoutStrs as
        // soon as the pager asks for pages.
        nsvp_report.adapter = ReportPagerAdapter(supportFragmentManager)
        // Creates one tab per page from getPageTitle. The loop below then replaces each tab's look
        // with a custom view, so the loop must run after this call.
        tl_report.setupWithViewPager(nsvp_report)


        //自定义tablayout的item样式
        for (i in 0 until tl_report.tabCount) {
            // getTabView bolds index 0, so the tab shown first starts out bold before any
            // selection event fires.
            tl_report.getTabAt(i)!!.customView = getTabView(i)
        }
        // Selection is shown only by toggling fake-bold text on tv_itor; reselecting a tab changes
        // nothing.
        tl_report.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            //没选中的
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val view = tab.customView
                // Depends on the loop above having given every tab a custom view; a tab without
                // one would throw here.
                val tv_title = view!!.findViewById<View>(R.id.tv_itor) as TextView
                val paint = tv_title.paint
                paint.isFakeBoldText = false
            }

            //重新学中
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            //被选中的
            override fun onTabSelected(tab: TabLayout.Tab) {
                val view = tab.customView
                val tv_title = view!!.findViewById<View>(R.id.tv_itor) as TextView
                tv_title.paint.isFakeBoldText = true


            }
        })
        nsvp_report.setScroll(true)

        // Called after title is set, because initView copies title into the toolbar centre.
        initView()
    }

    fun initView() {
        tv_toolbar_center_title.text = title
        // This menu holds menu_report_fragment_time, the item handled in the listener below.
        tb_toolbar.inflateMenu(R.menu.menu_report_fragment)
        tb_toolbar.title = "报表"
        // Tapping the navigation icon finishes the activity.
        tb_toolbar.navigationClicks().default(this).subscribe { finish() }
        tb_toolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.menu_report_fragment_time -> {
                        // The role is read again from Roles instead of from acountPosition. Role
                        // "2" opens ChooseTimeActivity with CHOOSE_TIME_REQUEST_CODE, and every
                        // other role opens SelectTimeActivity with CHOOSE_DATE_REQUEST_CODE. Each
                        // code has its own branch in onActivityResult.
                        if (Roles.getRole() == "2"){
                            startActivityForResult(ChooseTimeActivity::class.java, null, ChooseTimeActivity.CHOOSE_TIME_REQUEST_CODE)

                        }else{
                            startActivityForResult(SelectTimeActivity::class.java, null, SelectTimeActivity.CHOOSE_DATE_REQUEST_CODE)

                        }
                    }

                }
                // Returns false for every item, including the time item it has just handled.
                return false
            }

        })
    }


    /**
     * Serves the fixed pages by index. The count and titles come from tbLayoutStrs, and the pages
     * come from vpFragments.
     */
    inner class ReportPagerAdapter(fm: androidx.fragment.app.FragmentManager) : androidx.fragment.app.FragmentPagerAdapter(fm) {
        override fun getItem(i: Int): androidx.fragment.app.Fragment {
            return vpFragments[i]
        }

        override fun getCount(): Int {
            return tbLayoutStrs.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tbLayoutStrs[position]
        }
    }

    //自定义tablayou的tab布局
    private fun getTabView(position: Int): View {
        // Inflated without a parent, so it becomes a standalone view that the tab hosts.
        val v = LayoutInflater.from(this).inflate(R.layout.item_tablayout_order_record, null)
        val tv_title = v.findViewById<TextView>(R.id.tv_itor)
        tv_title.text = tbLayoutStrs[position]
        if (position == 0) {//设置第一个tab被选中
            val paint = tv_title.paint
            paint.isFakeBoldText = true
        }
        return v
    }

    /**
     * 回调时间加载
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are acted on only for the two picker request codes below; other codes fall
        // through unchanged.
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Nothing happens unless the result is RESULT_OK with data. A missing extra becomes
            // "", as the lines below show.
            ChooseTimeActivity.CHOOSE_TIME_REQUEST_CODE -> {//选择时间的回调
                //如果是点击确认按钮就调用两个子fragment的时间过滤请求
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        val dateType = data.getStringExtra("dateType") ?: ""
                        var showTime = data.getStringExtra("showTime") ?: ""
                        val startTime = data.getStringExtra("startTime") ?: ""
                        val endTime = data.getStringExtra("endTime") ?: ""
                        // Month check: the current "yyyy-MM" parses to the first day of this month
                        // at midnight. A start anywhere in this month or later is therefore >=
                        // that instant, so a toast is shown and the method returns before any
                        // label or fragment changes.
                        if (dateType == "month") {
                            //以当前时间计算的
                            val currentTime = DateUtils.stringToDate(DateUtils.getCurrentDateTime("yyyy-MM"), "yyyy-MM")
                            //选择的开始时间
                            val startDate = DateUtils.stringToDate(startTime, DateUtils.DATE_TIME_FORMAT)
                            if (currentTime.time <= startDate.time) {
                                ToastUtils.getInstance().showShortToast("不能查询大于且包含当月的月份哦")
                                return
                            }
                        }
                        // Day and custom check: the current "yyyy-MM-dd" parses to today at
                        // midnight, so a start time on today or later is refused. Only ranges
                        // starting on or before yesterday go through.
                        if (dateType == "day" || dateType == "custom") {
                            //以当前时间计算的
                            val currentTime = DateUtils.stringToDate(DateUtils.getCurrentDateTime("yyyy-MM-dd"), "yyyy-MM-dd")
                            //选择的开始时间
                            val startDate = DateUtils.stringToDate(startTime, DateUtils.DATE_TIME_FORMAT)
                            if (currentTime.time <= startDate.time) {
                                ToastUtils.getInstance().showShortToast("不能查询大于且包含当天的日期哦")
                                return
                            }
                        }
                        //查询的時間類型 日 月 自定
                        val dateParams = HashMap<String, String>()
                        // dateParams always carries the raw dateType. Which other keys it gets
                        // depends on the type, in the when below.
                        dateParams["type"] =dateType
                        // cParams keeps the untouched start and end strings; only the staff
                        // fragments receive it.
                        val cParams =  HashMap<String, String>()
                        cParams["start"] = startTime
                        cParams["end"] = endTime

                       // An unrecognised dateType adds no key here, so dateParams holds only
                       // "type".
                       when(dateType){
                           "day" ->{
                               // Day: showTime is read as "yyyy-MM-dd" and sent as "yyyyMMdd",
                               // which drops the dashes.
                               dateParams["date"] = DateUtils.dateToString(DateUtils.stringToDate(showTime,"yyyy-MM-dd"),"yyyyMMdd")

                           }
                           "custom"->{//自定义类型必须使用格式yyyyMMdd
                               // Custom: startTime and endTime are parsed with DATE_TIME_FORMAT
                               // and cut down to "yyyy-MM-dd", which drops the time of day.
                               val start = DateUtils.dateToString(DateUtils.stringToDate(startTime, DateUtils.DATE_TIME_FORMAT),"yyyy-MM-dd")
                               val end = DateUtils.dateToString (DateUtils.stringToDate(endTime, DateUtils.DATE_TIME_FORMAT),"yyyy-MM-dd")
                               // For custom ranges showTime is replaced by both dates joined with
                               // the escaped character, so the label and the fragments show the
                               // range and not the picker's text.
                               showTime="$start\u81F3"+ end
                               // The trimmed dates are parsed again as "yyyy-MM-dd" and written as
                               // "yyyyMMdd" for the start and end keys.
                               dateParams["start"]=DateUtils.dateToString(DateUtils.stringToDate(start, "yyyy-MM-dd"),"yyyyMMdd")
                               dateParams["end"]= DateUtils.dateToString(DateUtils.stringToDate(end, "yyyy-MM-dd"),"yyyyMMdd")
                           }
                           "month" ->{
                               // Month: showTime is read as "yyyy-MM" and sent as "yyyyMM".
                               dateParams["date"] = DateUtils.dateToString(DateUtils.stringToDate(showTime,"yyyy-MM"),"yyyyMM")

                           }
                       }


                        // The label changes only after both checks have passed.
                        tv_fr_time.text = showTime

                        // Uses the role stored in onCreate, so the calls go to the same fragment
                        // pair the pager holds.
                        when (acountPosition) {
                            "5", "3" -> {
                                // The fragment on the selected tab gets true and the other gets
                                // false; both always receive the new params and showTime.
                                if (tl_report.selectedTabPosition == 0) {
                                    financeFragment?.chooseTimeRequest(dateParams,showTime, true)
                                    operateFragment?.chooseTimeRequest(dateParams,showTime, false)
                                } else {
                                    financeFragment?.chooseTimeRequest(dateParams,showTime, false)
                                    operateFragment?.chooseTimeRequest(dateParams,showTime, true)
                                }
                            }
                            "1" -> {
                                if (tl_report.selectedTabPosition == 0) {
                                    storeFinanceFragment?.chooseTimeRequest(dateParams,showTime, true)
                                    storeOperateFragment?.chooseTimeRequest(dateParams,showTime, false)
                                } else {
                                    storeFinanceFragment?.chooseTimeRequest(dateParams,showTime, false)
                                    storeOperateFragment?.chooseTimeRequest(dateParams,showTime, true)
                                }
                            }
                            else -> {
                                // The staff fragments also get cParams, and the staff operate
                                // fragment is called without showTime, matching how it was built.
                                if (tl_report.selectedTabPosition == 0) {//加载财务
                                    staffFinanceFragment?.chooseTimeRequest(dateParams,cParams,showTime,true)
                                    staffOperateFragment?.chooseTimeRequest(dateParams,cParams, false)
                                } else {//加载经营
                                    staffFinanceFragment?.chooseTimeRequest(dateParams,cParams, showTime,false)
                                    staffOperateFragment?.chooseTimeRequest(dateParams,cParams, true)
                                }
                            }
                        }
                    }
                }
            }

        //极具时间选择做出的相应
           SelectTimeActivity.CHOOSE_DATE_REQUEST_CODE->{
               // Handles the result from SelectTimeActivity. It follows the branch above step by
               // step, except that startTime and endTime are parsed with DATE_FORMAT.
               if (resultCode == Activity.RESULT_OK) {
                   if (data != null) {
                       val dateType = data.getStringExtra("dateType") ?: ""
                       var showTime = data.getStringExtra("showTime") ?: ""
                       val startTime = data.getStringExtra("startTime") ?: ""
                       val endTime = data.getStringExtra("endTime") ?: ""
                       if (dateType == "month") {
                           //以当前时间计算的
                           val currentTime = DateUtils.stringToDate(DateUtils.getCurrentDateTime("yyyy-MM"), "yyyy-MM")
                           //选择的开始时间
                           val startDate = DateUtils.stringToDate(startTime, DateUtils.DATE_FORMAT)
                           // This check is the same as in the CHOOSE_TIME_REQUEST_CODE branch, but
                           // the start time is parsed with DATE_FORMAT.
                           if (currentTime.time <= startDate.time) {
                               ToastUtils.getInstance().showShortToast("不能查询大于且包含当月的月份哦")
                               return
                           }
                       }
                       if (dateType == "day" || dateType == "custom") {
                           //以当前时间计算的
                           val currentTime = DateUtils.stringToDate(DateUtils.getCurrentDateTime("yyyy-MM-dd"), "yyyy-MM-dd")
                           //选择的开始时间
                           val startDate = DateUtils.stringToDate(startTime, DateUtils.DATE_FORMAT)
                           if (currentTime.time <= startDate.time) {
                               ToastUtils.getInstance().showShortToast("不能查询大于且包含当天的日期哦")
                               return
                           }
                       }
                       //查询的時間類型 日 月 自定
                       val dateParams = HashMap<String, String>()
                       dateParams["type"] =dateType
                       val cParams =  HashMap<String, String>()
                       cParams["start"] = startTime
                       cParams["end"] = endTime

                       when(dateType){
                           "day" ->{
                               dateParams["date"] = DateUtils.dateToString(DateUtils.stringToDate(showTime,"yyyy-MM-dd"),"yyyyMMdd")

                           }
                           "custom"->{//自定义类型必须使用格式yyyyMMdd
                               // Custom: startTime and endTime are read with DATE_FORMAT before
                               // being written as "yyyy-MM-dd".
                               val start = DateUtils.dateToString(DateUtils.stringToDate(startTime, DateUtils.DATE_FORMAT),"yyyy-MM-dd")
                               val end = DateUtils.dateToString (DateUtils.stringToDate(endTime, DateUtils.DATE_FORMAT),"yyyy-MM-dd")
                               showTime="$start\u81F3"+ end
                               // Here start and end are re-parsed with DATE_FORMAT, whereas the
                               // CHOOSE_TIME_REQUEST_CODE branch uses "yyyy-MM-dd".
                               dateParams["start"]=DateUtils.dateToString(DateUtils.stringToDate(start, DateUtils.DATE_FORMAT),"yyyyMMdd")
                               dateParams["end"]= DateUtils.dateToString(DateUtils.stringToDate(end, DateUtils.DATE_FORMAT),"yyyyMMdd")
                           }
                           "month" ->{
                               dateParams["date"] = DateUtils.dateToString(DateUtils.stringToDate(showTime,"yyyy-MM"),"yyyyMM")

                           }
                       }


                       tv_fr_time.text = showTime

                       // Same role dispatch as the branch above. For the store and staff roles the
                       // operate fragment is called before the finance fragment, while the
                       // true/false flags still follow the selected tab.
                       when (acountPosition) {
                           "5", "3" -> {
                               if (tl_report.selectedTabPosition == 0) {
                                   financeFragment?.chooseTimeRequest(dateParams,showTime, true)
                                   operateFragment?.chooseTimeRequest(dateParams,showTime, false)
                               } else {
                                   financeFragment?.chooseTimeRequest(dateParams,showTime, false)
                                   operateFragment?.chooseTimeRequest(dateParams,showTime, true)
                               }
                           }
                           "1" -> {
                               if (tl_report.selectedTabPosition == 0) {
                                   storeOperateFragment?.chooseTimeRequest(dateParams,showTime, false)
                                   storeFinanceFragment?.chooseTimeRequest(dateParams,showTime, true)
                               } else {
                                   storeOperateFragment?.chooseTimeRequest(dateParams,showTime, true)
                                   storeFinanceFragment?.chooseTimeRequest(dateParams,showTime, false)
                               }
                           }
                           else -> {
                               if (tl_report.selectedTabPosition == 0) {//加载财务
                                   staffOperateFragment?.chooseTimeRequest(dateParams,cParams, false)
                                   staffFinanceFragment?.chooseTimeRequest(dateParams,cParams,showTime,true)
                               } else {//加载经营
                                   staffOperateFragment?.chooseTimeRequest(dateParams,cParams, true)
                                   staffFinanceFragment?.chooseTimeRequest(dateParams,cParams, showTime,false)
                               }
                           }
                       }
                   }
               }
           }
        }
    }

    /**
     * Builds the instance with the plain constructor and writes the private title field directly.
     * onCreate assigns title again from the intent or SPUtils.
     */
    companion object {
        @Deprecated("UI refactor")
        @JvmStatic
        fun getInstance(title: String): ReportActivity {
            val report = ReportActivity()
            report.title = title
            return report
        }
    }
}
