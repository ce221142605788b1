/*
 * Shows a filter screen for order records as a three-column grid of titled sections, then returns
 * the chosen filters to the caller. Earlier choices arrive as intent extras and preselect items as
 * the presenter delivers each section: order status, then payment type and source when tabPosition
 * is 0, then groups, stores or staff depending on the stored role. Picking a group reloads its
 * stores, and picking stores reloads their staff. Each reload replaces the dependent section
 * inside the one list the adapter shows. The confirm button packs the selection under the same
 * extra keys and finishes with RESULT_CODE.
 */
package com.hk.talrelin.ui.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.OrderFilterBean
import com.hk.talrelin.config.Roles
import com.hk.talrelin.mvp.p.OrderRecordFilterActivityPresenter
import com.hk.talrelin.mvp.v.IOrderRecordFilterActivityView
import com.hk.talrelin.util.SPUtils
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.activity_order_record_filter.*
import java.io.Serializable

/**
 * Each selection is tracked twice: as isSelected flags on list items for drawing, and as the code
 * fields and sets below that the confirm button returns. Every click handler keeps both in step.
 */
class OrderRecordFilterActivity : BaseMvpActivity<OrderRecordFilterActivityPresenter>(), IOrderRecordFilterActivityView {

    private lateinit var listAdapter: ListAdapter
    /**
     * Flat list shared with the adapter. Headers have a null t; items carry type, code and
     * selection. Sections are inserted into and removed from it, so a stored index into it can
     * point at a different item once sections shift.
     */
    private var orderFilterBeans: MutableList<OrderFilterBean> = ArrayList()
    /**
     * Header plus items of the current store section. Keeping them lets removeAll take the whole
     * section out of the list before a reload.
     */
    private var storeData: MutableList<OrderFilterBean> = ArrayList()
    private var storeMoreData: MutableList<OrderFilterBean> = ArrayList()
    /**
     * Groups after the ninth. They sit in the list only while the group section is expanded.
     */
    private var groupMoreData: MutableList<OrderFilterBean> = ArrayList()
    /**
     * Header plus items of the current staff section, removed and rebuilt the same way as
     * storeData.
     */
    private var staffDatas: MutableList<OrderFilterBean> = ArrayList()
    /**
     * Selected order status codes; several may be chosen at once.
     */
    private val orderStatus: MutableSet<String> = LinkedHashSet()
    private var groupNum: String = ""
    private var payTypeId: String = ""
    private var payResourceId: String = ""
    private val storeNums: MutableSet<String> = LinkedHashSet()
    private var staffNums: MutableSet<String> = LinkedHashSet()
    private var storeSize = 0
    /**
     * Total group count from addFilterData, hidden ones included. The group header shows its
     * expand button when this exceeds 9.
     */
    private var groupSize = 0
    private var isShowMore = false
    /**
     * Read from the intent; only 0 adds the payment type and payment source sections.
     */
    private var tabPosition = 0
    /**
     * List index of the selected group, or -1 when none is selected.
     */
    private var lastGroup = -1

    override fun initPresenter() {
        p = OrderRecordFilterActivityPresenter(this,this)
    }

    override fun initView() {
        initIntent()
        tb_toolbar.title = "筛选"
        setSupportActionBar(tb_toolbar)
        p.orderFilter("")
        tabPosition = intent.getIntExtra("tabPosition", 0)
        // Three columns; headers span the full row through the section adapter.
        rv_aorf.layoutManager = GridLayoutManager(mContext,3)
        listAdapter = ListAdapter(R.layout.item_order_record_filter,R.layout.item_order_record_filter_title,orderFilterBeans)
        listAdapter.addChildClickViewIds(R.id.iv_iorft_btn_show)
        rv_aorf.adapter = listAdapter
        listAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_iorft_btn_show){
                if (!isShowMore){
                    // The header sits at position with nine groups after it, so position+10 is
                    // just past the ninth visible group. Example: a header at 12 shows groups at
                    // 13–21, and the hidden groups are inserted from 22.
                    orderFilterBeans.addAll(position+10,groupMoreData)
                }else{
                    orderFilterBeans.removeAll(groupMoreData)
                }
                listAdapter.notifyDataSetChanged()
                isShowMore = !isShowMore
            }
        }
        listAdapter.setOnItemClickListener { adapter, _, position ->
            if (orderFilterBeans[position].t==null)return@setOnItemClickListener
            when (orderFilterBeans[position].t.type) {
                "order_status" -> {
                    orderFilterBeans[position].t.isSelected =
                        !orderFilterBeans[position].t.isSelected
                    if (orderStatus.contains(orderFilterBeans[position].t.code)) {
                        orderStatus.remove(orderFilterBeans[position].t.code)
                    }else{
                        orderStatus.add(orderFilterBeans[position].t.code)
                    }
                }
                "pay_type" -> {
                    // Single-select. Example: with item 5 selected, clicking 6 turns 5 off, stores
                    // 6's code and sets the index to 6. Clicking 6 again resets the index to -1
                    // and clears payTypeId.
                    if (position != lastPayType){
                        if (lastPayType != -1 && orderFilterBeans[lastPayType].t != null)
                        // The type is checked again because the stored index may now hold a
                        // different kind of item after sections shifted.
                        if (orderFilterBeans[lastPayType].t.type == "pay_type")
                        orderFilterBeans[lastPayType].t.isSelected = !orderFilterBeans[lastPayType].t.isSelected
                        payTypeId = orderFilterBeans[position].t.code
                        lastPayType = position
                    }else{
                        lastPayType = -1
                        payTypeId = ""
                    }
                    // On a new pick this turns the item on; on a repeat click it turns it off.
                    orderFilterBeans[position].t.isSelected =
                        !orderFilterBeans[position].t.isSelected
                }
                "pay_resources" -> {
                    // Same single-select scheme as pay_type, with its own index and id.
                    if (position != lastPayResource){
                        if (lastPayResource != -1 && orderFilterBeans[lastPayResource].t != null)
                        if (orderFilterBeans[lastPayResource].t.type == "pay_resources")
                        orderFilterBeans[lastPayResource].t.isSelected = !orderFilterBeans[lastPayResource].t.isSelected
                        payResourceId = orderFilterBeans[position].t.code
                        lastPayResource = position
                    }else{
                        lastPayResource = -1
                        payResourceId = ""
                    }
                    orderFilterBeans[position].t.isSelected =
                        !orderFilterBeans[position].t.isSelected
                }
                "group" -> {
                    // Any group click drops the store and staff choices and their sections,
                    // because they belong to the previous group.
                    storeNums.clear()
                    staffNums.clear()
                    try {
                        orderFilterBeans.removeAll(storeData)
                        orderFilterBeans.removeAll(staffDatas)
                        storeData.clear()
                        staffDatas.clear()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    if (position != lastGroup) {
                        // A previous group that is no longer in the list was one of the hidden
                        // groups, so those are cleared instead.
                        if (lastGroup != -1 && orderFilterBeans.getOrNull(lastGroup)?.t?.type != "group")
                            groupMoreData.forEach { it.t.isSelected = false }
                        else if (lastGroup != -1 && orderFilterBeans[lastGroup].t != null)
                        if (orderFilterBeans[lastGroup].t.type == "group")
                        orderFilterBeans[lastGroup].t.isSelected =
                            !orderFilterBeans[lastGroup].t.isSelected
                        // The new group is selected, and p.stores loads its stores;
                        // orderStoreSuccess then appends that section.
                        orderFilterBeans[position].t.isSelected =
                            !orderFilterBeans[position].t.isSelected
                        groupNum = orderFilterBeans[position].t.code
                        p.stores(orderFilterBeans[position].t.code)
                        lastGroup = position
                    }else{
                        // Clicking the selected group again deselects it, leaving no group filter.
                        orderFilterBeans[position].t.isSelected =
                            !orderFilterBeans[position].t.isSelected
                        storeData.clear()
                        adapter?.notifyDataSetChanged()
                        groupNum = ""
                        lastGroup = -1
                    }
                }

                "store" -> {
                    // Changing the store choice invalidates staff, so the staff section is dropped
                    // until the reload arrives.
                    staffNums.clear()
                    orderFilterBeans.removeAll(staffDatas)
                    staffDatas.clear()
                    orderFilterBeans[position].t.isSelected =
                        !orderFilterBeans[position].t.isSelected
                    if (orderFilterBeans[position].t.isSelected) {
                        storeNums.add(orderFilterBeans[position].t.code)
                    }else{
                        storeNums.remove(orderFilterBeans[position].t.code)
                    }
                    // Staff are reloaded for every selected store. Once the last store is
                    // deselected, the array passed is empty.
                    p.staffs(storeNums.toTypedArray())
                }
                "staff" -> {
                    orderFilterBeans[position].t.isSelected =
                        !orderFilterBeans[position].t.isSelected
                    if (orderFilterBeans[position].t.isSelected) {
                        staffNums.add(orderFilterBeans[position].t.code)
                    }else{
                        staffNums.remove(orderFilterBeans[position].t.code)
                    }
                }
            }
            // The whole list is redrawn, since a click can change several items and sections.
            listAdapter.notifyDataSetChanged()
        }
        initClicks()
    }

    /**
     * Restores the previous selection before any section is built, so that addFilterData and the
     * store and staff handlers can preselect items. Each cast is to a non-null type, so all four
     * extras must be present. Keys missing from the data map leave their field empty.
     */
    private fun initIntent() {
        val map: HashMap<String, String> = HashMap()
        val data = intent.extras?.getSerializable("data") as HashMap<String, String>
        map.putAll(data)
        if (map.containsKey("group_num")) {
            groupNum = map["group_num"]!!
        }
        if (map.containsKey("pay_resource")) {
            payResourceId = map["pay_resource"]!!
        }
        if (map.containsKey("pay_type")) {
            payTypeId = map["pay_type"]!!
        }
        val oStatus = intent?.extras?.getSerializable("orderStatus") as HashSet<String>
        orderStatus.addAll(oStatus)
        val sNums = intent?.extras?.getSerializable("store_nums") as HashSet<String>
        storeNums.addAll(sNums)
        val fNums = intent?.extras?.getSerializable("staff_nums") as HashSet<String>
        staffNums.addAll(fNums)
    }

    private fun initClicks() {
        tv_aorf_btn_cancel.clicks().subscribe {
            // Resets every choice, both the fields and the item flags.
            orderStatus.clear()
            payResourceId = ""
            payTypeId = ""
            groupNum = ""
            lastPayType = -1
            lastPayResource = -1
            lastGroup = -1
            storeNums.clear()
            staffNums.clear()
            orderFilterBeans.forEach {
                if (it.t != null){
                    it.t.isSelected = false
                }
            }
            // Hidden groups are not in the list, so they are reset separately.
            groupMoreData.forEach { it.t.isSelected = false }
            orderFilterBeans.removeAll(staffDatas)
            listAdapter.notifyDataSetChanged()
        }
        // Confirm builds the result and closes the screen.
        tv_aorf_btn_enter.clicks().subscribe {
            val map: HashMap<String, String> = HashMap()
            val intent = Intent()
            map["group_num"] = groupNum
            map["pay_type"] = payTypeId
            map["pay_resource"] = payResourceId
            // Stores and staff are rebuilt from the items selected in the list, not from the sets
            // updated by the clicks.
            storeNums.clear()
            staffNums.clear()
            // A selected group item overwrites groupNum. If that group is among the collapsed
            // hidden ones, this scan misses it, and groupNum keeps the value set when it was
            // clicked.
            orderFilterBeans.filter { !it.isHeader }.forEach {
                if (it.t.isSelected) {
                    when (it.t?.type) {
                        "store" -> {
                            storeNums.add(it.t!!.code)
                        }
                        "group" -> {
                            groupNum = it.t!!.code
                        }
                        "staff" -> {
                            staffNums.add(it.t!!.code)
                        }
                    }
                }
            }
            // group_num is already in the map above; a group picked in the list replaces it.
            if (!TextUtils.isEmpty(groupNum)) {
                map["group_num"] = groupNum
            }
            // Uses the keys initIntent reads, so the result can be passed back in to restore this
            // selection.
            intent.putExtra("data", map)
            intent.putExtra("orderStatus", orderStatus as Serializable)
            intent.putExtra("store_nums", storeNums as Serializable)
            intent.putExtra("staff_nums", staffNums as Serializable)
            setResult(RESULT_CODE, intent)
            finish()
        }
    }

    /**
     * Builds the fixed sections first, then the role-dependent one. Role "5" lists groups
     * directly; roles "1" and "3" ask the presenter for staff or stores using values saved in
     * SPUtils; any other role gets neither.
     */
    override fun orderFilterSuccess(jsonObject: JSONObject) {
        addFilterData(jsonObject,"订单状态","order_status")
        if (tabPosition == 0) {
            addFilterData(jsonObject,"支付方式","pay_type")
        }
        if (tabPosition == 0) addFilterData(jsonObject,"收款来源","pay_resources")
        when (Roles.getRole()) {
            "5" -> {
                //获取所有的分组
                groupSize = addFilterData(jsonObject,"分组","group")
            }
            "1" -> {
                //获取门店的员工
                val storeNo = SPUtils.getInstance().getString("STORE_NUM")
                p.orderStaff(storeNo)
            }
            "3" -> {
                //获取分组下的门店
                val groupNum = SPUtils.getInstance().getString("GROUP_NUM")
                p.stores(groupNum)
            }
        }
        listAdapter.notifyDataSetChanged()
    }

    /**
     * Rebuilds staffDatas from the response's staff array and appends it. If that array is absent,
     * nothing is appended, not even the header. Staff whose codes are in staffNums start selected.
     */
    override fun orderStaffSuccess(jsonObject: JSONObject) {
        staffDatas.clear()
        val jsonArray = jsonObject.getJSONArray("staff")
        if (jsonArray != null) {
            staffDatas.add(OrderFilterBean(true,"员工名称"))
            jsonArray.forEach {
                it as JSONObject
                val filterBean = OrderFilterBean.FilterBean(it.getString("code"),it.getString("name"),"staff")
                filterBean.isSelected = staffNums.contains(filterBean.code)
                staffDatas.add(OrderFilterBean(filterBean))
            }
        }
        orderFilterBeans.addAll(staffDatas)
        listAdapter.notifyDataSetChanged()
    }

    /**
     * Takes the previous staff section out of the list first, so each reply replaces it. The
     * header is added even when the array is empty.
     */
    override fun orderStaffSuccess(jsonArray: com.alibaba.fastjson.JSONArray) {
        orderFilterBeans.removeAll(staffDatas)
        staffDatas.clear()
        staffDatas.add(OrderFilterBean(true,"员工名称"))
        jsonArray.forEach {
            it as JSONObject
            val filterBean = OrderFilterBean.FilterBean(it.getString("code"),it.getString("name"),"staff")
            filterBean.isSelected = staffNums.contains(filterBean.code)
            staffDatas.add(OrderFilterBean(filterBean))
        }
        orderFilterBeans.addAll(staffDatas)
        listAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the store section with the stores of the chosen group. A store whose store_status
     * is "-1" gets the [停用] mark after its name. Stores in storeNums start selected.
     */
    override fun orderStoreSuccess(jsonArray: com.alibaba.fastjson.JSONArray) {
        orderFilterBeans.removeAll(storeData)
        storeData.clear()
        storeData.add(OrderFilterBean(true,"门店名称"))
        jsonArray.forEach {
            it as JSONObject
            val filterBean = OrderFilterBean.FilterBean(
                it.getString("store_num"),
                "${it.getString("store_name")}${if (it.getString("store_status")=="-1") "[停用]" else ""}",
                "store")
            filterBean.isSelected = storeNums.contains(filterBean.code)
            storeData.add(OrderFilterBean(filterBean))
        }
        // Reloads staff for stores that start selected, such as ones restored from the intent.
        // With none selected, the array is empty.
        p.staffs(storeNums.toTypedArray())
        orderFilterBeans.addAll(storeData)
        listAdapter.notifyDataSetChanged()
    }

    /**
     * List index of the selected pay_type item, or -1. The click handler uses it to deselect the
     * old choice.
     */
    private var lastPayType = -1
    private var lastPayResource = -1
    /**
     * Appends a header titled title, then one item per entry of the array named by payType, and
     * returns the entry count. When the key is missing, it adds nothing and returns 0. For groups,
     * entries past the ninth go to groupMoreData instead. Example: 14 groups add 9 items, put 5 in
     * groupMoreData and return 14.
     */
    private fun addFilterData(jsonObject: JSONObject, title: String, payType:String):Int {
        val orderType = jsonObject.getJSONArray(payType) ?: return 0
        orderFilterBeans.add(OrderFilterBean(true, title))
        var size = 0
        orderType.forEach {
            size++
            it as JSONObject
            if (size > 9 && payType == "group"){
                val filterBean =
                    OrderFilterBean.FilterBean(it.getString("code"), it.getString("name"),payType)
                // Hidden groups are preselected too, so expanding shows the restored choice.
                filterBean.isSelected = groupNum == filterBean.code
                groupMoreData.add(OrderFilterBean(filterBean))
                return@forEach
            }
            val filterBean = OrderFilterBean.FilterBean(it.getString("code"), it.getString("name"),payType)
            // Preselects each item from the state restored by initIntent.
            when(filterBean.type){
                "group" -> filterBean.isSelected = groupNum == filterBean.code
                "pay_type" -> filterBean.isSelected = payTypeId == filterBean.code
                "order_status" -> filterBean.isSelected = orderStatus.contains(filterBean.code)
                "pay_resources" -> filterBean.isSelected = payResourceId == filterBean.code
            }
            orderFilterBeans.add(OrderFilterBean(filterBean))
        }
        // Scans the whole list, not just the new section, to recover the indices of restored
        // choices, and a selected listed group also starts its store load. A restored group among
        // the hidden ones is not in the list, so it sets neither.
        orderFilterBeans.forEachIndexed { index, orderFilterBean ->
            if (!orderFilterBean.isHeader && orderFilterBean.t.type == "group" && orderFilterBean.t.isSelected){
                lastGroup = index
                p.stores(orderFilterBean.t.code)
            }
            if (!orderFilterBean.isHeader && orderFilterBean.t.type == "pay_type" && orderFilterBean.t.isSelected){
                lastPayType = index
            }
            if (!orderFilterBean.isHeader && orderFilterBean.t.type == "pay_resources" && orderFilterBean.t.isSelected){
                lastPayResource = index
            }
        }
        return size
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_record_filter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's back arrow closes the screen without setting a result.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Its data is the same orderFilterBeans list, so edits to that list appear after a notify
     * call. Headers use the title layout.
     */
    private inner class ListAdapter(layoutResId: Int, sectionHeadResId: Int, data: MutableList<OrderFilterBean>) : BaseSectionQuickAdapter<OrderFilterBean, BaseViewHolder>(sectionHeadResId,layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: OrderFilterBean) {
            // Selected items get the selected shape and white text; others get the unselected
            // shape and dark grey text.
            helper.setText(R.id.tv_iorf_filter,item.t.name).setBackgroundResource(
                R.id.tv_iorf_filter,if (item.t.isSelected) R.drawable.shape_choose_store_selected else R.drawable.shape_choose_store_unselected
            ).setTextColor(R.id.tv_iorf_filter, Color.parseColor(if (item.t.isSelected) "#FFFFFF" else "#444444"))
        }
        override fun convertHeader(helper: BaseViewHolder, item: OrderFilterBean) {
            // The expand button shows only on the store or group header, and only when that
            // section has more than 9 entries.
            helper.setText(R.id.tv_iorft_title,item.headerStr)
                .getView<View>(R.id.iv_iorft_btn_show)
                .visibility = if ((item.headerStr == "门店名称" && storeSize > 9) || (item.headerStr == "分组" && groupSize > 9)) View.VISIBLE else View.GONE
        }
    }
    companion object {
        /**
         * Result code sent with the filters on confirm.
         */
        const val RESULT_CODE = 11111
    }
}
