/*
 * Shows the details of one pay-gift activity and lets the user stop it. initView wires the
 * toolbar, the two lists and the click handlers, then sets the presenter's id from the "id" extra
 * and asks it to load details. The presenter answers through data(), which fills the info list,
 * the status text and the coupon list. The stop button opens a confirmation dialog whose positive
 * button calls the presenter, and a successful stop comes back through stop(), which shows a toast
 * and closes the screen.
 */
package com.hk.talrelin.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import cc.shinichi.library.ImagePreview

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.bean.PayGiftDetailsBean
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.glide.GlideApp
import com.hk.talrelin.mvp.p.ActivityDetailsPresenter
import com.hk.talrelin.mvp.v.IActivityDetailsView
import com.hk.talrelin.util.ToastUtils
import com.jakewharton.rxbinding3.appcompat.navigationClicks

import com.afollestad.materialdialogs.MaterialDialog

import kotlinx.android.synthetic.main.activity_activity_details.*

class ActivityDetailsActivity : BaseMvpActivityKt<ActivityDetailsPresenter>(), IActivityDetailsView {

    // Info list where each row shows one TopBean as a label and its value.
    private val adapterTop by lazy {
        object : BaseQuickAdapter<TopBean, BaseViewHolder>(R.layout.item_activity_info) {
            override fun convert(helper: BaseViewHolder, item: TopBean) {
                helper
                        .setText(R.id.text1, item.title)
                        .setText(R.id.content, item.content)
            }
        }
    }
    private val adapterBottom by lazy {
        object : BaseQuickAdapter<BottomBean, BaseViewHolder>(R.layout.item_activity_coupon) {
            override fun convert(helper: BaseViewHolder, item: BottomBean) {
                helper.setText(R.id.text1, item.name)
                        .setText(R.id.tv1, "券${helper.layoutPosition + 1}")
                // One Glide request manager, tied to this activity, loads both the small and the
                // big picture into the row.
                val requests = GlideApp.with(this@ActivityDetailsActivity)
                requests.load(item.small).into(helper.getView<ImageView>(R.id.pic_s))
                requests.load(item.big).into(helper.getView<ImageView>(R.id.pic_l))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_activity_details
    }

    override fun initPresenter() {
        p = ActivityDetailsPresenter(this, this)
    }

    override fun data(data: PayGiftDetailsBean) {

        // Each range becomes "start~end" plus a newline, so two date ranges give two lines. A null
        // periods object or null list leaves the string empty.
        var days = ""
        data.periods?.availableDate?.forEach { days += "${it.start}~${it.end}\n" }
        var times = ""
        data.periods?.availableTime?.forEach { times += "${it.start}~${it.end}\n" }


        val topBean = arrayOf(
                TopBean("活动名称", data.name ?: ""),
                TopBean("活动时间", "${data.startAt}~${data.endAt}\n" + when (data.periodsMode) {
                    0 -> "有效期内，所有时间发券"
                    else -> "有效期内，部分时间发券\n" + days + times
                }),
                TopBean("投放目的", when (data.purpose) {
                    10 -> "客户回店"
                    else -> "商家小程序"
                }),
                TopBean("领取要求", "支付满${data.threshold}元可领"),
                TopBean("创建时间", "${data.createdAt ?: ""}")
        ).toMutableList()
        val status = data.status
        // Only status 30 adds a sixth row, and it uses endAt as its value.
        if (status == 30) {
            topBean.add(TopBean("终止时间", data.endAt ?: ""))
        }

        // Stopped (30) or expired (40) activities can no longer be stopped
        val hideStop = data.status == 30 || data.status == 40
        // The stop controls stay visible for every other status, including codes not listed here.
        stopGroup.isVisible = !hideStop

        adapterTop.setNewData(topBean)
        // Any status other than 10, 20 or 30 falls to the last label, including 40 and unknown
        // codes.
        tvStatus.text = when (status) {
            10 -> "进行中"
            20 -> "未开始"
            30 -> "已终止"
            else -> "已过期"
        }

        couponType.text = if (data.sendType == 10) "单张券" else "券包"

        val map = data.coupons?.map {
            BottomBean(it.smallImage ?: "", it.bigImage ?: "", it.title ?: "")
        }

        adapterBottom.setNewInstance(map?.toMutableList() ?: mutableListOf())
        // Registers the child views that the listener in initView reacts to; this runs again each
        // time data arrives.
        adapterBottom.addChildClickViewIds(R.id.smallShow, R.id.bigShow)
    }

    override fun stop() {
        ToastUtils.getInstance().showShortToast("操作成功")
        finish()
    }


    override fun initView() {
        tb_toolbar.title = "活动详情"
        tb_toolbar
                .navigationClicks()
                .subscribe({ finish() })
        recyclerViewTop.adapter = adapterTop
        recyclerViewBottom.adapter = adapterBottom

        // A missing extra gives an empty id. The id must be set before payGiftDetails, which runs
        // right after.
        intent.getStringExtra("id").apply {
            p.id = this ?: ""
            p.payGiftDetails()
        }


        adapterBottom.setOnItemChildClickListener { _, view, position ->

            ImagePreview
                    .getInstance()
                    .setContext(this)
                    .setImage(when (view.id) {
                        // smallShow previews the small image; any other registered child, namely
                        // bigShow, previews the big one.
                        R.id.smallShow -> {
                            adapterBottom.getItem(position).small
                        }
                        else -> {
                            adapterBottom.getItem(position).big
                        }
                    })
                    .setShowDownButton(false)
                    .start()
        }


        // Nothing is sent until the user confirms: only the positive button calls stopActivity,
        // and its success reaches stop().
        stop.clicksFirst {
            MaterialDialog
                    .Builder(this)
                    .title("确认终止活动？")
                    .content("终止之后不可重新开启，且客户将不可领取该支付有礼活动礼包")
                    .negativeText("取消")
                    .positiveText("确定")
                    .onPositive { _, _ ->
                        p.stopActivity()
                    }
                    .show()

        }
    }


    data class TopBean(val title: String, val content: String)
    data class BottomBean(val small: String, val big: String, val name: String)

    companion object {
        /**
         * Started from a fragment with request code 100, passing the id under the "id" key that
         * initView reads.
         */
        fun start(f: Fragment, c: Context, id: String) {
            f.startActivityForResult(Intent(c,
                    ActivityDetailsActivity::class.java)
                    .putExtra("id", id), 100)
        }

    }
}
