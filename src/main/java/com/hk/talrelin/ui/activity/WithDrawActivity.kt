/*
 * Withdrawal screen. It reads the extra "withDrawJson", which may be a JSON string or a
 * FinanceDetailBean, and shows the bank logo, bank name and available balance. The amount field is
 * capped at that balance, and the confirm button is enabled only for amounts of at least 1.
 * Confirm opens a login-password dialog whose positive action sends the amount and password to the
 * presenter: withDraw on the JSON path, financeWithdraw on the bean path. The presenter answers
 * through withDrawSuccess or financeWithdrawSuccess, which navigate or toast.
 */
package com.hk.talrelin.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSONObject
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.FinanceDetailBean
import com.hk.talrelin.bean.WithDrawBean
import com.hk.talrelin.mvp.p.WithDrawActivityPresenter
import com.hk.talrelin.mvp.v.IWithDrawActivityView
import com.hk.talrelin.util.CashierInputFilter
import com.hk.talrelin.util.ToastUtils
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import java.math.BigDecimal

class WithDrawActivity : BaseMvpActivity<WithDrawActivityPresenter>(),
    IWithDrawActivityView {
    /**
     * Available amount as text, stored from the extra in initView. The "all" button and the amount
     * filter's cap both read it; it stays null when the extra matches neither branch.
     */
    private var balance: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_with_draw
    }

    override fun initPresenter() {
        p = WithDrawActivityPresenter( this,this)
    }

    override fun initView() {
        findViewById<Toolbar>(R.id.tb_toolbar).title = "提现"
        //标题栏返回事件
        findViewById<Toolbar>(R.id.tb_toolbar).navigationClicks()
            .subscribe { finish() }
        val tv = findViewById<TextView>(R.id.tv_awd_btn_all)
        // The lambda reads balance at click time, so it gets the parsed value even though it
        // subscribes before balance is assigned. Setting the text also fires the amount
        // TextWatcher, so the confirm button state follows.
        tv.clicks().subscribe { findViewById<EditText>(R.id.et_awd_money).setText(balance) }
        // The branch is chosen by the runtime type of the extra. Any other type leaves the screen
        // unfilled, with no filter, watcher or confirm handler attached.
        val objExtra = intent.getSerializableExtra("withDrawJson")
        if (objExtra is String) {
            val jsonObject = JSONObject.parseObject(objExtra)
            Glide.with(mContext).load(jsonObject.getString("bank_logo"))
                .into(findViewById<ImageView>(R.id.iv_awd_bank_icon) )
            val bankName = findViewById<TextView>(R.id.tv_awd_bank_name)
            bankName.text = jsonObject.getString("bank")
            //可提现金额
            balance = jsonObject.getString("balance")
            // This local val shadows the field, which is why the field is reached through
            // this@WithDrawActivity.
            val balance = findViewById<TextView>(R.id.tv_awd_balance)
            balance.text = "可提现金额（元）：" + this@WithDrawActivity.balance
            //设置提现金额输入过滤（上限为可提现金额）
            val editText = findViewById<EditText>(R.id.et_awd_money)
            // The cap is the balance string converted through BigDecimal to a double; for example,
            // "100.50" gives a cap of 100.5.
            editText.filters = arrayOf<InputFilter>(CashierInputFilter(BigDecimal(this@WithDrawActivity.balance).toDouble()))
            //金额输入值改变监听
            findViewById<EditText>(R.id.et_awd_money)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    }

                    // The check runs after every edit. "0.5" gives 0.5 < 1, so confirm is
                    // disabled; "1" or "20" enables it; clearing the field disables it.
                    override fun afterTextChanged(s: Editable) {
                        //如果文本框中有值则设置确定按钮可点击
                        if (s.isNotEmpty()) {
                            //有值就判断值是否不小于提现金额的下限1元
                            if (BigDecimal(s.toString()).toDouble() >= 1)//是大于等于最小提现金额（1），则确认按钮可点击
                                findViewById<TextView>(R.id.tv_awd_btn_enter).isEnabled = true
                            else//否则不可点击
                                findViewById<TextView>(R.id.tv_awd_btn_enter).isEnabled = false
                        } else
                        //没值确认按钮不可点击
                            findViewById<TextView>(R.id.tv_awd_btn_enter).isEnabled = false
                    }
                })
            //确认提现按钮点击事件 登录密码验证提现
            val tvbtn = findViewById<TextView>(R.id.tv_awd_btn_enter)
            // Each click builds a new dialog that accepts a password of 6 to 25 characters. The
            // amount is read and trimmed only when the positive button is pressed, so it reflects
            // the field at that moment.
            tvbtn.clicks().subscribe {
                //弹出提示框
                MaterialDialog.Builder(mContext).content("安全确认，请输入登录密码")//内容
                    .inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)//密码样式
                    .inputRange(6, 25)//长度限制
                    .input(
                        "", ""
                    ) { dialog, input ->
                        //点击确定之后提交提现请求
                        val money = findViewById<EditText>(R.id.et_awd_money).text.toString().trim()//提现金额
                        //把提现金额和密码传递过去
                        p.withDraw(money, input.toString())
                    }.positiveText("确定").negativeText("取消").negativeColor(Color.parseColor("#AEAEAE"))
                    .show()
            }
        } else if (objExtra is FinanceDetailBean) {
            //绑定数据
            Glide.with(mContext).load(objExtra.bank_logo)
                .into(findViewById<ImageView>(R.id.iv_awd_bank_icon) )
            val bankName = findViewById<TextView>(R.id.tv_awd_bank_name)
            // The label combines bank_name with bank_card_no in parentheses.
            // financeWithdrawSuccess later passes this label's text to the next screen.
            bankName.text = objExtra.bank_name + "(尾号" + objExtra.bank_card_no + ")"
            //可提现金额
            balance = objExtra.balance
            //隐藏提现手续费
            findViewById<TextView>(R.id.tv_awd_bank_rate).visibility = View.GONE
            val balance = findViewById<TextView>(R.id.tv_awd_balance)
            balance.text = "可提现金额（元）：" + this@WithDrawActivity.balance
            // Only the bean path hides the fee-rate line and recolors the balance label; the JSON
            // path leaves both as laid out.
            findViewById<TextView>(R.id.tv_awd_balance)
                .setTextColor(ContextCompat.getColor(mContext, R.color.colorBlackFont))
            //设置提现金额输入过滤（上限为可提现金额）
            val editText = findViewById<EditText>(R.id.et_awd_money)
            editText.filters = arrayOf<InputFilter>(CashierInputFilter(BigDecimal(this@WithDrawActivity.balance).toDouble()))
            //金额输入值改变监听
            findViewById<EditText>(R.id.et_awd_money)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        //如果文本框中有值则设置确定按钮可点击
                        if (s.isNotEmpty()) {
                            //有值就判断值是否不小于提现金额的下限1元
                            if (BigDecimal(s.toString()).toDouble() >= 1)//是大于等于最小提现金额（1），则确认按钮可点击
                                findViewById<TextView>(R.id.tv_awd_btn_enter).isEnabled = true
                            else//否则不可点击
                                findViewById<TextView>(R.id.tv_awd_btn_enter).isEnabled = false
                        } else
                        //没值确认按钮不可点击
                            findViewById<TextView>(R.id.tv_awd_btn_enter).isEnabled = false
                    }
                })
            //确认提现按钮点击事件 登录密码验证提现
            val tvbtn = findViewById<TextView>(R.id.tv_awd_btn_enter)
            // Same dialog flow as the JSON path, but the amount and password go to
            // financeWithdraw, whose result comes back through financeWithdrawSuccess.
            tvbtn.clicks().subscribe{
                //弹出提示框
                MaterialDialog.Builder(mContext).content("安全确认，请输入登录密码")//内容
                    .inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)//密码样式
                    .inputRange(6, 25)//长度限制
                    .input(
                        "", ""
                    ) { dialog, input ->
                        //点击确定之后提交提现请求
                        val money = findViewById<EditText>(R.id.et_awd_money).text.toString()
                            .trim()
                        //把提现金额和密码传递过去
                        p.financeWithdraw(money, input.toString())
                    }.positiveText("确定").negativeText("取消").negativeColor(Color.parseColor("#AEAEAE"))
                    .show()
            }
        }
    }

    /**
     * 根据提现状态跳转到提现中页面或提示结果
     */
    override fun financeWithdrawSuccess(status: Int) {
        // Status 1 opens FinanceWithdrawingActivity with the amount and bank label as currently
        // shown, and keeps this screen open. Statuses 2 and 3 toast and close it; any other value
        // does nothing.
        when (status) {
            1 -> {
                val money = findViewById<EditText>(R.id.et_awd_money).text.toString()
                val name = findViewById<TextView>(R.id.tv_awd_bank_name).text.toString()
                FinanceWithdrawingActivity.start(this, money, name)
            }
            2 -> {
                ToastUtils.getInstance().showShortToast("提现成功")
                finish()
            }
            3 -> {
                ToastUtils.getInstance().showShortToast("提现失败")
                finish()
            }
        }
    }

    override fun withDrawSuccess(data: WithDrawBean) {
        // WithDrawBean is passed as a Parcelable under the key "data" for WithDrawDetailActivity
        // to read.
        val bundle = Bundle()
        bundle.putParcelable("data", data)
        startActivity(WithDrawDetailActivity::class.java, bundle)
        // This screen closes after handing off, so going back from the detail screen skips the
        // withdrawal form.
        finish()
    }


}
