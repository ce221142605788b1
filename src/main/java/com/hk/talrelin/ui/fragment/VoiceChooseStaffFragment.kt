/*
 * Lists a store's staff, or a terminal's staff when type is "2", each with an on/off broadcast
 * switch, plus one switch for all of them. loadData fills requestMap and asks presenter p for the
 * list, and broadCastStaffSuccess then replaces dataBeans and refreshes the adapter. Taps send
 * open or close requests through p, and broadCastChooseSuccess applies the result to dataBeans and
 * the all-switch icon. requestMap is shared by the first load and by search, so each search keeps
 * store_num, type and terminal_num.
 */
package com.hk.talrelin.ui.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpFragment
import com.hk.talrelin.bean.BroadCastStaffBean
import com.hk.talrelin.mvp.p.VoiceChooseStaffFragmentPresenter
import com.hk.talrelin.mvp.v.IVoiceChooseStaffFragmentView
import com.hk.talrelin.widget.SearchView

class VoiceChooseStaffFragment : BaseMvpFragment<VoiceChooseStaffFragmentPresenter>(), IVoiceChooseStaffFragmentView {

    private var storeNum = ""
    /**
     * Terminal number, read only when type is "2" and forced non-null there.
     */
    private var temp: String? = null
    private val requestMap = HashMap<String, String>()
    private val dataBeans = ArrayList<BroadCastStaffBean>()
    private val adapter by lazy {
        ListAdapter(dataBeans, R.layout.item_voice_choose_store)
    }
    /**
     * Drives the all-switch icon and decides whether tapping it sends close or open.
     */
    private var isAllSelect = false
    private var type = "1"
    companion object {
        /**
         * Fields are set on the new instance before it is shown, and loadData reads them later.
         */
        fun getInstance(storeNum: String, temp: String?, type: String): VoiceChooseStaffFragment {
            val fragmentChooseStaff = VoiceChooseStaffFragment()
            fragmentChooseStaff.storeNum = storeNum
            fragmentChooseStaff.temp = temp
            fragmentChooseStaff.type = type
            return fragmentChooseStaff
        }
    }
    /**
     * With all set, the flag is inverted and copied to every row, not read from the server. For
     * example, with three rows, two on and isAllSelect false, all three become on. Otherwise one
     * row flips and the all-switch is worked out again.
     */
    override fun broadCastChooseSuccess(all: Boolean, position: Int) {
        if (all) {
            isAllSelect = isAllSelect != true
            requireView().findViewById<ImageView>(R.id.switchFvcs).setImageDrawable(resources.getDrawable(if (!isAllSelect) R.mipmap.turn_off else R.mipmap.turn_on))
            for (dataBean in dataBeans) {
                dataBean.isOpen = isAllSelect
            }
            adapter.notifyDataSetChanged()
        } else {
            dataBeans[position].isOpen = !dataBeans[position].isOpen
            adapter.notifyItemChanged(position)
            isSelectAll()
        }
    }

    override fun broadCastStaffSuccess(datas: ArrayList<BroadCastStaffBean>?, isSelect: Boolean) {
        // A null list keeps the old rows but still refreshes the view and the all-row visibility.
        if (datas != null) {
            dataBeans.clear()
            dataBeans.addAll(datas)
        }
        // Search passes isSelect as a non-empty query, so the all-row is hidden while results are
        // filtered.
        requireView().findViewById<FrameLayout>(R.id.flAvcsAll).visibility = if (isSelect) View.GONE else View.VISIBLE
        adapter.notifyDataSetChanged()
        // With an empty list the loop in isSelectAll never runs, so isAllSelect becomes true and
        // the icon shows on.
        isSelectAll()
    }

    override fun getLayoutId() = R.layout.fragment_voice_choose_staff

    override fun loadData() {
        requestMap["store_num"] = storeNum
        requestMap["type"] = type
        if (type == "2") {
            requestMap["terminal_num"] = temp!!
        }
        p.broadCastStaff(requestMap, false)
    }

    override fun initPresenter() {
        p = VoiceChooseStaffFragmentPresenter(this, requireActivity())
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rvFvcs).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rvFvcs).adapter = adapter
        adapter.addChildClickViewIds(R.id.iv_ivcs_switch)
        requireView().findViewById<RecyclerView>(R.id.rvFvcs).isNestedScrollingEnabled = false
        adapter.setEmptyView(R.layout.layout_default_list)
        // Per-row request uses type "4" and the row's staff_num. The row's current state picks
        // close or open, and position is passed so that row can be updated.
        adapter.setOnItemChildClickListener { _, _, position ->
            val map = HashMap<String, String>()
            map["broadcast_type"] = if (type == "1") "1" else "2"
            map["type"] = "4"
            map["store_num"] = storeNum
            map["notice_type"] = "1"
            map["staff_num"] = dataBeans[position].staffNum!!
            if (type == "2") {
                map["terminal_num"] = temp!!
            }
            if (dataBeans[position].isOpen) {
                p.closeBroadCast(map, false, position)
            } else {
                p.openBroadCast(map, false, position)
            }
        }
        // Toggles the broadcast for all staff at once
        requireView().findViewById<ImageView>(R.id.switchFvcs).setOnClickListener {
            val map = HashMap<String, String>()
            map["broadcast_type"] = if (type == "1") "1" else "2"
            // Store-wide request uses type "1", with position -1 because no single row is meant.
            map["type"] = "1"
            map["store_num"] = storeNum
            if (type == "2") {
                map["terminal_num"] = temp!!
            }
            if (isAllSelect) {
                p.closeBroadCast(map, true, -1)
            } else {
                p.openBroadCast(map, true, -1)
            }
        }
        requireView().findViewById<SearchView>(R.id.svFvcs).setHintText("可输入员工名称/账号搜索")
        requireView().findViewById<SearchView>(R.id.svFvcs).setOnSearchResult(object : SearchView.OnSearchResult {
            override fun onResult(result: String?) {
                // The search key stays in requestMap for later loads. An empty result string
                // clears the filter and shows the all-row again.
                requestMap["search"] = result!!
                p.broadCastStaff(requestMap, result.isNotEmpty())
            }
        })
    }

    /**
     * On only if every row is on. For example, rows on, off, on leave it false.
     */
    private fun isSelectAll() {
        isAllSelect = true
        for (dataBean in dataBeans) {
            if (!dataBean.isOpen) {
                isAllSelect = false
            }
        }
        requireView().findViewById<ImageView>(R.id.switchFvcs).setImageDrawable(resources.getDrawable(if (!isAllSelect) R.mipmap.turn_off else R.mipmap.turn_on))
    }

    private inner class ListAdapter(data: MutableList<BroadCastStaffBean>, layoutResId: Int) : BaseQuickAdapter<BroadCastStaffBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: BroadCastStaffBean) {
            helper.setText(R.id.tv_ivcs_name, item.getPositionName() + ":" + item.name)
            // Row icon follows item.isOpen, so notifyItemChanged after a flip redraws the right
            // state.
            helper.setImageDrawable(R.id.iv_ivcs_switch, ContextCompat.getDrawable(context, if (item.isOpen) R.mipmap.turn_on else R.mipmap.turn_off))
            helper.setText(R.id.tv_ivcs_phone,"登录账号："+ item.username)
            // The shared item layout has an enter marker that this list hides.
            helper.getView<View>(R.id.v_ivcs_enter)?.let {
                it.isVisible = false
            }

        }
    }
}
