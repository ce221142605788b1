package com.hk.talrelin.ui.activity

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.DrawListBean
import com.hk.talrelin.bean.WithDrawBean
import com.hk.talrelin.mvp.p.ChannelD0ActivityPresenter
import com.hk.talrelin.mvp.v.IChannelD0ActivityView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 新大陆D0：可提现金额、提现与提现记录
 */
class ChannelD0Activity : BaseMvpActivity<ChannelD0ActivityPresenter>(), IChannelD0ActivityView {

    private var page = 1
    private val pageNum = 20
    private var drawInfo: JSONObject? = null
    private val srl by lazy { findViewById<SmartRefreshLayout>(R.id.srl_acd) }
    private val adapter = object : BaseQuickAdapter<WithDrawBean, BaseViewHolder>(R.layout.item_finance_withdrawal) {
        override fun convert(holder: BaseViewHolder, item: WithDrawBean) {
            holder.setText(R.id.tv_ifw_amount, "¥" + item.draw_money)
                .setText(R.id.tv_ifw_time, item.draw_at)
                .setText(R.id.tv_ifw_status, item.bank)
        }
    }

    override fun getLayoutId() = R.layout.activity_channel_d0

    override fun initPresenter() {
        p = ChannelD0ActivityPresenter(this, this)
    }

    override fun initView() {
        findViewById<Toolbar>(R.id.tb_toolbar).title = "新大陆D0"
        findViewById<Toolbar>(R.id.tb_toolbar).setNavigationOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.rv_acd).adapter = adapter
        srl.setOnRefreshListener {
            page = 1
            p.drawInfo(page, pageNum)
        }
        srl.setOnLoadMoreListener { p.loadMoreList(++page, pageNum) }
        findViewById<TextView>(R.id.tv_acd_btn_withdraw).setOnClickListener {
            drawInfo?.let { startActivity(Intent(this, WithDrawActivity::class.java).putExtra("withDrawJson", it.toJSONString())) }
        }
    }

    override fun onStart() {
        super.onStart()
        page = 1
        p.drawInfo(page, pageNum)
    }

    override fun drawInfoSuccess(drawInfo: JSONObject) {
        this.drawInfo = drawInfo
        findViewById<TextView>(R.id.tv_acd_balance).text = "可提现金额（元）：" + drawInfo.getString("balance")
        findViewById<TextView>(R.id.tv_acd_bank).text = drawInfo.getString("bank")
    }

    override fun drawListSuccess(drawList: DrawListBean) {
        val list = drawList.data ?: listOf()
        if (page == 1) adapter.setNewInstance(list.toMutableList()) else adapter.addData(list)
        srl.finishRefresh()
        if (adapter.data.size >= drawList.total) srl.finishLoadMoreWithNoMoreData() else srl.finishLoadMore()
    }

    override fun loadMoreListFailed(code: String, msg: String) {
        page--
        srl.finishLoadMore(false)
    }
}
