/*
 * Runs a chain of presenter calls to change the account's phone number. verifyPwdSuccess stores
 * "nauth_token" and reveals the phone section. The send button requests an SMS to the typed
 * number. The enter button submits the phone, the token and the code. updatePhoneSuccess then
 * calls profileUpdatePhone with the same number, and its success caches the number, shows a toast
 * and closes.
 */
package com.hk.talrelin.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.mvp.p.UpdatePhoneAcitvityPresenter
import com.hk.talrelin.mvp.v.IUpdatePhoneAcitvityView
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.ToastUtils

/**
 * 更换手机号：验证登录密码 -> 短信验证码 -> 绑定新手机号
 */
class UpdatePhoneAcitvity : BaseMvpActivity<UpdatePhoneAcitvityPresenter>(), IUpdatePhoneAcitvityView {

    /**
     * Null until verifyPwdSuccess stores the token from the password check.
     */
    private var token: String? = null
    /**
     * Re-read and trimmed on each access. Every later step, including the final cache write, uses
     * whatever the field holds at that moment.
     */
    private val phone get() = findViewById<EditText>(R.id.et_aup_phone).text.toString().trim()

    override fun getLayoutId() = R.layout.activity_update_phone

    override fun initPresenter() {
        p = UpdatePhoneAcitvityPresenter(this, this)
    }

    override fun initView() {
        findViewById<Toolbar>(R.id.tb_toolbar).title = "更换手机号"
        findViewById<Toolbar>(R.id.tb_toolbar).setNavigationOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_aup_btn_verify).setOnClickListener {
            // The password is sent untrimmed, unlike the phone and the code.
            val pwd = findViewById<EditText>(R.id.et_aup_pwd).text.toString()
            if (pwd.isEmpty()) ToastUtils.getInstance().showShortToast("请输入登录密码")
            else p.verifyPwd(pwd, SPUtils.getInstance().getString("USER_NUM"))
        }
        findViewById<TextView>(R.id.tv_aup_btn_send).setOnClickListener {
            // Only the length is checked, so any 11 characters pass.
            if (phone.length != 11) ToastUtils.getInstance().showShortToast("请输入正确的手机号")
            else p.updatePhoneSendSms(phone)
        }
        findViewById<TextView>(R.id.tv_aup_btn_enter).setOnClickListener {
            val code = findViewById<EditText>(R.id.et_aup_code).text.toString().trim()
            when {
                phone.length != 11 -> ToastUtils.getInstance().showShortToast("请输入正确的手机号")
                code.isEmpty() -> ToastUtils.getInstance().showShortToast("请输入验证码")
                // the presenter hands (phone, token, code) on as the model's (mobile, nauth_token, vcode)
                else -> p.updatePhone(phone, token, code)
            }
        }
    }

    override fun verifyPwdSuccess(json: JSONObject) {
        token = json.getString("nauth_token")
        findViewById<View>(R.id.ll_aup_phone).visibility = View.VISIBLE
    }

    override fun updatePhoneSendSmsSuccess() {
        ToastUtils.getInstance().showShortToast("验证码已发送")
    }

    override fun updatePhoneSuccess() {
        // After the binding succeeds, the same number is sent again so the profile holds it too.
        p.profileUpdatePhone(phone)
    }

    override fun profileUpdatePhoneSuccess() {
        // Cached under "ACCOUNT_MOBILE" in SPUtils once both server calls have succeeded.
        SPUtils.getInstance().putString("ACCOUNT_MOBILE", phone)
        ToastUtils.getInstance().showShortToast("修改成功")
        finish()
    }
}
