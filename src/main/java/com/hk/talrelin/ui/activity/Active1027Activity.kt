package com.hk.talrelin.ui.activity

import android.view.MenuItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.Active1027
import com.hk.talrelin.bean.ActivityPeriod
import com.hk.talrelin.mvp.p.Active1027ActivityPresenter
import com.hk.talrelin.mvp.v.IActive1027ActivityView
import kotlinx.android.synthetic.main.activity_active1027.*

/**
 * 支付宝N7活动详情，"sn" 为设备SN
 */
class Active1027Activity : BaseMvpActivity<Active1027ActivityPresenter>(), IActive1027ActivityView {
    override fun initPresenter() { p = Active1027ActivityPresenter(this, this) }

    override fun getLayoutId() = R.layout.activity_active1027

    private val periodAdapter = object : BaseQuickAdapter<ActivityPeriod, BaseViewHolder>(R.layout.item_active1027_period) {
        override fun convert(helper: BaseViewHolder, item: ActivityPeriod) {
            helper.setText(R.id.tv_period_no, "第${item.periodNo}期")
                .setText(R.id.tv_period_status, item.subActivityStatusName)
                .setTextColor(R.id.tv_period_status, item.getSubActivityStatusColor(mContext))
                .setText(R.id.tv_period_time, "${item.startTime}~${item.endTime}")
                .setText(R.id.tv_period_amount, "达标金额：${item.fulfillAmount}")
                .setText(R.id.tv_period_target, "目标有效交易：${item.targetTradeDays}天/${item.targetTradeCount}笔")
                .setText(R.id.tv_period_refer, "当前有效交易：${item.referTradeDays}天/${item.referTradeCount}笔")
        }
    }

    override fun initView() {
        tb_toolbar.title = "活动详情"
        setSupportActionBar(tb_toolbar)
        rv_periods.adapter = periodAdapter
        p.getActiveDetail(intent.getStringExtra("sn"))
    }

    override fun getActiveDetail(activity: Active1027) {
        tv_type.text = "活动类型：${activity.activityTypeName}"
        tv_status.text = "活动状态：${activity.statusName}"
        tv_time.text = "活动时间：${activity.startTime}~${activity.endTime}"
        tv_sn.text = "设备SN：${activity.activityDvcSn}"
        tv_skip.text = "跳过日期：${activity.skipDates.joinToString("、")}"
        tv_create.text = "创建时间：${activity.createTime}"
        periodAdapter.setNewInstance(activity.periodList)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
