/*
 * Shows statistics for a coupon activity: summary counts, a ring chart of consumed versus received
 * coupons, and a two-line daily trend chart with a tap tooltip. loadData asks the presenter for
 * totals, which come back through total(). Trend points come back through chartData(), which
 * rebuilds the line chart. The two trend tabs switch the presenter's chartType and ask for chart
 * data again. filter() writes the query fields onto the presenter and reloads. initPresenter must
 * set p before loadData, the click handlers or filter run.
 */
package com.hk.talrelin.ui.fragment

import android.content.Context
import android.graphics.Color
import android.widget.ProgressBar
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpFragmentKt
import com.hk.talrelin.bean.PayGiftsLineBean
import com.hk.talrelin.bean.PayGiftsTotalBean
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.p.ActivityEffectPresenter
import com.hk.talrelin.mvp.v.IActivityEffectView
import com.hk.talrelin.ui.activity.ChartTipActivity
import com.hk.talrelin.util.SizeUtils
import com.openxu.cview.chart.ProgressPieChart
import com.openxu.cview.chart.bean.ChartLable
import java.text.NumberFormat

class ActivityEffectFragment : BaseMvpFragmentKt<ActivityEffectPresenter>(), IActivityEffectView {

    /**
     * Tooltip for the line chart that shows both series' values at the tapped point, whichever
     * line was tapped.
     */
    inner class MarkerView(context: Context, layoutResource: Int, private val lineChart: LineChart) :
        com.github.mikephil.charting.components.MarkerView(context, layoutResource) {

        init {
            // Links the marker to the chart it reads its data from.
            this.chartView = lineChart
        }

        override fun refreshContent(e: Entry, highlight: Highlight?) {
            // 获取两条线
            val dataSetByIndex = lineChart.lineData.getDataSetByIndex(0)
            val dataSetByIndex1 = lineChart.lineData.getDataSetByIndex(1)
            // The tapped entry's index is looked up in the set it belongs to. Both sets use the
            // same x values 0..n-1, so that index also picks the same day in the other set. For
            // example, tapping the third point of either line gives index 2, and both texts show
            // the entries at index 2.
            val entryIndex = if (highlight?.dataSetIndex == 0) {
                dataSetByIndex.getEntryIndex(e)
            } else {
                dataSetByIndex1.getEntryIndex(e)
            }
            val entryForIndex = dataSetByIndex.getEntryForIndex(entryIndex)
            val entryForIndex1 = dataSetByIndex1.getEntryForIndex(entryIndex)
            // Dataset 0 is always the received line and dataset 1 the consumed line, because of
            // the order set by initLineChart. Float counts are shown without their fraction.
            findViewById<TextView>(R.id.textView1).text = "${dataSetByIndex.label}：${entryForIndex?.y?.toInt()}"
            findViewById<TextView>(R.id.textView2).text =
                "${dataSetByIndex1.label}：${entryForIndex1?.y?.toInt()}"
            // Called after the texts are set so the base class lays out the view with the new
            // content.
            super.refreshContent(e, highlight)
        }

        override fun getOffset(): MPPointF {
            // Zero offset draws the marker's top-left corner at the highlighted point.
            return MPPointF(0f, 0f)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_activity_effect
    }

    override fun loadData() {
        // Only totals are requested here, and filter() also comes through this path.
        p.total()
    }

    override fun initPresenter() {
        // Must run before any other member uses p.
        p = ActivityEffectPresenter(this, requireContext())
    }

    /**
     * The progress bar uses received users as its maximum and consumed users as its progress, so
     * its fill matches the bili text. For example, 200 received and 50 consumed gives a
     * quarter-filled bar and "25%".
     */
    override fun total(data: PayGiftsTotalBean) {
        requireView().findViewById<TextView>(R.id.activityNum).text = "${data.count}"
        requireView().findViewById<TextView>(R.id.getNum).text = "${data.receivedUsersCount}"
        requireView().findViewById<TextView>(R.id.destoryNum).text = "${data.consumedUsersCount}"
        requireView().findViewById<TextView>(R.id.tvReceiveCouponsCount).text = "${data.receiveCouponsCount}"
        requireView().findViewById<ProgressBar>(R.id.progressLeft).max = data.receivedUsersCount
        requireView().findViewById<ProgressBar>(R.id.progressLeft).progress = data.consumedUsersCount
        requireView().findViewById<TextView>(R.id.bili).text =
            "${getPercent(data.consumedUsersCount.toFloat(),
                data.receivedUsersCount.toFloat())}%"
        // The ring chart uses coupon counts, not the user counts shown in the bar above.
        initPieChart(data.consumedCouponsCount.toFloat(), data.receiveCouponsCount.toFloat())
    }

    override fun chartData(datas: List<PayGiftsLineBean>) {
        initLineChart(datas)
    }

    override fun initView() {
        onClick()
    }

    private fun onClick() {
        requireView().findViewById<TextView>(R.id.trendLeft).clicksFirst {
            // Returns early when this tab is already active, so tapping it again sends no new
            // request.
            if (p.chartType == 0) {
                return@clicksFirst
            }
            p.chartType = 0
            requireView().findViewById<TextView>(R.id.tv3).text = "领券、核券数趋势表"
            requireView().findViewById<TextView>(R.id.trendLeft).setBackgroundResource(R.drawable.bg_trend_left_selected)
            requireView().findViewById<TextView>(R.id.trendLeft).setTextColor(Color.parseColor("#ffffff"))
            requireView().findViewById<TextView>(R.id.trendRight).setBackgroundResource(R.drawable.bg_trend_right_unselected)
            requireView().findViewById<TextView>(R.id.trendRight).setTextColor(Color.parseColor("#a4a4a4"))
            // Called after chartType changes so the request uses the newly chosen mode.
            p.chart()
        }
        requireView().findViewById<TextView>(R.id.trendRight).clicksFirst {
            if (p.chartType == 1) {
                return@clicksFirst
            }
            // Per the title text, mode 1 is the cumulative trend.
            p.chartType = 1
            requireView().findViewById<TextView>(R.id.tv3).text = "累计领券、核券数趋势表"
            requireView().findViewById<TextView>(R.id.trendLeft).setBackgroundResource(R.drawable.bg_trend_left_unselected)
            requireView().findViewById<TextView>(R.id.trendLeft).setTextColor(Color.parseColor("#a4a4a4"))
            requireView().findViewById<TextView>(R.id.trendRight).setBackgroundResource(R.drawable.bg_trend_right_selected)
            requireView().findViewById<TextView>(R.id.trendRight).setTextColor(Color.parseColor("#ffffff"))
            p.chart()
        }

        requireView().findViewById<TextView>(R.id.tvTip).clicksFirst {
            startActivity(ChartTipActivity::class.java)
        }
    }

    private fun initPieChart(count: Float, total: Float) {
        val chartLables: MutableList<ChartLable> = ArrayList()
        chartLables.add(
            ChartLable(
                "券核销比例", SizeUtils.dp2px(9f), Color.parseColor(
                    "#667FF7"
                )
            )
        )
        // For example, 30 consumed out of 120 received gives "25%".
        val proNum =
            getPercent(count, total) + "%"
        chartLables.add(ChartLable(proNum, SizeUtils.dp2px(15f), Color.parseColor("#667FF7")))
        requireView().findViewById<ProgressPieChart>(R.id.pieChart).apply {
            isLoading = false
            setProSize(SizeUtils.dp2px(25f))
            proColor = Color.parseColor("#667FF7")
            // The total comes first and the consumed count second, and both are truncated to ints.
            setData(total.toInt(), count.toInt(), chartLables)
            requireView().findViewById<TextView>(R.id.consumedCouponsCount).text = "核销优惠券数：${count.toInt()}"
        }
    }

    private fun initLineChart(datas: List<PayGiftsLineBean>) {
        // Labels are indexed by list position, matching the x values given to the entries below.
        val xAxisMarks = datas.map { it.date }
        val mChart: LineChart = requireView().findViewById(R.id.lineChart)
        val xAxis = mChart.xAxis
        //设置x轴标签的显示位置，默认是顶部的
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // The x values are the list indices 0..n-1 set when the entries are built, so
                // value.toInt() indexes straight into the dates. An axis value outside that range
                // gets an empty label.
                return xAxisMarks.getOrElse(value.toInt()) { "" }
            }
        }
        xAxis.setDrawGridLines(true)
        //x轴不绘制轴线
        xAxis.setDrawAxisLine(false)
        xAxis.gridColor = Color.parseColor("#E6E6E6")
        xAxis.gridLineWidth = 0.5f
        xAxis.textColor = Color.parseColor("#797979")
        xAxis.yOffset = 10f
        // This later call wins over the earlier setDrawGridLines(true), so the x axis draws no
        // vertical grid lines.
        xAxis.setDrawGridLines(false)

        mChart.axisRight.isEnabled = false
        val leftAxis: YAxis = requireView().findViewById<LineChart>(R.id.lineChart).axisLeft
        leftAxis.xOffset = 10f
        // Pins the y axis at zero, so the smallest count does not become the baseline.
        leftAxis.axisMinimum = 0f
        leftAxis.labelCount = 5
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawAxisLine(false)
        leftAxis.gridColor = Color.parseColor("#E6E6E6")
        leftAxis.gridLineWidth = 0.5f
        leftAxis.textColor = Color.parseColor("#797979")

        // x is the list index, not the date, so points are evenly spaced and the formatter above
        // maps each index back to its date.
        val data1: List<Entry> = datas.mapIndexed { index, payGiftsLineBean ->
            Entry(index.toFloat(),
                payGiftsLineBean.receiveCount.toFloat())
        }
        val data2: List<Entry> = datas.mapIndexed { index, payGiftsLineBean ->
            Entry(index.toFloat(),
                payGiftsLineBean.consumeCount.toFloat())
        }
        val set1 = LineDataSet(data1, "领取张数")
        set1.color = Color.parseColor("#667FF7")
        set1.setCircleColor(Color.parseColor("#667FF7"))
        set1.circleRadius = 1f
        set1.setDrawValues(false)
        set1.setDrawCircles(false)
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        set1.lineWidth = 2f
        // Draws a dashed vertical highlight line, 4dp dashes with 4dp gaps. The horizontal
        // indicator is turned off below, so only the vertical line appears.
        set1.enableDashedHighlightLine(SizeUtils.dp2px(4f).toFloat(),
            SizeUtils.dp2px(4f).toFloat(),
            0f)
        set1.setDrawHorizontalHighlightIndicator(false)

        val set2 = LineDataSet(data2, "核销张数")
        set2.color = Color.parseColor("#FFAB27")
        set2.setCircleColor(Color.parseColor("#FFAB27"))
        set2.circleRadius = 1f
        set2.setDrawValues(false)
        set2.setDrawCircles(false)
        set2.mode = LineDataSet.Mode.CUBIC_BEZIER
        set2.lineWidth = 2f
        set2.setDrawHorizontalHighlightIndicator(false)
        set2.enableDashedHighlightLine(SizeUtils.dp2px(4f).toFloat(),
            SizeUtils.dp2px(4f).toFloat(),
            0f)

        // The order of adding sets fixes their indices: set1 becomes index 0 and set2 index 1,
        // which the MarkerView reads into textView1 and textView2.
        val lineData = LineData().apply {
            addDataSet(set1)
            addDataSet(set2)
        }

        val view = MarkerView(requireContext(), R.layout.layout_markerview, requireView().findViewById(R.id.lineChart))

        mChart.apply {
            setDrawBorders(false)
            // Zooming is off, and only a tap highlights a point, not a drag.
            isScaleEnabled = false
            setHighlightPerTapEnabled(true)
            setHighlightPerDragEnabled(false)
            description.isEnabled = false
            // The new data is assigned before animateXY, so the animation plays over the fresh
            // lines.
            data = lineData
            setExtraBottomOffset(10f)
            marker = view
            animateXY(1000, 1000)
        }
    }

    private fun getPercent(num1: Float, num2: Float): String {
        // A zero denominator returns "0" rather than formatting the NaN or Infinity that float
        // division would give.
        if (num2 == 0f) {
            return "0"
        }
        // Uses the default locale, so decimal and grouping marks follow the device. With at most
        // one fraction digit, 1 of 3 gives "33.3".
        val numberFormat = NumberFormat.getInstance()
        numberFormat.maximumFractionDigits = 1
        return numberFormat.format((num1 / num2 * 100).toDouble())
    }

    /**
     * Stores the filter on the presenter and then reloads totals. No chart request is sent from
     * here.
     */
    fun filter(startAt: String, endAt: String, status: String, ids: List<String>) {
        p.start = startAt
        p.end = endAt
        p.status = status
        p.ids = ids
        loadData()
    }
}
