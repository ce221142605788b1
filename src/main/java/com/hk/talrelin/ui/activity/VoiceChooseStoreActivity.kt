/*
 * Lists stores, each with a voice broadcast switch, plus one switch that turns broadcasting on or
 * off for all of them. Every change goes through the presenter. The screen changes only when the
 * presenter reports success through broadCastChooseSuccess, which flips either one row or every
 * row. Store lists arrive through broadCastStoreSuccess, on first load with an empty keyword and
 * after each search; isSelectAll then sets the all switch from the rows. Tapping a row opens
 * VoiceChooseStaffAndQrActivity for that store.
 */
package com.hk.talrelin.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.R.id as ViewIds
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.VoiceStoreBean
import com.hk.talrelin.mvp.p.VoiceChooseStoreActivityPresenter
import com.hk.talrelin.mvp.v.IVoiceChooseStoreActivityView
import com.hk.talrelin.widget.SearchView
import java.util.HashMap

class VoiceChooseStoreActivity : BaseMvpActivity<VoiceChooseStoreActivityPresenter>(),
    IVoiceChooseStoreActivityView {

    /**
     * 是否全选
     * */
    private var isAllSelect = false

    private val adapter by lazy { object : BaseQuickAdapter<VoiceStoreBean, BaseViewHolder>(R.layout.item_voice_choose_store) {
        override fun convert(helper: BaseViewHolder, item: VoiceStoreBean) {
            helper.setText(ViewIds.tv_ivcs_name, item.storeName)
            helper.setImageDrawable(
                ViewIds.iv_ivcs_switch
                , ContextCompat.getDrawable(
                    mContext,
                    if (item.openStatus!!) R.mipmap.turn_on else R.mipmap.turn_off
                )
            )
        }
    } }

    override fun getLayoutId(): Int {
        return R.layout.activity_voice_choose_store
    }

    override fun initPresenter() {
        p = VoiceChooseStoreActivityPresenter(this, this)
    }

    override fun initView() {
        findViewById<Toolbar>(ViewIds.tb_toolbar).title = "选择门店"
        setSupportActionBar(findViewById(ViewIds.tb_toolbar))
        findViewById<RecyclerView>(ViewIds.rvAvcs).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(ViewIds.rvAvcs).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(ViewIds.rvAvcs).adapter = adapter
        adapter.setEmptyView(R.layout.layout_default_list)
        adapter.addChildClickViewIds(ViewIds.iv_ivcs_switch)
        // Toggles a single store: type 3 with that store's number, and open or close chosen from
        // its current status. The row itself is flipped later, in broadCastChooseSuccess with all
        // set to false.
        adapter.setOnItemChildClickListener { _, _, position ->
            //  单个商户更改语音播报
            val params = HashMap<String, String>()
            params["broadcast_type"] = "1"
            params["type"] = "3"
            params["store_num"] = adapter.data[position].storeNum!!
            if (adapter.data[position].openStatus!!) {
                p.closeBroadCast(params, false, position)
            } else {
                p.openBroadCast(params, false, position)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            //  设置员工和收款码
            startActivity(
                VoiceChooseStaffAndQrActivity::class.java,
                Bundle().apply {
                    putString("storeName", this@VoiceChooseStoreActivity.adapter.data[position].storeName)
                    putString("title", "设置员工和收款码")
                    putString("storeNum", this@VoiceChooseStoreActivity.adapter.data[position].storeNum)
                    putString("type", "1")
                }
            )
        }
        //  加载商户的列表数据
        p.broadCastStore("")
        // Type 5 turns every store on and type 6 turns every store off; position -1 marks the
        // request as not tied to a row.
        findViewById<ImageView>(ViewIds.switchAvcs).setOnClickListener {
            //  点击按钮进行全选，提交多个参数
            var params = HashMap<String, String>()
            params["broadcast_type"] = "1"
            if (isAllSelect) {
                //  全部取消
                params["type"] = "6"
                p.closeBroadCast(params, true, -1)
            } else {
                //  全部选择
                params["type"] = "5"
                p.openBroadCast(params, true, -1)
            }
        }
        findViewById<SearchView>(ViewIds.svAvcs).setOnSearchResult(
            object : SearchView.OnSearchResult {
                override fun onResult(result: String) {
                    p.broadCastStore(result)
                }
            }
        )
    }

    /**
     * 修改数据源都选择成功后通知适配器更新数据
     * */
    override fun broadCastChooseSuccess(all: Boolean, position: Int) {
        //  判断是否全选，是更改按钮状态和数据源，不是更改单个数据源和按钮状态
        if (all) {
            // The request was chosen from the old isAllSelect, so inverting it here matches the
            // state the presenter just applied. For example, false sends type 5 and then becomes
            // true.
            isAllSelect = !isAllSelect
            findViewById<ImageView>(ViewIds.switchAvcs).setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    if (isAllSelect) R.mipmap.turn_on else R.mipmap.turn_off
                )
            )
            for (i in adapter.data) {
                i.openStatus = isAllSelect
            }
            adapter.notifyDataSetChanged()
        } else {
            // Flips only the row at position, then rechecks all rows, so turning on the last store
            // that was off also turns the all switch on.
            adapter.data[position].openStatus = !(adapter.data[position].openStatus!!)
            adapter.notifyItemChanged(position)
            isSelectAll()
        }
    }

    /**
     * 获取门店数据成功通知适配器更新数据
     * */
    override fun broadCastStoreSuccess(datas: ArrayList<VoiceStoreBean>?, isSelect: Boolean) {
        if (datas != null) {
            adapter.replaceData(datas)
        }
        // When isSelect is true the all switch container is hidden; visibility is set even when
        // datas is null and the old rows stay.
        findViewById<FrameLayout>(ViewIds.flAvcsAll).visibility = if (isSelect) View.GONE else View.VISIBLE
        adapter.notifyDataSetChanged()
        isSelectAll()
    }

    /**
     * 判断是否选择全选
     * */
    private fun isSelectAll() {
        // Starts true and is cleared by any store that is off, so an empty list counts as all
        // selected and shows the on icon.
        isAllSelect = true
        for (i in adapter.data) {
            if (!(i.openStatus!!)) {
                isAllSelect = false
            }
        }
        findViewById<ImageView>(ViewIds.switchAvcs).setImageDrawable(
            ContextCompat.getDrawable(
                this,
                if (isAllSelect) R.mipmap.turn_on else R.mipmap.turn_off
            )
        )
    }

    /**
     * Same up-button handling as the staff and code screen: home finishes, and super still runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
