/*
 * Shows a breakdown of one income figure, taking a title, a time label, the total amount and a
 * serializable list of paid payments from the launching intent, and listing those payments in a
 * RecyclerView. An integer "TAG" extra picks which of four figures the screen presents. For each
 * figure it relabels headings, recolours the amount and hides remark rows. For the third and
 * fourth figures an optional tip block is built from more intent extras. The presenter is created,
 * but initView never calls it, so everything shown comes from the intent.
 */
package com.hk.talrelin.ui.activity

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.ReportMerchantFinanceBean
import com.hk.talrelin.bean.ReportMerchantFinanceBean.PaidPayment
import com.hk.talrelin.mvp.p.RealIncomeStatActivityPresenter
import com.hk.talrelin.mvp.v.IRealIncomeStatActivityView
import com.hk.talrelin.util.SpannableStringUtils
import kotlinx.android.synthetic.main.activity_real_income_stat.*

class RealIncomeStatActivity : BaseMvpActivity<RealIncomeStatActivityPresenter>(), IRealIncomeStatActivityView {

    override fun initPresenter() {
        p = RealIncomeStatActivityPresenter(this, this)
    }

    private lateinit var realIncomeStatAdapter: RealIncomeStatAdapter

    // Starts empty and is replaced in initView by the list from the "data" extra, which is then
    // handed to the adapter.
    private var paySoftwareList1: MutableList<ReportMerchantFinanceBean.PaidPayment> = ArrayList()

    override fun initView() {
        tb_toolbar.title = intent.getStringExtra("title")
        setSupportActionBar(tb_toolbar)
        tvArisTime.text = intent.getStringExtra("show_time")
        ivAris.text = intent.getStringExtra("money")
        paySoftwareList1 = intent.getSerializableExtra("data") as MutableList<ReportMerchantFinanceBean.PaidPayment>
        rvAris.layoutManager = LinearLayoutManager(mContext)
        realIncomeStatAdapter = RealIncomeStatAdapter(R.layout.item_real_income_stat, paySoftwareList1)
        rvAris.adapter = realIncomeStatAdapter

        // A missing "TAG" gives 0, which falls into the empty else branch and keeps the layout's
        // default labels and amount colour.
        val title = intent.getIntExtra("TAG", 0)
        when (title) {
            1 -> {
                // The heading is plain text followed by a smaller grey suffix at absolute size 12;
                // this case hides no remark rows.
                tvArisReal.text = SpannableStringBuilder().append("商家实收")
                    .append(
                        SpannableStringUtils.getBuilder("（退款前）").setForegroundColor(
                            Color.parseColor(
                                "#444444"
                            )
                        ).setAbsoluteSize(12).create()
                    )
            }
            // Refund view: blue amount, third remark row hidden, remarks explaining what the
            // refund total includes, and column headings renamed for refund count and refund
            // amount.
            2 -> {
                tvArisReal.text = "退款总金额"
                ivAris.setTextColor(Color.parseColor("#3D99D3"))
                llArisRemark3.setVisibility(View.GONE)
                tvArisRemark1.text = "退款总金额=交易退款+充值退款"
                tvArisRemark2.text = "退款总金额没有包括会员卡消费退款"
                tvArisCount.text = "退款笔数"
                tvArisTotal.text = "退款金额"
            }
            // Service-fee view: red amount and the whole remark group hidden; the tip block is
            // visible only when "showTip" is true, but its text is set either way.
            3 -> {
                tvArisReal.text = "服务费"
                ivAris.setTextColor(Color.parseColor("#FF6E6E"))
                llArisRemarkGroup.setVisibility(View.GONE)
                tvArisTotal.text = "服务费"
                tvTip.visibility = if (intent.getBooleanExtra("showTip", false)) View.VISIBLE else View.GONE
                setTipsText()
            }
            // Settlement view: dark-blue amount, only the first remark row kept, holding the
            // formulas for the settlement and bank-credited amounts; tip handling is the same as
            // in case 3.
            4 -> {
                tvArisReal.text = "结算金额"
                ivAris.setTextColor(Color.parseColor("#171B63"))
                llArisRemark3.setVisibility(View.GONE)
                llArisRemark2.setVisibility(View.GONE)
                tvArisRemark1.text =
                    "结算金额=商家实收-退款总金额-花呗分期手续费-服务费\n银行卡到账金额=结算金额-现金收款（若涉及分账，则需管理员到商户后台对照分账记录计算实际到账金额）"
                tvTip.visibility = if (intent.getBooleanExtra("showTip", false)) View.VISIBLE else View.GONE
                setTipsText()
            }
            else -> {
            }
        }
    }

    // Builds tvTip from three spans: a 15sp label, the "tipMoney" extra plus a newline in light
    // yellow at 15sp, then a 12sp formula line. If "tipMoney" is absent, Kotlin's nullable string
    // concatenation shows the text "null".
    private fun setTipsText() {
        SpanUtils.with(tvTip)
            .append("参与活动合计减免服务费：").setFontSize(15, true)
            .append(intent.getStringExtra("tipMoney") + "\n").setForegroundColor(
                Color.parseColor("#FFEA8A")
            ).setFontSize(15, true)
            .append("结算金额-减免服务费=实际到账金额").setFontSize(12, true)
            .create()
    }

    // The home (up) item closes the activity, yet it is still passed to super, and super's result
    // is returned for every item.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_real_income_stat
    }


    // Binds one PaidPayment per row: Glide loads the logo into the row image, the count is turned
    // into text, and amount and name are set unchanged.
    private class RealIncomeStatAdapter(layoutResId: Int, data: MutableList<PaidPayment>?) : BaseQuickAdapter<PaidPayment, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: PaidPayment) {
            Glide.with(context).load(item.logo).into(helper.getView<ImageView>(R.id.iv_iris))
            helper.setText(R.id.tv_isis_count, item.count.toString())
            helper.setText(R.id.tv_isis_money, item.amount)
            helper.setText(R.id.tv_isis_name, item.name)
        }
    }
}
