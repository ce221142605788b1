/*
 * Shows a list of BusinCode entries, each with an on/off switch, plus a master switch that turns
 * them all on or off together. loadData fills the shared requestMap and asks the presenter for the
 * list, and the result arrives in broadCastPaymentSuccess. A tap on a row switch or on the master
 * switch builds a new request map and calls the presenter's open or close method. The presenter
 * answers through broadCastChooseSuccess, and only then does the local switch state change.
 * getInstance must set storeNum, temp and type before initView runs, because the click handlers
 * read them.
 */
package com.hk.talrelin.ui.fragment

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.R.id as ViewIds
import com.hk.talrelin.app.BaseMvpFragment
import com.hk.talrelin.bean.BusinCode
import com.hk.talrelin.mvp.p.VoiceChooseQrFragmentPresenter
import com.hk.talrelin.mvp.v.IVoiceChooseQrFragmentView
import com.hk.talrelin.widget.SearchView

class VoiceChooseQrFragment : BaseMvpFragment<VoiceChooseQrFragmentPresenter>(),
    IVoiceChooseQrFragmentView {
    /**
     * Mirrors the master switch: isSelectAll sets it true only when every item's open_status is
     * true, and a master response flips it.
     */
    private var isAllSelect: Boolean
    /**
     * Sent as terminal_num only when type is "2", and read with !! in that case.
     */
    private var temp: String? = null
    private var storeNum = ""
    /**
     * Kept across loadData calls, so keys put in earlier stay in the map.
     */
    private val requestMap: MutableMap<String, String>
    private val dataBeans: MutableList<BusinCode> = ArrayList()
    private val adapter: ListAdapter by lazy {
        ListAdapter(R.layout.item_voice_choose_store, dataBeans)
    }
    /**
     * "1" by default; "2" adds terminal_num to every request and sends broadcast_type "2".
     */
    private var type = "1"

    /**
     * With all true, the master state is flipped and copied into every item. Otherwise only the
     * item at position is flipped and the master state is recomputed. For example, items [on, off]
     * with item 1 toggled become [on, on], and the master switch shows on.
     */
    override fun broadCastChooseSuccess(all: Boolean, position: Int) {
        if (all) {
            isAllSelect = !isAllSelect
            requireView().findViewById<ImageView>(ViewIds.switchFvcs)
                .setImageDrawable(resources.getDrawable(if (isAllSelect) R.mipmap.turn_on else R.mipmap.turn_off))
            for (data in dataBeans) {
                data.open_status = isAllSelect
            }
            adapter.notifyDataSetChanged()
        } else {
            val dataBean = dataBeans[position]
            dataBean.open_status = !dataBeans[position].open_status!!
            adapter.notifyItemChanged(position)
            isSelectAll()
        }
    }

    /**
     * Appends to the list without clearing it first. An empty or null result leaves dataBeans
     * empty, and isSelectAll then reports true because no item is off.
     */
    override fun broadCastPaymentSuccess(data: List<BusinCode>?) {
        if (data != null) {
            dataBeans.addAll(data)
        }
        adapter.notifyDataSetChanged()
        isSelectAll()
    }

    override fun loadData() {
        requestMap["store_num"] = storeNum
        requestMap["type"] = type

        if (type == "2") {
            requestMap["terminal_num"] = temp!!
        }

        p.broadCastPayment(requestMap)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_voice_choose_staff
    }

    override fun initPresenter() {
        p= VoiceChooseQrFragmentPresenter(this,requireActivity())
    }

    override fun initView() {
        if (storeNum.isEmpty()) {
            storeNum = arguments?.getString("storeNum")?:""
        }

        val searchView =requireView().findViewById<SearchView>(ViewIds.svFvcs)
        searchView.visibility = View.GONE

        val rv =requireView().findViewById<RecyclerView>(ViewIds.rvFvcs)
        rv.layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(ViewIds.rvFvcs).adapter= adapter
        adapter.addChildClickViewIds(ViewIds.iv_ivcs_switch)
        requireView().findViewById<RecyclerView>(ViewIds.rvFvcs).isNestedScrollingEnabled = false
        adapter.setEmptyView(R.layout.layout_default_list)
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View, position: Int
            ) {
                val requestMap: HashMap<String, String> = HashMap()
                // type "1" maps to broadcast_type "1", and any other value maps to "2".
                requestMap["broadcast_type"] = if (type == "1") "1" else "2"
                // Sends "5" when the item is currently open (closing it) and "4" when it is closed
                // (opening it). The row's state itself changes only when the presenter responds.
                requestMap["type"] = if (dataBeans[position].open_status!!) "5" else "4"
                requestMap["store_num"] = storeNum
                requestMap["notice_type"] = "2"
                requestMap["busin_code"] = dataBeans[position].busin_code!!

                if (type == "2") {
                    requestMap["terminal_num"] = temp!!
                }

                // Passes false with the row position so that the response toggles just that row.
                if (dataBeans[position].open_status!!) {
                    p.closeBroadCast(requestMap, false, position)
                } else {
                    p.openBroadCast(requestMap, false, position)
                }
            }
        })

        requireView().findViewById<ImageView>(ViewIds.switchFvcs).setOnClickListener {
            val requestMap: HashMap<String, String> = HashMap()
            requestMap["broadcast_type"] = if (type == "1") "1" else "2"
            // The master request uses type "2" and no busin_code. The position is -1 because the
            // all-true response path never reads it.
            requestMap["type"] = "2"
            requestMap["store_num"] = storeNum

            if (type == "2") {
                requestMap["terminal_num"] = temp!!
            }

            // Chooses close or open from the current master state, not from the individual items.
            if (isAllSelect) {
                p.closeBroadCast(requestMap, true, -1)
            } else {
                p.openBroadCast(requestMap, true, -1)
            }
        }
    }

    private inner class ListAdapter(layoutResId: Int, data: MutableList<BusinCode>) : BaseQuickAdapter<BusinCode, BaseViewHolder>(layoutResId, data) {



        override fun convert(helper: BaseViewHolder, item: BusinCode) {
            helper.setText(ViewIds.tv_ivcs_name, item.remark)
            helper.setImageDrawable(
                ViewIds.iv_ivcs_switch, resources
                    .getDrawable(
                        if (item.open_status!!) R.mipmap.turn_on else R.mipmap.turn_off
                    )
            )
            // A busin_code equal to this fixed label is shown as it is; every other code gets the
            // "ID：" prefix.
            if (item.busin_code == "门店默认收款码") {
                helper.setText(ViewIds.tv_ivcs_phone, item.busin_code)
            } else helper.setText(ViewIds.tv_ivcs_phone, "ID：" + item.busin_code)
            helper.getView<View>(ViewIds.v_ivcs_enter)?.setVisibility(View.GONE)
        }

    }

    /**
     * Recomputes the master state from all items and updates the master switch image to match.
     */
    private fun isSelectAll() {
        isAllSelect = true
        for (data in dataBeans) {
            if (!data.open_status!!) {
                isAllSelect = false
            }
        }

        requireView().findViewById<ImageView>(ViewIds.switchFvcs)
            .setImageDrawable(resources.getDrawable(if (isAllSelect) R.mipmap.turn_on else R.mipmap.turn_off))
    }

    companion object {
        /**
         * Assigns the fields directly on the new instance. initView falls back to the "storeNum"
         * argument only when storeNum is still empty.
         */
        fun getInstance(storeNum: String, temp: String?, type: String): VoiceChooseQrFragment {
            val fragment = VoiceChooseQrFragment()
            fragment.storeNum = storeNum
            fragment.temp = temp
            fragment.type = type
            return fragment
        }
    }

    /**
     * Runs at construction and gives isAllSelect and requestMap their starting values, since
     * neither has an initializer where it is declared.
     */
    init {
        isAllSelect = false
        requestMap = LinkedHashMap()
    }
}
