/*
 * Shows each card's sales and use figures page by page, filtered by a date range and by one group
 * or store picked in a dialog. The presenter holds the filter state (startTime, endTime, groupNum,
 * storeNum) and page. Each change writes to it and calls refresh, and showData then uses page to
 * replace or append rows. showFilterData fills the dialog's choices from loadFilterData's reply
 * and shows the filter button.
 */
package com.hk.talrelin.ui.activity

import android.app.DatePickerDialog
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.FrequencyCardListBean
import com.hk.talrelin.bean.FrequencyGroupStores
import com.hk.talrelin.bean.SectionSelectItem
import com.hk.talrelin.bean.SelectItemBean
import com.hk.talrelin.http.PageBean
import com.hk.talrelin.mvp.p.FrequencyCardPresenter
import com.hk.talrelin.mvp.v.IFrequencyCardView
import com.hk.talrelin.util.DateUtils
import com.hk.talrelin.widget.FilterFrequencyCardDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_frequency_card.*
import java.util.Calendar

//次卡数据
class FrequencyCardActivity : BaseMvpActivity<FrequencyCardPresenter>(), IFrequencyCardView {

    /**
     * Created on first use, so showFilterData's reply builds it if no tap has yet.
     */
    private val filterDialog by lazy { FilterFrequencyCardDialog(this) }
    private val adapter by lazy {
        object : BaseQuickAdapter<FrequencyCardListBean, BaseViewHolder>(R.layout.item_frequency_card) {
            override fun convert(holder: BaseViewHolder, item: FrequencyCardListBean) {
                holder.setText(R.id.tv_ifc_name, item.name)
                    .setText(R.id.tv_ifc_sale, "售出${item.saleCount}张，金额${item.saleAmount}元")
                    .setText(R.id.tv_ifc_use, "领取${item.receiveCount}张，核销${item.writeOffCount}次")
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_frequency_card

    override fun initPresenter() {
        p = FrequencyCardPresenter(this, this)
    }

    override fun initView() {
        tb_toolbar.title = "次卡数据"
        tb_toolbar.setNavigationOnClickListener { finish() }
        records.adapter = adapter
        refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) = p.refresh()
            override fun onLoadMore(refreshLayout: RefreshLayout) = p.loadData()
        })
        // The date texts start from the presenter's values, and pickDate parses them back with
        // DATE_FORMAT, so both must follow that format.
        startTime.text = p.startTime
        endTime.text = p.endTime
        startTime.setOnClickListener { pickDate(startTime) { p.startTime = it } }
        endTime.setOnClickListener { pickDate(endTime) { p.endTime = it } }
        filter.setOnClickListener { filterDialog.show() }
        filterDialog.listener = object : FilterFrequencyCardDialog.OnEventListener {
            override fun onSelected(code: String, name: String, type: Int) {
                // Type 1 sets a group and type 2 a store, and the "全部" entry has type 0, which
                // clears both.
                p.groupNum = if (type == 1) code else ""
                p.storeNum = if (type == 2) code else ""
                filter.text = name
                p.refresh()
            }
        }
        p.refresh()
        p.loadFilterData()
    }

    private fun pickDate(view: TextView, set: (String) -> Unit) {
        // The dialog opens at the date currently shown in the tapped view.
        val c = Calendar.getInstance().apply { time = DateUtils.stringToDate(view.text.toString(), DateUtils.DATE_FORMAT) }
        DatePickerDialog(this, { _, y, m, d ->
            c.set(y, m, d)
            // The formatted text is shown, passed to the presenter through set and followed by a
            // refresh.
            view.text = DateUtils.dateToString(c.time)
            set(view.text.toString())
            p.refresh()
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show()
    }

    override fun showData(data: PageBean<FrequencyCardListBean>) {
        if (p.page == 1) {
            refresh.finishRefresh(true)
            adapter.setNewInstance(data.list?.toMutableList())
        } else {
            refresh.finishLoadMore(true)
            adapter.addData(data.list ?: listOf())
        }
        // Load more stays on while fewer rows are shown than total. For example, 10 of 30 keeps it
        // on.
        refresh.setEnableLoadMore(adapter.itemCount < data.total)
    }

    override fun showFilterData(data: FrequencyGroupStores) {
        filterDialog.filterData.clear()
        // Rebuilds the choices each time. "全部" comes first and preselected, then a 分组 header with
        // groups as type 1, and a 门店 header with stores as type 2. A null list leaves just its
        // header.
        filterDialog.filterData.add(SectionSelectItem(SelectItemBean("全部", "", 0).apply { selected = true }))
        filterDialog.filterData.add(SectionSelectItem(true, "分组"))
        data.groups?.forEach { filterDialog.filterData.add(SectionSelectItem(SelectItemBean(it.name, it.code, 1))) }
        filterDialog.filterData.add(SectionSelectItem(true, "门店"))
        data.stores?.forEach { filterDialog.filterData.add(SectionSelectItem(SelectItemBean(it.name, it.code, 2))) }
        filter.visibility = View.VISIBLE
    }

    override fun loadDataFailed() {
        // Both finish calls run because either a refresh or a load more may be in progress.
        refresh.finishRefresh(false)
        refresh.finishLoadMore(false)
    }
}
