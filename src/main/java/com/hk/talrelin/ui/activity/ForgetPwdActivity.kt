/*
 * Resets a password with a phone code. One button requests a code for the entered phone, and the
 * other sends phone, code and new password to the presenter. forgetPwdSuccess shows a toast and
 * closes the screen. All inputs are trimmed first.
 */
package com.hk.talrelin.ui.activity

import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.p.ForgetPwdActivityPresenter
import com.hk.talrelin.mvp.v.IForgetPwdActivityView
import com.hk.talrelin.util.ToastUtils
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import kotlinx.android.synthetic.main.activity_forget_pwd.*

/**
 * 忘记密码：手机验证码重置
 */
class ForgetPwdActivity : BaseMvpActivity<ForgetPwdActivityPresenter>(), IForgetPwdActivityView {

    override fun getLayoutId() = R.layout.activity_forget_pwd

    override fun initPresenter() {
        p = ForgetPwdActivityPresenter(this, this)
    }

    override fun initView() {
        tb_toolbar.title = "忘记密码"
        tb_toolbar.navigationClicks().subscribe { finish() }
        // Only the phone is needed to request a code.
        tv_afp_btn_code.clicksFirst {
            val phone = et_afp_phone.text.trim().toString()
            if (phone.isEmpty()) ToastUtils.getInstance().showShortToast("请输入手机号")
            else p.sendUpdatePwdCode(phone)
        }
        tv_afp_btn_enter.clicksFirst {
            val phone = et_afp_phone.text.trim().toString()
            val code = et_afp_code.text.trim().toString()
            val pwd = et_afp_pwd.text.trim().toString()
            // Checks run in order phone, code, password, and only the first empty one is reported.
            // For example, an empty phone and code show only the phone prompt. forgetPwd takes the
            // password before the code.
            when {
                phone.isEmpty() -> ToastUtils.getInstance().showShortToast("请输入手机号")
                code.isEmpty() -> ToastUtils.getInstance().showShortToast("请输入验证码")
                pwd.isEmpty() -> ToastUtils.getInstance().showShortToast("请输入新密码")
                else -> p.forgetPwd(phone, pwd, code)
            }
        }
    }

    override fun forgetPwdSuccess() {
        ToastUtils.getInstance().showShortToast("修改成功")
        finish()
    }
}
