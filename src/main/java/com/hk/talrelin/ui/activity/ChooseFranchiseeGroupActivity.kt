package com.hk.talrelin.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.bean.FranchiseeGroupBean
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.p.ChooseFranchiseeGroupPresenter

/**
 * 选择综合体分组，RESULT_OK带回"name"和"code"
 */
class ChooseFranchiseeGroupActivity : BaseMvpActivityKt<ChooseFranchiseeGroupPresenter>(), IBaseView {

    companion object {
        @JvmStatic
        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, ChooseFranchiseeGroupActivity::class.java), requestCode)
        }
    }

    private var selectPosition = -1
    private val listAdapter = object : BaseQuickAdapter<FranchiseeGroupBean, BaseViewHolder>(R.layout.item_choose_store) {
        override fun convert(holder: BaseViewHolder, item: FranchiseeGroupBean) {
            val selected = holder.adapterPosition == selectPosition
            holder.setText(R.id.tv_ics_name, item.name)
                .setTextColor(R.id.tv_ics_name, Color.parseColor(if (selected) "#FFFFFF" else "#444444"))
                .setBackgroundResource(R.id.fl_ics_group, if (selected) R.drawable.shape_choose_store_selected else R.drawable.shape_choose_store_unselected)
        }
    }

    override fun initPresenter() {
        p = ChooseFranchiseeGroupPresenter(this, this)
    }

    override fun getLayoutId(): Int = R.layout.activity_choose_store

    override fun initView() {
        findViewById<Toolbar>(R.id.tb_toolbar).title = "选择分组"
        setSupportActionBar(findViewById(R.id.tb_toolbar))
        findViewById<RecyclerView>(R.id.rv_acs).apply {
            layoutManager = GridLayoutManager(mContext, 3)
            adapter = listAdapter
        }
        listAdapter.setOnItemClickListener { _, _, position ->
            selectPosition = position
            listAdapter.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.tv_acs_btn_cancel).clicksFirst { finish() }
        findViewById<TextView>(R.id.tv_acs_btn_confirm).clicksFirst {
            if (selectPosition != -1) {
                val item = listAdapter.data[selectPosition]
                setResult(Activity.RESULT_OK, Intent().putExtra("name", item.name).putExtra("code", item.id))
            }
            finish()
        }
        p.franchiseeGroup { listAdapter.setNewInstance(it.toMutableList()) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
