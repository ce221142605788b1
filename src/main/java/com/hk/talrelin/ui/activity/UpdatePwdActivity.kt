/*
 * Changes the login password. It checks that the old password is non-empty, the new one has at
 * least 6 characters and the confirmation matches. It then calls the presenter's updatePwd, whose
 * success shows a toast and closes the screen.
 */
package com.hk.talrelin.ui.activity

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.mvp.p.UpdatePwdActivityPresenter
import com.hk.talrelin.mvp.v.IUpdatePwdActivityView
import com.hk.talrelin.util.ToastUtils

class UpdatePwdActivity : BaseMvpActivity<UpdatePwdActivityPresenter>(), IUpdatePwdActivityView {

    override fun getLayoutId() = R.layout.activity_update_pwd

    override fun initPresenter() {
        p = UpdatePwdActivityPresenter(this, this)
    }

    override fun initView() {
        findViewById<Toolbar>(R.id.tb_toolbar).title = "修改密码"
        findViewById<Toolbar>(R.id.tb_toolbar).setNavigationOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_aup_btn_enter).setOnClickListener {
            // None of the three entries is trimmed, so spaces count toward length and matching.
            val old = findViewById<EditText>(R.id.et_aup_old_pwd).text.toString()
            val new = findViewById<EditText>(R.id.et_aup_new_pwd).text.toString()
            val con = findViewById<EditText>(R.id.et_aup_con_pwd).text.toString()
            when {
                old.isEmpty() -> ToastUtils.getInstance().showShortToast("请输入原密码")
                // Checks run in order and only the first failing one is shown. For example,
                // "12345" fails here, while "123456" passes on to the match check.
                new.length < 6 -> ToastUtils.getInstance().showShortToast("密码长度小于6位")
                new != con -> ToastUtils.getInstance().showShortToast("两次密码不一致")
                // the presenter hands its arguments to the model as (new, confirm, old)
                else -> p.updatePwd(new, con, old)
            }
        }
    }

    override fun updatePwdSuccess() {
        ToastUtils.getInstance().showShortToast("修改成功")
        finish()
    }
}
