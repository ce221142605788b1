/*
 * Shows coupon-usage statistics for one merchant and lets the user choose the period they cover. A
 * mutable conditions map holds the query: merchant_num, type, and either date or start and end.
 * Every refresh hands that map to the presenter, which answers through showDataFranchisee or
 * loadError. Preset radio buttons write a single day into the map, while the custom panel uses
 * three linked WheelPicker columns, bounded from 2000 to today, to fill whichever of the month,
 * start or end fields was last tapped, and the submit button copies those fields into the map.
 * initPickers must run before initClicks, and both before the first autoRefresh.
 */
package com.hk.talrelin.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.FranchiseeBusinessBean
import com.hk.talrelin.bean.FranchiseeBusinessCouponBean
import com.hk.talrelin.bean.MainBusinessBean
import com.hk.talrelin.config.Roles
import com.hk.talrelin.mvp.p.SmartBusinessDetailActivityPresenter
import com.hk.talrelin.mvp.v.ISmartBusinessActivityView
import com.hk.talrelin.util.DateUtils
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.SizeUtils
import com.hk.talrelin.util.ToastUtils
import com.hk.talrelin.util.default
import com.hk.talrelin.widget.WheelPicker
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.Observable
import io.reactivex.functions.Function3

import kotlinx.android.synthetic.main.activity_smart_business_detail.*

import java.util.Date

class SmartBusinessDetailActivity : BaseMvpActivity<SmartBusinessDetailActivityPresenter>(), ISmartBusinessActivityView {
    /**
     * Called on a failed load; closes both the refresh and load-more indicators as failed so the
     * layout can be pulled again.
     */
    override fun loadError() {
        refresh.finishRefresh(false)
        refresh.finishLoadMore(false)
    }

    /**
     * Last value picked on each wheel; together they build the text written into the focused
     * field, e.g. 2023, 3 and 7 give "2023-3-7".
     */
    private var yearSelected: Int = 0
    private var monthSelected: Int = 0
    private var daySelected: Int = 0
    /**
     * The month, start or end field that picker changes are written to; set by that field's click
     * handler.
     */
    private var currentView: TextView? = null
    private lateinit var yearPickerView: WheelPicker<Int>
    private lateinit var monthPickerView: WheelPicker<Int>
    private lateinit var dayPickerView: WheelPicker<Int>
    /**
     * Query map passed to the presenter on every refresh; holds merchant_num plus type and either
     * date or the start/end pair, which the submit handler keeps mutually exclusive.
     */
    private val conditions = mutableMapOf<String, String>()
    /**
     * Built lazily so it exists when initView attaches it and adds the header; each row shows a
     * coupon's name, used count and discount amount.
     */
    val adapter by lazy {
        object : BaseQuickAdapter<FranchiseeBusinessCouponBean, BaseViewHolder>(R.layout.item_smart_business_detail) {
            override fun convert(helper: BaseViewHolder, item: FranchiseeBusinessCouponBean) {
                helper.setText(R.id.tv_name, item.couponName)
                helper.setText(R.id.num, item.couponUsedCount)
                helper.setText(R.id.total, item.discountAmount)
            }
        }
    }


    /**
     * Success path: ends the refresh, fills the totals and replaces the list with a mutable copy
     * of the returned coupons.
     */
    override fun showDataFranchisee(data: FranchiseeBusinessBean) {
        refresh.finishRefresh(true)
        count.text = data.couponUsedCount
        money.text = data.discountAmount
        people.text = data.memberCount
        adapter.setNewData(data.list.toMutableList())
    }

    override fun showDataMain(data: MainBusinessBean) {

    }

    override fun initView() {
        // Read once from the extra put by start(); every later query carries it.
        conditions["merchant_num"] = intent.getStringExtra("merchantNum")
        // Visibility depends on the stored FRANCHISEE flag and the role: flag 0 shows
        // noPermission, flag 1 shows main only for roles other than "1", "2" and "3", and flag 2
        // shows noPermission for those three roles and changes nothing for the rest.
        when (SPUtils.getInstance().getInt("FRANCHISEE")) {
            0 -> noPermission.visibility = View.VISIBLE
            1 -> {
                when (Roles.getRole()) {
                    "1",
                    "2",
                    "3" -> noPermission.visibility = View.VISIBLE
                    else -> main.visibility = View.VISIBLE
                }
            }
            2 -> {
                when (Roles.getRole()) {
                    "1" -> noPermission.visibility = View.VISIBLE
                    "2" -> noPermission.visibility = View.VISIBLE
                    "3" -> noPermission.visibility = View.VISIBLE
                }
            }
        }
        time.text = DateUtils.getCurrentDate()
        recyclerview.adapter = adapter
        // A 50dp header sits above the coupon rows, and the divider adds 16dp of space between
        // rows.
        val headerView = LayoutInflater.from(this).inflate(R.layout.header_samrt_business_detail, null)
        headerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f))
        adapter.addHeaderView(headerView)
        RecyclerViewDivider.with(this).size(SizeUtils.dp2px(16f)).asSpace().build().addTo(recyclerview)
        tb_toolbar.setNavigationOnClickListener { finish() }
        //标题
        tb_toolbar.apply {
            title = "智慧商圈"
            // Roles other than "7" get a right toolbar button that opens
            // WriteOffFranchiseeCouponActivity.
            if (Roles.getRole() != "7") {
                val tvRightBtn = findViewById<TextView>(R.id.tv_toolbar_right_btn)
                tvRightBtn.setTextColor(Color.parseColor("#000000"))
                tvRightBtn.text = "核销"
                tvRightBtn.clicks().default(this@SmartBusinessDetailActivity)
                        .subscribe { startActivity(WriteOffFranchiseeCouponActivity::class.java) }

            }
        }
        // Each pull or autoRefresh sends the current conditions map, so whatever the filters last
        // wrote is what gets loaded; content is disabled while loading, so the filters can't
        // change mid-request.
        refresh.setOnRefreshListener { _ -> p.loadData(conditions) }
        refresh.setDisableContentWhenLoading(true)
        refresh.setDisableContentWhenRefresh(true)
        // Order matters: initPickers sets up dayPickerView, which the custom_type listener touches
        // as soon as initClicks subscribes, and initClicks seeds type and date before autoRefresh
        // starts the first load.
        initPickers()
        initClicks()
        refresh.autoRefresh()
    }

    override fun initPresenter() {
        p = SmartBusinessDetailActivityPresenter(this, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_smart_business_detail
    }

    /**
     * Backing lists for the three wheels; the listeners clear and refill them in place and then
     * pass them to setDataList again.
     */
    private val years = mutableListOf<Int>()
    private val months = mutableListOf<Int>()
    private val days = mutableListOf<Int>()
    private fun initPickers() {
        yearPickerView = findViewById(R.id.yearPicker)
        monthPickerView = findViewById(R.id.monthPicker)
        dayPickerView = findViewById(R.id.dayPicker)
        // Years run from 2000 to the current year inclusive.
        for (i in 2000..DateUtils.getYearOfDate(Date())) {
            years.add(i)
        }
        months.clear()
        // Months of the current year stop at the current month.
        months.addAll(getMonthList(DateUtils.getYearOfDate(Date())))
        yearPickerView.apply {
            setDataList(years)
        }
        monthPickerView.apply {
            setDataList(months)
        }
        // The wheels start on the current year and month.
        yearPickerView.setCurrentPosition(years.indexOf(DateUtils.getYearOfDate(Date())))
        monthPickerView.setCurrentPosition(months.indexOf(DateUtils.getMonthOfDate(Date())))

        days.clear()
        // Clamps the month wheel's position to the list's last index, so a position left over from
        // a longer list still maps to a month.
        val m = if (monthPickerView.currentPosition > months.lastIndex) months.lastIndex else monthPickerView.currentPosition
        // Starting days run from 1 through today, and the day wheel is set to the last one, today.
        days.addAll(getDayList(years[yearPickerView.currentPosition], months[m]))
        dayPickerView.apply {
            setDataList(days)
        }
        dayPickerView.setCurrentPosition(days.indexOf(days.last()))

        // Seeds the selection fields from the wheels' starting positions.
        yearSelected = years[yearPickerView.currentPosition]
        monthSelected = months[m]
        daySelected = days[dayPickerView.currentPosition]
        // Changing the year rebuilds the months and then the days, since both depend on it.
        yearPickerView.setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener<Int> {
            override fun onWheelSelected(item: Int, position: Int) {
                yearSelected = item
                months.clear()
                months.addAll(getMonthList(item))
                monthPickerView.setDataList(months)
                // Pulls the month back when the new year has fewer months. For example, with
                // November picked in an earlier year, switching to the current year in May leaves
                // months 1..5 and moves the selection to 5.
                if (monthSelected >= months.last()) {
                    monthSelected = months.last()
                    monthPickerView.setCurrentPosition(months.indexOf(monthSelected))
                }
                days.clear()
                // Uses the month wheel's clamped position, not monthSelected, to pick the month
                // whose days are listed.
                val m = if (monthPickerView.currentPosition > months.lastIndex) months.lastIndex else monthPickerView.currentPosition
                days.addAll(getDayList(years[yearPickerView.currentPosition], months[m]))
                dayPickerView.setDataList(days)
                // The same clamp for days, e.g. day 31 becomes 30 when the rebuilt list has 30
                // entries.
                if (daySelected >= days.last()) {
                    daySelected = days.last()
                    dayPickerView.setCurrentPosition(days.indexOf(daySelected))
                }
                // In by-day mode the full date goes to whichever of start or end is focused. In
                // by-month mode only year-month goes into the month field, and nothing is written
                // if another field has focus.
                if (findViewById<AppCompatCheckBox>(R.id.custom_type).isChecked) {
                    if (currentView == findViewById<TextView>(R.id.start)) {
                        findViewById<TextView>(R.id.start).text = "$yearSelected-$monthSelected-$daySelected"
                    } else if (currentView == findViewById<TextView>(R.id.end)) {
                        findViewById<TextView>(R.id.end).text = "$yearSelected-$monthSelected-$daySelected"
                    }
                } else {
                    if (currentView == findViewById<TextView>(R.id.month))
                        findViewById<TextView>(R.id.month).text = "$yearSelected-$monthSelected"
                }
            }

        })

        // A month change only rebuilds the days, then writes to the focused field the same way as
        // the year listener.
        monthPickerView.setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener<Int> {
            override fun onWheelSelected(item: Int, position: Int) {
                monthSelected = item
                days.clear()
                val m = if (monthPickerView.currentPosition > months.lastIndex) months.lastIndex else monthPickerView.currentPosition
                days.addAll(getDayList(years[yearPickerView.currentPosition], months[m]))
                dayPickerView.setDataList(days)
                if (daySelected >= days.last()) {
                    daySelected = days.last()
                    dayPickerView.setCurrentPosition(days.indexOf(daySelected))
                }
                if (findViewById<AppCompatCheckBox>(R.id.custom_type).isChecked) {
                    if (currentView == findViewById<TextView>(R.id.start)) {
                        findViewById<TextView>(R.id.start).text = "$yearSelected-$monthSelected-$daySelected"
                    } else if (currentView == findViewById<TextView>(R.id.end)) {
                        findViewById<TextView>(R.id.end).text = "$yearSelected-$monthSelected-$daySelected"
                    }
                } else {
                    if (currentView == findViewById<TextView>(R.id.month))
                        findViewById<TextView>(R.id.month).text = "$yearSelected-$monthSelected"
                }
            }

        })

        // Only start and end hold full dates, so the day wheel writes to those alone.
        dayPickerView.setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener<Int> {
            override fun onWheelSelected(item: Int, position: Int) {
                daySelected = item
                if (currentView == findViewById<TextView>(R.id.start)) {
                    findViewById<TextView>(R.id.start).text = "$yearSelected-$monthSelected-$daySelected"
                }else if (currentView == findViewById<TextView>(R.id.end)) {
                    findViewById<TextView>(R.id.end).text = "$yearSelected-$monthSelected-$daySelected"
                }
            }
        })
    }

    /**
     * Zero-pads to two digits: 7 gives "07", 12 stays "12".
     */
    private fun getDoubleStr(num: Int): String = if (num > 9) "$num" else "0$num"


    /**
     * Returns 1..12, or 1 up to the current month for the current year, e.g. [1, 2, 3, 4, 5] in
     * May.
     */
    private fun getMonthList(year: Int): List<Int> {
        val list = mutableListOf<Int>()
        val count = if (year == DateUtils.getYearOfDate(Date())) DateUtils.getMonthOfDate(Date()) else 12
        for (i in 1..count) {
            list.add(i)
        }
        return list
    }

    /**
     * Returns 1..n, where n is today's day for the current month and otherwise the count the
     * two-argument DateUtils.getDayOfDate gives for that year and month.
     */
    private fun getDayList(year: Int, month: Int): List<Int> {
        val list = mutableListOf<Int>()
        val count =
                if (year == DateUtils.getYearOfDate(Date()) && month == DateUtils.getMonthOfDate(Date())) {
                    DateUtils.getDayOfDate(Date())
                } else {
                    DateUtils.getDayOfDate(year, month)
                }
        for (i in 1..count) {
            list.add(i)
        }
        return list
    }

    private fun initClicks() {
        // RxBinding checkedChanges emits the current selection on subscribe as well as on later
        // changes, so these handlers also run once during setup.
        findViewById<RadioGroup>(R.id.type).checkedChanges()
                .subscribe {
                    when (it) {
                        // Today and yesterday write a single-day query directly, close the
                        // dropdown by unchecking button, and reload right away.
                        R.id.today -> {
                            findViewById<TextView>(R.id.time).text = DateUtils.getCurrentDate()
                            custom_time_layout.visibility = View.GONE
                            conditions["type"] = "day"
                            conditions["date"] = formatTimeString(DateUtils.getCurrentDate())
                            findViewById<AppCompatCheckBox>(R.id.button).apply {
                                text = "今日"
                                isChecked = false
                            }
                            refresh.autoRefresh()
                        }
                        R.id.yesterday -> {
                            findViewById<TextView>(R.id.time).text = DateUtils.getYesterdayDate()
                            custom_time_layout.visibility = View.GONE
                            conditions["type"] = "day"
                            conditions["date"] = formatTimeString(DateUtils.getYesterdayDate())
                            findViewById<AppCompatCheckBox>(R.id.button).apply {
                                text = "昨日"
                                isChecked = false
                            }
                            refresh.autoRefresh()
                        }
                        // Custom opens the panel and focuses the month field; nothing is loaded
                        // until submit.
                        R.id.custom -> {
                            custom_time_layout.visibility = View.VISIBLE
                            findViewById<AppCompatCheckBox>(R.id.button).text = "自定义"
                            (findViewById<TextView>(R.id.month).performClick())
                        }
                    }
                }
        findViewById<AppCompatCheckBox>(R.id.custom_type).checkedChanges()
                .subscribe() {
                    findViewById<TextView>(R.id.month).setBackgroundResource(R.drawable.bg_smart_business_time_unselected)
                    findViewById<TextView>(R.id.start).setBackgroundResource(R.drawable.bg_smart_business_time_unselected)
                    findViewById<TextView>(R.id.end).setBackgroundResource(R.drawable.bg_smart_business_time_unselected)
                    if (it) {
                        findViewById<AppCompatCheckBox>(R.id.custom_type).text = "按日选择"
                        findViewById<TextView>(R.id.month).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.by_day).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.month).text = ""
                        dayPickerView.visibility = View.VISIBLE

                    } else {
                        findViewById<AppCompatCheckBox>(R.id.custom_type).text = "按月选择"
                        findViewById<TextView>(R.id.month).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.by_day).visibility = View.GONE
                        findViewById<TextView>(R.id.start).text = ""
                        findViewById<TextView>(R.id.end).text = ""
                        // Refocuses the month field in by-month mode; the month click handler is
                        // subscribed further down, so this performClick during the initial
                        // emission does not reach it.
                        findViewById<TextView>(R.id.month).performClick()
                        dayPickerView.visibility = View.GONE
                    }
                }
        findViewById<AppCompatCheckBox>(R.id.button).checkedChanges()
                .subscribe {
                    // The button checkbox works as the dropdown toggle for the time panel.
                    timeview.visibility = if (it) View.VISIBLE else View.GONE
                }
        // Submit is enabled only with a month, or with both start and end; textChanges also emits
        // initial values, so the state is set at once.
        Observable.combineLatest(findViewById<TextView>(R.id.month).textChanges(),
                                 findViewById<TextView>(R.id.start).textChanges(),
                                 findViewById<TextView>(R.id.end).textChanges(),
                                 Function3<CharSequence, CharSequence, CharSequence, Boolean> { t1, t2, t3 -> !t1.isBlank() || (!t2.isBlank() && !t3.isBlank()) })
                .subscribe { submit.isEnabled = it }
        // Each focus handler marks its field as the picker target, sets type to "month" or
        // "custom" and highlights the field.
        findViewById<TextView>(R.id.month).clicks().subscribe {
            conditions["type"] = "month"
            currentView = findViewById(R.id.month)
            findViewById<TextView>(R.id.month).setBackgroundResource(R.drawable.bg_smart_business_time_selected)
            findViewById<TextView>(R.id.start).setBackgroundResource(R.drawable.bg_smart_business_time_unselected)
            findViewById<TextView>(R.id.end).setBackgroundResource(R.drawable.bg_smart_business_time_unselected)
        }
        findViewById<TextView>(R.id.start).clicks().subscribe {
            conditions["type"] = "custom"
            currentView = findViewById<TextView>(R.id.start)
            findViewById<TextView>(R.id.month).setBackgroundResource(R.drawable.bg_smart_business_time_unselected)
            findViewById<TextView>(R.id.start).setBackgroundResource(R.drawable.bg_smart_business_time_selected)
            findViewById<TextView>(R.id.end).setBackgroundResource(R.drawable.bg_smart_business_time_unselected)
            if (pickers.visibility != View.VISIBLE)
                pickers.visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.end).clicks().subscribe {
            conditions["type"] = "custom"
            findViewById<TextView>(R.id.month).setBackgroundResource(R.drawable.bg_smart_business_time_unselected)
            findViewById<TextView>(R.id.start).setBackgroundResource(R.drawable.bg_smart_business_time_unselected)
            findViewById<TextView>(R.id.end).setBackgroundResource(R.drawable.bg_smart_business_time_selected)
            currentView = findViewById<TextView>(R.id.end)
            if (pickers.visibility != View.VISIBLE)
                pickers.visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.submit).clicks()
                .map {
                    if (!findViewById<TextView>(R.id.month).text.isBlank()) {
                        conditions["date"] = formatTimeString(findViewById<TextView>(R.id.month).text.toString())
                        conditions.remove("start")
                        conditions.remove("end")
                        findViewById<TextView>(R.id.month).text
                    } else {
                        conditions.remove("date")
                        conditions["start"] = formatTimeString(findViewById<TextView>(R.id.start).text.toString())
                        conditions["end"] = formatTimeString(findViewById<TextView>(R.id.end).text.toString())
                        "${findViewById<TextView>(R.id.start).text}至${findViewById<TextView>(R.id.end).text}"
                    }

                }
                .subscribe {
                    // The range check compares the compact forms as integers: "20230307" against
                    // "20230215" shows a toast and skips the reload, though the map step has
                    // already written start and end by then.
                    if (!conditions.containsKey("date")) {
                        var start = conditions["start"]!!.toInt()
                        var end = conditions["end"]!!.toInt()
                        if (start > end) {
                            ToastUtils.getInstance().showShortToast("开始时间应在结束时间之前")
                            return@subscribe
                        }
                    }
                    // The label goes into the header date and the dropdown is closed before
                    // reloading.
                    findViewById<TextView>(R.id.time).text = it
                    findViewById<AppCompatCheckBox>(R.id.button).isChecked = false
                    refresh.autoRefresh()
                }
        // Runs after every subscription above, so it overrides what their initial emissions wrote,
        // and the first load asks for yesterday by day.
        conditions["date"] = formatTimeString(DateUtils.getYesterdayDate())
        conditions["type"] = "day"

    }

    /**
     * Splits on "-", pads each part and joins them, e.g. "2023-3-7" becomes "20230307"; a
     * non-numeric part makes toInt throw NumberFormatException.
     */
    private fun formatTimeString(string: String): String {
        return string.split("-").map {
            getDoubleStr(it.toInt())
        }.joinToString("")
    }

    /**
     * Back first closes an open time dropdown; only the next press leaves.
     */
    override fun onBackPressed() {
        if (findViewById<AppCompatCheckBox>(R.id.button).isChecked) {
            findViewById<AppCompatCheckBox>(R.id.button).isChecked = false
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * merchantNum defaults to the stored MERCHANT_NUM and travels as the extra that initView
         * reads.
         */
        fun start(context: Context, merchantNum: String = SPUtils.getInstance().getString("MERCHANT_NUM") ) {
            context.startActivity(Intent(context, SmartBusinessDetailActivity::class.java).apply {
                putExtra("merchantNum",merchantNum)
            })
        }
    }
}
