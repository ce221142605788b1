/*
 * Runs the login screen: it gathers account and password, lets a tab choose between two login
 * types, toggles remember-password and agreement flags, and hands off to the presenter `p` to sign
 * in. `p` holds the shared state (loginType, remeberPwdStatus, readStatus, account, password).
 * View listeners write that state and the login button calls `login()`. On open, stored
 * preferences can refill the fields and the tab. `startClear` resets stored login state before
 * reopening this screen.
 */
package com.hk.talrelin.ui.activity

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.hk.talrelin.R
import com.hk.talrelin.app.App
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.p.LoginNewPresenter
import com.hk.talrelin.mvp.p.LoginType
import com.hk.talrelin.util.SPUtils

class LoginNewActivity : BaseMvpActivityKt<LoginNewPresenter>(), IBaseView {

    companion object {
        @JvmStatic
        fun startClear() {
            // Clears the push service tags for this device before leaving the signed-in state.
            JPushInterface.cleanTags(
                App.appContext, 1000
            )
            // Closes every open screen first, then wipes the same four preference keys that
            // `initView` reads back. The fresh login screen then starts with empty fields and the
            // remember flag off.
            App.finishAllActivity()
            SPUtils.getInstance().clear(
                "IS_REMEMBER_PWD", "USER_NAME", "PASSWORD", "LOGIN_TYPE"
            )
            ActivityUtils.startActivity(LoginNewActivity::class.java)
        }

        @JvmStatic
        fun start() {
            ActivityUtils.startActivity(LoginNewActivity::class.java)
        }
    }


    override fun initPresenter() {
        p = LoginNewPresenter(this, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_new
    }

    override fun setStatusBar() {
        ImmersionBar.with(this, false).statusBarDarkFont(true).init()
    }

    override fun initView() {

        // This listener is registered before the saved tab is restored further down. That order
        // lets the restored selection reach `p.loginType`.
        findViewById<TabLayout>(R.id.loginType).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 1 maps to ACCESS. Position 0, any other index, and a null tab all map
                // to MAIN.
                p.loginType = if (tab?.position == 1) LoginType.ACCESS else LoginType.MAIN
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })


        // This if-expression does two jobs: it refills the views from preferences and yields the
        // flag stored in the presenter.
        p.remeberPwdStatus =
            if (SPUtils.getInstance().getBoolean("IS_REMEMBER_PWD")) {
                findViewById<EditText>(R.id.account).setText(
                    SPUtils.getInstance().getString(
                        "USER_NAME"
                    )
                )
                findViewById<EditText>(R.id.password).setText(
                    SPUtils.getInstance().getString(
                        "PASSWORD"
                    )
                )

                // The stored index picks the tab, defaulting to 0. If the index has no tab,
                // `getTabAt` returns null and `?.` skips the selection.
                findViewById<TabLayout>(R.id.loginType).getTabAt(
                    SPUtils.getInstance().getInt("LOGIN_TYPE", 0)
                )?.select()
                true
            } else {
                false
            }
        // Brings the checkbox icon in line with the flag restored just above.
        setRememberStatus()
        findViewById<LinearLayoutCompat>(R.id.remember_pwd).clicksFirst {
            p.remeberPwdStatus = !p.remeberPwdStatus
            setRememberStatus()
        }

        // Builds the consent line with two clickable spans in the same colour. Each span opens its
        // document in WebActivity.
        SpanUtils.with(findViewById<TextView>(R.id.raed_text)).append("我已阅读并同意")
            .append("用户协议").setClickSpan(Color.parseColor("#4858DD"), false, object :
                View.OnClickListener {
                override fun onClick(widget: View) {
                    // With `loginType` fixed to "mine", the condition below picks the main
                    // agreement page.
                    val loginType = "mine"
                    WebActivity.startWithUrl(
                        this@LoginNewActivity,
                        if (loginType == "mine") "https://materials.example/material/flavor_main_user_agreement.htm" else "https://materials.example/material/flavor_alt_user_agreement.html"
                    )
                }
            }).append("和").append("隐私政策")
            .setClickSpan(Color.parseColor("#4858DD"), false, object :
                View.OnClickListener {
                override fun onClick(widget: View) {
                    // The same fixed value selects the main privacy page.
                    val loginType = "mine"
                    WebActivity.startWithUrl(
                        this@LoginNewActivity,
                        if (loginType == "mine") {
                            "https://materials.example/material/flavor_main_privacy_policy.html"
                        } else {
                            "https://materials.example/material/flavor_alt_privacy_policy.html"
                        }
                    )
                }
            }).create()
        findViewById<LinearLayoutCompat>(R.id.read).clicksFirst {
            p.readStatus = !p.readStatus
            findViewById<ImageView>(R.id.read_status).setImageResource(
                if (p.readStatus) {
                    R.mipmap.ic_login_read_selected
                } else {
                    R.mipmap.ic_login_read_unselect
                }
            )
        }

        findViewById<TextView>(R.id.forget_password).clicksFirst {
            ActivityUtils.startActivity(ForgetPwdActivity::class.java)
        }

        findViewById<TextView>(R.id.login).clicksFirst {
            with(p) {
                // Trimming first means input that is only spaces becomes empty and is rejected
                // below.
                account = findViewById<EditText>(R.id.account).text.trim().toString()
                password = findViewById<EditText>(R.id.password).text.trim().toString()
                // The checks run in order and stop at the first failure, showing its toast.
                // `login()` runs only when the account, the password and the agreement check all
                // pass.
                when {
                    account.isEmpty() -> {
                        ToastUtils.showShort("请输入正确的登录账号")
                    }
                    password.isEmpty() -> {
                        ToastUtils.showShort("请输入密码")
                    }
                    "mine" != "shengzhu" && "mine" != "yukongtong" && !readStatus -> {
                        ToastUtils.showShort("请阅读用户协议和隐私政策")
                    }
                    else -> {
                        login()
                    }
                }
            }
        }

        findViewById<AppCompatTextView>(R.id.go_regist).clicksFirst {
            ActivityUtils.startActivity(RegistActivity::class.java)
        }
    }

    /**
     * Chooses the remember icon from the presenter flag. It is called once at start-up and again
     * after each toggle.
     */
    private fun setRememberStatus() {
        if (p.remeberPwdStatus) {
            findViewById<ImageView>(R.id.remember_pwd_img).setImageResource(
                R.mipmap.ic_login_remember_password_selected
            )
        } else {
            findViewById<ImageView>(R.id.remember_pwd_img).setImageResource(
                R.mipmap.ic_login_remember_password_unselect
            )
        }
    }
}
