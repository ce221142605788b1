/*
 * Shows a paged, sortable list of business figures per merchant and lets the user choose the date
 * range they cover. Every filter control writes into the shared conditions map and then starts the
 * pull-to-refresh layout. The layout's listener passes that same map to the presenter, which
 * answers through showDataMain or loadError; both settle the refresh state and re-enable the sort
 * tabs. Dates come from three chained wheel pickers: their year, month and day lists are rebuilt
 * when a higher wheel changes, and the pick is written into the date field tapped last.
 * formatTimeString turns each picked date into a compact digit string before it is sent.
 */
package com.hk.talrelin.ui.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.google.android.material.tabs.TabLayout
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.FranchiseeBusinessBean
import com.hk.talrelin.bean.MainBusinessBean
import com.hk.talrelin.bean.MainBusinessRecord
import com.hk.talrelin.config.Roles
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.p.SmartBusinessActivityPresenter
import com.hk.talrelin.mvp.v.ISmartBusinessActivityView
import com.hk.talrelin.util.DateUtils
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.SizeUtils
import com.hk.talrelin.util.ToastUtils
import com.hk.talrelin.widget.WheelPicker
import com.jakewharton.rxbinding3.material.selections
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.Observable
import io.reactivex.functions.Function3
import java.util.Date

class SmartBusinessActivity : BaseMvpActivity<SmartBusinessActivityPresenter>(), ISmartBusinessActivityView {

    /**
     * Request parameters shared with the presenter, under the keys type, date, start, end and
     * sort_by. The same map instance goes to every refresh and load-more, so each request uses
     * whatever the map holds at that moment. Submit keeps date and the start/end pair mutually
     * exclusive.
     */
    private val conditions = mutableMapOf<String, String>()

    override fun initPresenter() {
        p = SmartBusinessActivityPresenter(this, this)
    }

    /**
     * A failed request may have been a refresh or a load-more, so both are finished as failed. The
     * tab layout, which was disabled when the request began, is enabled again.
     */
    override fun loadError() {
        findViewById<SmartRefreshLayout>(R.id.refresh).run {
            finishRefresh(false)
            finishLoadMore(false)
        }
        findViewById<TabLayout>(R.id.tab).isEnabled = true
    }

    override fun showDataFranchisee(data: FranchiseeBusinessBean) {

    }

    /**
     * A page value of 1 marks a first page: the list is replaced and the refresh indicator closes.
     * Any other page is appended and load-more closes. Load-more stays on only while fewer rows
     * are shown than the reported total: 20 of 45 keeps it on, 45 of 45 turns it off.
     */
    override fun showDataMain(data: MainBusinessBean) {
        if (p.page == 1) {
            findViewById<SmartRefreshLayout>(R.id.refresh).run {
                finishRefresh(true)
            }
            adapter.setNewData(data.records.toMutableList())
        } else {
            findViewById<SmartRefreshLayout>(R.id.refresh).run {
                finishLoadMore(true)
            }
            adapter.addData(data.records)
        }
        findViewById<SmartRefreshLayout>(R.id.refresh).run {
            setEnableLoadMore(adapter.itemCount < data.total)
        }
        // Set after the data, so an empty result shows the default placeholder layout instead of a
        // blank list.
        adapter.setEmptyView(R.layout.layout_default_list)
        findViewById<TabLayout>(R.id.tab).isEnabled = true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_smart_business
    }

    /**
     * Binds each record's merchant name, real amount, sale count, discount amount and member count
     * to its row. The adapter is created on first use in initView.
     */
    val adapter by lazy {
        object :
            BaseQuickAdapter<MainBusinessRecord, BaseViewHolder>(R.layout.item_smart_business) {
            override fun convert(helper: BaseViewHolder, item: MainBusinessRecord) {
                helper.run {
                    setText(R.id.name, item.merchantName)
                    setText(R.id.real_amount, item.realAmount)
                    setText(R.id.sale_count, item.saleCount)
                    setText(R.id.discount, item.discountAmount)
                    setText(R.id.member, item.memberCount)
                }
            }
        }
    }

    override fun initView() {
        setSupportActionBar(findViewById<Toolbar>(R.id.tb_toolbar))
        // The no-permission notice is hidden for roles "7" and "5", or when the stored FRANCHISEE
        // value is non-zero. In every other case it is shown.
        findViewById<TextView>(R.id.noPermission).visibility =
            if (Roles.role == "7" || SPUtils.getInstance().getInt("FRANCHISEE") != 0 || Roles.role == "5") View.GONE else View.VISIBLE

        findViewById<TextView>(R.id.time).run {
            setText(DateUtils.getCurrentDate())
        }

        adapter.run {
            addChildClickViewIds(R.id.detail)
            // Only the detail button is registered as a child view, so a tap opens the detail
            // screen with the merchant number of the tapped row.
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.detail -> {
                        SmartBusinessDetailActivity.start(mContext, this@SmartBusinessActivity.adapter.data[position].merchantNum)
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.recyclerview).run {
            adapter = this@SmartBusinessActivity.adapter
        }

        RecyclerViewDivider.with(this)
            .size(SizeUtils.dp2px(16F))
            .asSpace()
            .build()
            .addTo(findViewById<RecyclerView>(R.id.recyclerview))

        findViewById<Toolbar>(R.id.tb_toolbar).setNavigationOnClickListener {
            finish()
        }
        findViewById<Toolbar>(R.id.tb_toolbar).title = "智慧商圈"

        // Role "7" gets no up arrow. Its right toolbar button becomes a logout action that asks
        // for confirmation, then calls LoginNewActivity.startClear() and shows a toast.
        if (Roles.role == "7") {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            findViewById<TextView>(R.id.tv_toolbar_right_btn).text = "退出登录"
            findViewById<TextView>(R.id.tv_toolbar_right_btn).setTextColor(resources.getColor(R.color.colorFF4242))
            findViewById<TextView>(R.id.tv_toolbar_right_btn).clicksFirst {
                MaterialDialog.Builder(mContext)
                    .title("退出登录")
                    .content("是否确认退出登录")
                    .positiveText("确定")
                    .onPositive { dialog, _ ->
                        LoginNewActivity.startClear()
                        ToastUtils.getInstance().showShortToast("登出成功")
                    }
                    .show()
            }
        }

        findViewById<SmartRefreshLayout>(R.id.refresh).run {
            // Both callbacks pass the live conditions map and disable the tab layout. showDataMain
            // or loadError enables it again when the response arrives.
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    p.loadData(conditions)
                    this@SmartBusinessActivity.findViewById<TabLayout>(R.id.tab).isEnabled = false
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    p.refresh(conditions)
                    this@SmartBusinessActivity.findViewById<TabLayout>(R.id.tab).isEnabled = false
                }
            })
            // Content interaction is disabled during loading and refreshing, so the list cannot be
            // scrolled or tapped while it is being replaced.
            setDisableContentWhenLoading(true)
            setDisableContentWhenRefresh(true)
        }

        // initPickers must run before initClicks. The checkbox listeners subscribed there emit at
        // once and touch dayPickerView, a lateinit field that initPickers assigns.
        initPickers()
        initClicks()
    }

    /**
     * The wheels feed each other: the year limits the months, and the year and month together
     * limit the days.
     */
    private lateinit var yearPickerView: WheelPicker<Int>
    private lateinit var monthPickerView: WheelPicker<Int>
    private lateinit var dayPickerView: WheelPicker<Int>
    /**
     * The values last chosen on each wheel. The listeners join them into the text of the focused
     * date field.
     */
    private var yearSelected = 0
    private var monthSelected = 0
    private var daySelected = 0

    /**
     * Years run from 2000 to the current year. The month wheel starts at the current month, and
     * the day wheel at the end of its list, which for the current month is today. The clamp on the
     * month position covers a position past a shortened list: position 11 against a list of 4
     * months falls back to index 3. After filling the lists, this method records the starting
     * selection and then attaches the listeners.
     */
    private fun initPickers() {
        yearPickerView = findViewById(R.id.yearPicker)
        monthPickerView = findViewById(R.id.monthPicker)
        dayPickerView = findViewById(R.id.dayPicker)

        for (year in 2000..DateUtils.getYearOfDate(Date())) {
            years.add(year)
        }
        months.clear()
        months.addAll(getMonthList(DateUtils.getYearOfDate(Date())))
        yearPickerView.setDataList(years)
        monthPickerView.setDataList(months)
        yearPickerView.setCurrentPosition(years.indexOf(DateUtils.getYearOfDate(Date())))
        monthPickerView.setCurrentPosition(months.indexOf(DateUtils.getMonthOfDate(Date())))
        days.clear()
        days.addAll(
            getDayList(
                years[yearPickerView.currentPosition],
                months[if (monthPickerView.currentPosition > months.lastIndex) months.lastIndex else monthPickerView.currentPosition]
            )
        )
        dayPickerView.setDataList(days)
        // indexOf(days.last()) is simply the last index, so the day wheel opens on the final day
        // offered.
        dayPickerView.setCurrentPosition(days.indexOf(days.last()))

        yearSelected = years[yearPickerView.currentPosition]
        monthSelected =
            months[if (monthPickerView.currentPosition > months.lastIndex) months.lastIndex else monthPickerView.currentPosition]
        daySelected = days[dayPickerView.currentPosition]

        // Rebuilds the months for the new year and then the days for the resulting year and month.
        // If the chosen month lies past the new last month, it is pulled back to that month. For
        // example, month 11 becomes 4 when the new year only offers four months. Days are clamped
        // the same way.
        yearPickerView.setOnWheelChangeListener(object :WheelPicker.OnWheelChangeListener<Int>{
            override fun onWheelSelected(item: Int, position: Int) {
                yearSelected = item
                months.clear()
                months.addAll(getMonthList(item))
                monthPickerView.setDataList(months)
                if (monthSelected >= months.last()) {
                    monthSelected = months.last()
                    monthPickerView.setCurrentPosition(months.indexOf(monthSelected))
                }
                days.clear()
                days.addAll(
                    getDayList(
                        years[yearPickerView.currentPosition],
                        months[if (monthPickerView.currentPosition > months.lastIndex) months.lastIndex else monthPickerView.currentPosition]
                    )
                )
                dayPickerView.setDataList(days)
                if (daySelected >= days.last()) {
                    daySelected = days.last()
                    dayPickerView.setCurrentPosition(days.indexOf(daySelected))
                }
                // In by-day mode the full date goes to the focused start or end field. Otherwise
                // year and month go to the month field. If no field is focused, nothing is
                // written.
                if (findViewById<AppCompatCheckBox>(R.id.custom_type).isChecked) {
                    when (currentView) {
                        findViewById<TextView>(R.id.start) -> {
                            findViewById<TextView>(R.id.start).text = "$yearSelected-$monthSelected-$daySelected"
                        }
                        findViewById<TextView>(R.id.end) -> {
                            findViewById<TextView>(R.id.end).text = "$yearSelected-$monthSelected-$daySelected"
                        }
                    }
                } else {
                    when (currentView) {
                        findViewById<TextView>(R.id.month) -> {
                            findViewById<TextView>(R.id.month).text = "$yearSelected-$monthSelected"
                        }
                    }
                }
            }
        })

        // Works like the year listener, but only the day list depends on this change, so only the
        // days are rebuilt and clamped.
        monthPickerView.setOnWheelChangeListener(object :WheelPicker.OnWheelChangeListener<Int>{
            override fun onWheelSelected(item: Int, position: Int) {
                monthSelected = item
                days.clear()
                days.addAll(
                    getDayList(
                        years[yearPickerView.currentPosition],
                        months[if (monthPickerView.currentPosition > months.lastIndex) months.lastIndex else monthPickerView.currentPosition]
                    )
                )
                dayPickerView.setDataList(days)
                if (daySelected >= days.last()) {
                    daySelected = days.last()
                    dayPickerView.setCurrentPosition(days.indexOf(daySelected))
                }
                if (findViewById<AppCompatCheckBox>(R.id.custom_type).isChecked) {
                    when (currentView) {
                        findViewById<TextView>(R.id.start) -> {
                            findViewById<TextView>(R.id.start).text = "$yearSelected-$monthSelected-$daySelected"
                        }
                        findViewById<TextView>(R.id.end) -> {
                            findViewById<TextView>(R.id.end).text = "$yearSelected-$monthSelected-$daySelected"
                        }
                    }
                } else {
                    when (currentView) {
                        findViewById<TextView>(R.id.month) -> {
                            findViewById<TextView>(R.id.month).text = "$yearSelected-$monthSelected"
                        }
                    }
                }
            }
        })

        // Writes only to the start and end fields, since those are the only fields that hold a
        // day.
        dayPickerView.setOnWheelChangeListener(object :WheelPicker.OnWheelChangeListener<Int>{
            override fun onWheelSelected(item: Int, position: Int) {
                daySelected = item
                when (currentView) {
                    findViewById<TextView>(R.id.start) -> {
                        findViewById<TextView>(R.id.start).text = "$yearSelected-$monthSelected-$daySelected"
                    }
                    findViewById<TextView>(R.id.end) -> {
                        findViewById<TextView>(R.id.end).text = "$yearSelected-$monthSelected-$daySelected"
                    }
                }
            }
        })
    }

    /**
     * The date field tapped last. The click handlers in initClicks set it, and the wheel listeners
     * match it to choose which field receives the pick. It stays null until a field is tapped, and
     * then no when branch matches.
     */
    private var currentView: TextView? = null

    /**
     * Pads a number to two digits: 9 gives "09", while 10 stays "10".
     */
    private fun getDoubleStr(number: Int): String {
        return if (number > 9) "$number" else "0$number"
    }

    /**
     * The current year offers months only up to the current month. Any other year offers 1 through
     * 12.
     */
    private fun getMonthList(year: Int): List<Int> {
        val list = mutableListOf<Int>()
        for (index in 1..if (year == DateUtils.getYearOfDate(Date())) DateUtils.getMonthOfDate(Date()) else 12) {
            list.add(index)
        }
        return list
    }

    /**
     * Builds the list 1..n. For the current year and month, n is today's day of the month.
     * Otherwise n is whatever DateUtils.getDayOfDate(year, month) returns. The loop counts from 0
     * to n-1 and adds one to each index.
     */
    private fun getDayList(year: Int, month: Int): List<Int> {
        val list = mutableListOf<Int>()
        for (index in 0..(if (year == DateUtils.getYearOfDate(Date()) && month == DateUtils.getMonthOfDate(
                Date()
            )
        ) DateUtils.getDayOfDate(Date()) else DateUtils.getDayOfDate(
            year,
            month
        )) - 1) {
            list.add(index + 1)
        }
        return list
    }

    /**
     * Backing lists for the wheels. They are cleared and refilled in place and handed to the
     * pickers again after each change, so position lookups index the current contents.
     */
    private val months = mutableListOf<Int>()
    private val years = mutableListOf<Int>()
    private val days = mutableListOf<Int>()

    private fun initClicks() {

        // checkedChanges emits the currently checked id as soon as it is subscribed, so one of
        // these branches may already run here. The defaults written near the end of this method
        // then override type and date.
        findViewById<RadioGroup>(R.id.type).checkedChanges()
            .subscribe {
                when (it) {
                    // Today and yesterday both set a day query on a zero-padded date. They close
                    // the time panel by unchecking the button and start a refresh at once.
                    R.id.today -> {
                        findViewById<TextView>(R.id.time).text = DateUtils.getCurrentDate()
                        findViewById<LinearLayout>(R.id.custom_time_layout).visibility = View.GONE
                        conditions["type"] = "day"
                        conditions["date"] =
                            formatTimeString(DateUtils.getCurrentDate())
                        findViewById<AppCompatCheckBox>(R.id.button).text = "今日"
                        findViewById<AppCompatCheckBox>(R.id.button).isChecked = false
                        findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
                    }
                    R.id.yesterday -> {
                        findViewById<TextView>(R.id.time).text = DateUtils.getYesterdayDate()
                        findViewById<LinearLayout>(R.id.custom_time_layout).visibility = View.GONE
                        conditions["type"] = "day"
                        conditions["date"] =
                            formatTimeString(DateUtils.getYesterdayDate())
                        findViewById<AppCompatCheckBox>(R.id.button).text = "昨日"
                        findViewById<AppCompatCheckBox>(R.id.button).isChecked = false
                        findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
                    }
                    // Custom only reveals the range controls and focuses the month field. Nothing
                    // is requested until submit is pressed.
                    R.id.custom -> {
                        findViewById<LinearLayout>(R.id.custom_time_layout).visibility = View.VISIBLE
                        findViewById<AppCompatCheckBox>(R.id.button).text = "自定义"
                        findViewById<TextView>(R.id.month).performClick()
                    }
                }
            }
        // Switches between month mode and by-day mode and clears the fields of the mode being
        // left. That way, the submit check and the choice made in submit only see the active mode.
        // Leaving by-day mode also focuses the month field again.
        findViewById<AppCompatCheckBox>(R.id.custom_type).checkedChanges().subscribe {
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
                findViewById<TextView>(R.id.month).performClick()
                dayPickerView.visibility = View.GONE
            }
        }

        // The button checkbox is the open state of the time panel. A back press, a quick choice or
        // a successful submit closes the panel by unchecking it.
        findViewById<AppCompatCheckBox>(R.id.button).checkedChanges().subscribe {
            findViewById<LinearLayout>(R.id.timeview).visibility = if (it) View.VISIBLE else View.GONE
        }

        // Submit is enabled when a month is filled in, or when both start and end are. Each
        // textChanges emits its current text first, so combineLatest produces a value right away.
        Observable.combineLatest(
            findViewById<TextView>(R.id.month).textChanges(),
            findViewById<TextView>(R.id.start).textChanges(),
            findViewById<TextView>(R.id.end).textChanges(),
            Function3<CharSequence, CharSequence, CharSequence, Boolean> { monthT, startT, endT ->
                return@Function3 monthT.isNotBlank() || (startT.isNotBlank() && endT.isNotBlank())
            }).subscribe {
            findViewById<TextView>(R.id.submit).isEnabled = it
        }

        // Each field click sets the query type, makes that field the wheel target and highlights
        // it alone.
        findViewById<TextView>(R.id.month).clicks().subscribe {
            conditions["type"] = "month"
            currentView = findViewById<TextView>(R.id.month)
            findViewById<TextView>(R.id.month).setBackgroundResource(R.drawable.bg_smart_business_time_selected)
            findViewById<TextView>(R.id.start).setBackgroundResource(R.drawable.bg_smart_business_time_unselected)
            findViewById<TextView>(R.id.end).setBackgroundResource(R.drawable.bg_smart_business_time_unselected)
        }
        // Start and end also reveal the picker row if it is hidden.
        findViewById<TextView>(R.id.start).clicks().subscribe {
            conditions["type"] = "custom"
            currentView = findViewById<TextView>(R.id.start)
            findViewById<TextView>(R.id.month).setBackgroundResource(R.drawable.bg_smart_business_time_unselected)
            findViewById<TextView>(R.id.start).setBackgroundResource(R.drawable.bg_smart_business_time_selected)
            findViewById<TextView>(R.id.end).setBackgroundResource(R.drawable.bg_smart_business_time_unselected)
            if (findViewById<LinearLayout>(R.id.pickers).visibility != View.VISIBLE) {
                findViewById<LinearLayout>(R.id.pickers).visibility = View.VISIBLE
            }
        }

        findViewById<TextView>(R.id.end).clicks().subscribe {
            conditions["type"] = "custom"
            findViewById<TextView>(R.id.month).setBackgroundResource(R.drawable.bg_smart_business_time_unselected)
            findViewById<TextView>(R.id.start).setBackgroundResource(R.drawable.bg_smart_business_time_unselected)
            findViewById<TextView>(R.id.end).setBackgroundResource(R.drawable.bg_smart_business_time_selected)
            currentView = findViewById<TextView>(R.id.end)
            if (findViewById<LinearLayout>(R.id.pickers).visibility != View.VISIBLE) {
                findViewById<LinearLayout>(R.id.pickers).visibility = View.VISIBLE
            }
        }

        // A filled month wins: date is set, for example "2000-3" becomes "200003", and any range
        // is dropped. Otherwise date is removed and start and end are sent. The value mapped here
        // becomes the text of the time label.
        findViewById<TextView>(R.id.submit).clicks().map {
            if (findViewById<TextView>(R.id.month).text.isNotBlank()) {
                conditions["date"] = formatTimeString(findViewById<TextView>(R.id.month).text.toString())
                conditions.remove("start")
                conditions.remove("end")
                return@map findViewById<TextView>(R.id.month).text
            } else {
                conditions.remove("date")
                conditions["start"] = formatTimeString(findViewById<TextView>(R.id.start).text.toString())
                conditions["end"] = formatTimeString(findViewById<TextView>(R.id.end).text.toString())
                return@map "${findViewById<TextView>(R.id.start).text}至${findViewById<TextView>(R.id.end).text}"
            }
        }.subscribe {
            // Without date, the map branch always filled start and end, so both keys exist.
            // Zero-padded dates compare correctly as integers: "2000-12-1" gives 20001201, which
            // is larger than 20000309 from "2000-3-9". A start after the end shows a toast and
            // stops, with no request sent.
            if (!conditions.containsKey("date")) {
                if (conditions["start"]!!.toInt() > conditions["end"]!!.toInt()) {
                    ToastUtils.getInstance().showShortToast("开始时间应在结束时间之前")
                    return@subscribe
                }
            }
            // Only a valid choice updates the label, closes the panel and starts a refresh.
            findViewById<TextView>(R.id.time).text = it
            findViewById<AppCompatCheckBox>(R.id.button).isChecked = false
            findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
        }

        // These lines come after the subscriptions, so this default, a day query for yesterday,
        // overrides whatever the initial emissions above wrote.
        conditions["date"] = formatTimeString(DateUtils.getYesterdayDate())
        conditions["type"] = "day"

        // Each of the first four tab positions picks a sort column; any other position keeps the
        // previous sort_by. The page is reset to 0 before the refresh starts.
        findViewById<TabLayout>(R.id.tab).run {
            selections().map { it.position }.subscribe {
                p.page = 0
                when (it) {
                    0 -> {
                        conditions["sort_by"] = "real_amount"
                    }
                    1 -> {
                        conditions["sort_by"] = "sale_count"
                    }
                    2 -> {
                        conditions["sort_by"] = "discount_amount"
                    }
                    3 -> {
                        conditions["sort_by"] = "member_count"
                    }
                }
                this@SmartBusinessActivity.findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
            }
        }
    }

    /**
     * Splits on dashes, pads each part to two digits and joins the parts. For example, 2000, 3 and
     * 9 give "20000309". A part that is not a number makes toInt throw.
     */
    private fun formatTimeString(string: String): String {
        val split = string.split("-")
        val list = mutableListOf<String>()
        split.forEach {
            list.add(getDoubleStr(it.toInt()))
        }
        var ss = ""
        list.forEach {
            ss += it
        }
        return ss
    }

    /**
     * Back first closes an open time panel. Only a press with the panel closed leaves the screen.
     */
    override fun onBackPressed() {
        if (findViewById<AppCompatCheckBox>(R.id.button).isChecked) {
            findViewById<AppCompatCheckBox>(R.id.button).isChecked = false
        } else {
            super.onBackPressed()
        }
    }

}
