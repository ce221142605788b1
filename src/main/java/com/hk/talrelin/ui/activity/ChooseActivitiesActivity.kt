/*
 * Lets the user pick pay-gift activities from search results and returns the picked ids as a JSON
 * array. start() launches it for a result with status, start and end filters and the previously
 * chosen ids, and initView turns those extras into the presenter's search map and runs the first
 * search. dataList takes a result list, marks rows whose id is in chosen, sets the select-all icon
 * and p.selectAll, and shows selected rows first. Row clicks and the select-all toggle keep
 * item.selected, chosen, the icon and p.selectAll in step, and the submit button returns chosen.
 */
package com.hk.talrelin.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.bean.PayGiftBean
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.p.ChooseActivitiesPresenter
import com.hk.talrelin.mvp.v.IChooseActivitiesView
import com.hk.talrelin.util.bindToLifecycle
import com.hk.talrelin.widget.SearchView
import com.jakewharton.rxbinding3.appcompat.navigationClicks

class ChooseActivitiesActivity : BaseMvpActivityKt<ChooseActivitiesPresenter>(),
    IChooseActivitiesView {


    override fun initPresenter() {
        p = ChooseActivitiesPresenter(this, this)
    }

    private val adapter: ChooseActivitiesAdapter by lazy {
        ChooseActivitiesAdapter(R.layout.item_choose_activities)
    }

    companion object {
        const val REQUEST_CODE = 452
        /**
         * Puts all four strings in as extras; activities is read as a JSON array of ids such as
         * ["3","7"], the same form the result carries back.
         */
        fun start(
            activity: Activity,
            requestCode: Int,
            status: String,
            start: String,
            end: String,
            activities: String
        ) =
            activity.startActivityForResult(
                Intent(
                    activity,
                    ChooseActivitiesActivity::class.java
                ).putExtra("status", status)
                    .putExtra("start", start)
                    .putExtra("activities", activities)
                    .putExtra("end", end)
                , requestCode
            )
    }

    /**
     * Ids picked so far, kept across searches. It starts from the "activities" extra, a JSON array
     * of ids; a missing extra starts it empty.
     */
    private val chosen by lazy {
        (Gson().fromJson(intent.getStringExtra("activities"), object : TypeToken<List<String>>() {}.type) as List<String?>?)
            .orEmpty().toMutableSet()
    }

    override fun dataList(data: List<PayGiftBean>) {
        data.forEach {
            // Compares each item with every chosen id, so an item picked in an earlier search
            // shows as selected when it appears again.
            chosen.forEach { t ->
                if (it.id == t) {
                    it.selected = true
                }
            }
        }
        // true when at least one item is not selected
        val selectAll = data.any {
            !it.selected
        }
        findViewById<ImageView>(R.id.selectAll).setImageResource(
            if (selectAll) {
                R.mipmap.ic_activity_unselected
            } else {
                R.mipmap.ic_activity_selected
            }
        )
        // p.selectAll is true only when every row is selected; for an empty list any() is false,
        // so the icon shows selected and p.selectAll becomes true.
        p.selectAll = !selectAll
        // sortedByDescending on a Boolean puts true first, so [A unselected, B selected] becomes
        // [B, A]; the sort is stable, so order within each group is kept.
        adapter.setNewInstance(data.sortedByDescending { it.selected }.toMutableList())


    }

    override fun initView() {
        findViewById<Toolbar>(R.id.tb_toolbar).title = "选择活动"
        bindToLifecycle(
            findViewById<Toolbar>(R.id.tb_toolbar)
                .navigationClicks(), this
        )
            .subscribe {
                finish()
            }

        // Missing extras become empty strings, so all three keys are always present in the filter
        // map.
        p.searchMap = mutableMapOf(
            "status" to (intent.getStringExtra("status") ?: ""),
            "start" to (intent.getStringExtra("start") ?: ""),
            "end" to (intent.getStringExtra("end") ?: "")
        )
        p.payGiftsSearch()

        findViewById<SearchView>(R.id.search).setHintText("请输入活动名称")
        findViewById<SearchView>(R.id.search).setOnSearchResult(object : SearchView.OnSearchResult {
            override fun onResult(s: String) {
                // Writes into the same map, so status, start and end stay as filters and each new
                // search replaces only the name.
                p.searchMap["name"] = s
                p.payGiftsSearch()
            }
        })


        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter.apply {

            // Flips the tapped row and mirrors it in chosen, then rescans the current rows to
            // update the select-all icon and p.selectAll.
            setOnItemClickListener { _, view, position ->
                getItem(position)!!.selected = !getItem(position)!!.selected
                getItem(position)!!.let { if (it.selected) chosen.add(it.id) else chosen.remove(it.id) }
                // Only this row is redrawn; the adapter reads item.selected in convert.
                notifyItemChanged(position)
                val find = data.any {
                    !it.selected
                }
                findViewById<ImageView>(R.id.selectAll).setImageResource(
                    if (find) {
                        R.mipmap.ic_activity_unselected
                    } else {
                        R.mipmap.ic_activity_selected
                    }
                )
                p.selectAll = !find
            }
        }
        // Toggling all flips every item of the current results to the new p.selectAll value.
        findViewById<ImageView>(R.id.selectAll).clicksFirst {
            // Affects only the rows of the current results; ids chosen in other searches stay in
            // chosen.
            p.selectAll = !p.selectAll
            findViewById<ImageView>(R.id.selectAll).setImageResource(if (p.selectAll) R.mipmap.ic_activity_selected else R.mipmap.ic_activity_unselected)
            adapter.data.forEach {
                it.selected = p.selectAll
                if (p.selectAll) chosen.add(it.id) else chosen.remove(it.id)
            }
            // Every row may have changed, so the whole list is redrawn.
            adapter.notifyDataSetChanged()
        }

        // Returns the ids picked in any search as a JSON array under "activities", the same format
        // start() takes, so the caller can pass it back on the next launch.
        findViewById<TextView>(R.id.sumit).clicksFirst {
            // chosen comes from toMutableSet, a LinkedHashSet, so ids come out in the order they
            // were first added.
            chosen.toList().let {
                Gson().toJson(it)
            }.let { s ->
                setResult(Activity.RESULT_OK, Intent().putExtra("activities", s))
                finish()
            }
        }
    }

    // Bubble sort that moves selected items to the front
    private fun MutableList<PayGiftBean>.sort(): MutableList<PayGiftBean> {
        for (i in 0 until this.size) {
            for (j in 0 until this.size - i - 1) {
                if (!this[j].selected && this[j + 1].selected) {
                    val temp = this[j + 1]
                    this[j + 1] = this[j]
                    this[j] = temp
                }
            }

        }
        return this
    }

    /**
     * This layout must hold tb_toolbar, search, recyclerView, selectAll and sumit, all looked up
     * by id above.
     */
    override fun getLayoutId() = R.layout.activity_choose_activities
}
