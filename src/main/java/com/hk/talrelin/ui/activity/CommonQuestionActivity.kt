/*
 * Shows a fixed list of frequently asked questions. The six question and answer pairs are built in
 * onCreate and shown in the recycler view through an inline adapter. The list is not loaded from
 * anywhere and nothing changes it after it is set.
 */
package com.hk.talrelin.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import kotlinx.android.synthetic.main.activity_common_question.*

class CommonQuestionActivity : BaseActivity() {

    companion object {
        fun start(c: Context) {
            c.startActivity(Intent(c, CommonQuestionActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tb_toolbar.setTitle("常见问题")
        tb_toolbar.setNavigationOnClickListener {
            finish()
        }
        // The order of this list is the order shown on screen.
        val mList = listOf(
                CommonQuestionBean(
                        "交易什么时候可以到账？",
                        "如果你是T+1到账：当天交易，一般在次日下午23:59之前到账，周六日及法定节假日不清算，要在下一个工作日的第一天统一清算；如果你是D+1到账：当天交易，一般在次日中午12:00之前到账，节假日正常到账。"
                ),
                CommonQuestionBean(
                        "交易没有按时到账怎么办？",
                        "请联系你的发卡行客服或登录网银确认，如确认未到账，请提供网银截图或打印盖有公章的银行流水账单发到邮箱：finance@paydesk.example，并注明你的入网电话、姓名、未到账的交易时间和金额，1-3个工作日内，会有工作人员帮你核实查询并回复邮件。"
                ),
                CommonQuestionBean(
                        "为什么会分几笔到账？",
                        "由于银行系统繁忙，为了保证你的款项可以按时到账，系统会自动分笔划款，请放心你的款项，稍晚注意查收，如有问题请你咨询客服人员。"
                ),
                CommonQuestionBean(
                        "如何查看收取的手续费？",
                        "你可以通过【我的】页面【商户资料】中查看通道费率信息。"
                ),
                CommonQuestionBean(
                        "关于微信官方通道",
                        "如果是用微信官方通道收款的商户，即你每一笔交易会自动到账微信商家账户（微信小程序“商家助手”可看），不会生成划款记录。"
                ),
                CommonQuestionBean(
                        "关于支付宝官方通道",
                        "如果是用支付宝官方通道收款的商户，即你每一笔交易会自动到账支付宝商家账户（在支付宝App，商家服务里面可看），不会生成划款记录。"
                )
        )
        // A mutable copy is passed because the adapter takes a MutableList. Each row sets the
        // title view and the content view from one entry.
        recyclerView.adapter = object : BaseQuickAdapter<CommonQuestionBean, BaseViewHolder>(R.layout.item_common_question, mList.toMutableList()) {
            override fun convert(helper: BaseViewHolder, item: CommonQuestionBean) {
                helper?.setText(R.id.tvTitle, item.title)?.setText(R.id.tvContent, item.content)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_common_question
}
