/*
 * Drives the older two-tab login screen. It checks the account and password form, then walks the
 * presenter through a three-step sign-in and stores the results with SPUtils. A tap on the login
 * button calls loginAuth with the selected tab index. The presenter answers with loginAuthSuccess,
 * which saves the tenant and asks for branding through isvRequest, or with loginAuthFailed, which
 * hands off to phone verification. isvRequestSuccess then calls login with the device id, and
 * loginSuccess saves the session fields, sets push tags and opens MainActivity, while the
 * remembered values it writes are read back by initView on the next launch.
 */
package com.hk.talrelin.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.jpush.android.api.JPushInterface
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.tabs.TabLayout
import com.hk.talrelin.R
import com.hk.talrelin.app.App
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.IsvBean
import com.hk.talrelin.bean.LoginBean
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.p.LoginActivityPresenter
import com.hk.talrelin.mvp.v.ILoginActivityView
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.StatusBarUtils
import com.hk.talrelin.util.ToastUtils
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import kotlinx.android.synthetic.main.activity_login.*

/**
 * 登录页
 */
@Deprecated("使用新版UI")
class LoginActivity : BaseMvpActivity<LoginActivityPresenter>(), ILoginActivityView {

    // Starts false on every new instance and is flipped only by the agreement icon, so the
    // agreement must be accepted again each time this screen opens; the login tap checks it first.
    private var agree: Boolean = false

    override fun initPresenter() {
        p = LoginActivityPresenter(this, this)
    }

    // Tab titles in index order; the index is also the login type sent to loginAuth and stored as
    // LOGIN_TYPE, so 0 is the admin tab and 1 the staff tab.
    private val tabLayoutStrs: MutableList<String> = ArrayList<String>()

    override fun initView() {
        tabLayoutStrs.add("管理员登录")
        tabLayoutStrs.add("员工登录")
        val tabStrSize = tabLayoutStrs.size
        // Each tab gets an inflated custom view whose TextView the selection listener later finds
        // by R.id.tv_itor.
        for (index in 0 until tabStrSize) {
            tl_login_tablayout.addTab(tl_login_tablayout.newTab())
            val tab = tl_login_tablayout.getTabAt(index)
            tab!!.customView = getTabView(index)
        }
        // Registered before the remembered tab is restored below, so selecting tab 1 there moves
        // the bold text from tab 0 to tab 1; in the reverse order tab 0 would stay bold.
        tl_login_tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                val textView = tab.customView!!.findViewById<TextView>(R.id.tv_itor)
                val paint = textView.paint
                paint.isFakeBoldText = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val textView = tab.customView!!.findViewById<TextView>(R.id.tv_itor)
                val paint = textView.paint
                paint.isFakeBoldText = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
        editTextListener()
        // Prefills only when the last successful login had remember checked, since loginSuccess
        // rewrites this flag on every login.
        if (SPUtils.getInstance().getBoolean("IS_REMEMBER_PWD")) {
            remember.isChecked = true
            et_login_phone.setText(SPUtils.getInstance().getString("USER_NAME"))
            et_login_pwd.setText(SPUtils.getInstance().getString("PASSWORD"))
            // A stored LOGIN_TYPE outside 0..1 gives a null tab, and the !! below then throws.
            val tab = tl_login_tablayout.getTabAt(SPUtils.getInstance().getInt("LOGIN_TYPE", 0))
            tab!!.select()
        } else {
            remember.isChecked = false
        }

        //忘记密码
        tv_btn_forget_pwd.clicks().subscribe {
            startActivity(ForgetPwdActivity::class.java)
        }

        //登录
        tv_btn_login_enter.clicks().subscribe {
            // Checks run in the order agreement, account, password; the first failure shows a
            // toast and ends this tap.
            if (!agree) {
                ToastUtils.getInstance().showShortToast("请先阅读并同意用户协议和隐私政策")
                return@subscribe
            }
            // Trimming drops spaces and control characters at both ends, so " 138 \t" becomes
            // "138" and a field of only blanks counts as empty.
            val userName = et_login_phone.text.toString().trim { it <= ' ' }
            val pwd = et_login_pwd.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(userName)) {
                ToastUtils.getInstance().showShortToast("请输入账号")
                return@subscribe
            }
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.getInstance().showShortToast("请输入密码")
                return@subscribe
            }
            // The selected tab index goes in as the login type, and the presenter reports back
            // through loginAuthSuccess or loginAuthFailed.
            p!!.loginAuth(userName, pwd, tl_login_tablayout.selectedTabPosition)
        }

        aiv_login_delete.clicks().subscribe {
            et_login_phone.text?.clear()
        }

        aiv_login_pwd_delete.clicks().subscribe {
            et_login_pwd.text?.clear()
        }
        SpanUtils.with(agreement)
            .append("我已阅读并同意")
            .append("《用户协议》")
            .setClickSpan(Color.parseColor("#667FD6"), false, View.OnClickListener {
                WebActivity.startWithUrl(
                    this@LoginActivity,
                    if ("mine" == "mine") "https://mat.example/material/app_user_agreement.htm" else "https://mat.example/material/partner_user_agreement.html"
                )
            })
            .append("和")
            .append("《隐私政策》")
            .setClickSpan(Color.parseColor("#667FD6"), false, View.OnClickListener {
                WebActivity.startWithUrl(
                    this@LoginActivity,
                    if ("mine" == "mine") "https://mat.example/material/app_privacy_policy.html" else "https://mat.example/material/partner_privacy_policy.html"
                )
            }
            )
            .append("。")
            .create()

        // Toggles the consent flag and swaps the icon so it always matches the flag.
        agteementBtn.clicksFirst {
            agree = !agree
            agteementBtn.setImageResource(
                if (agree) R.mipmap.ic_agreement_select
                else R.mipmap.ic_agreement_unselect
            )
        }

    }

    private fun editTextListener() {
        // Each clear button is shown only while its field holds text and is removed from layout
        // otherwise.
        et_login_phone.textChanges().subscribe {
            aiv_login_delete.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
        }
        et_login_pwd.textChanges().subscribe {
            aiv_login_pwd_delete.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun loginSuccess(data: LoginBean) {
        // Credentials are saved only when remember is checked; otherwise older values stay stored,
        // but IS_REMEMBER_PWD is set false below, so initView ignores them.
        if (remember.isChecked) {
            SPUtils.getInstance().putString("USER_NAME", et_login_phone.text.toString().trim { it <= ' ' })
            SPUtils.getInstance().putString("PASSWORD", et_login_pwd.text.toString().trim { it <= ' ' })
            SPUtils.getInstance().putInt("LOGIN_TYPE", tl_login_tablayout.selectedTabPosition)
        }
        SPUtils.getInstance().putString("TOKEN", data.token)
        SPUtils.getInstance().putString("ACCOUNT_MOBILE", data.accountMobile)
        SPUtils.getInstance().putString("POSITION_NAME", data.positionName)
        SPUtils.getInstance().putString("STORE_NAME", data.storeName)
        SPUtils.getInstance().putString("MERCHANT_NAME", data.merchantName)
        SPUtils.getInstance().putString("MERCHANT_SHORT_NAME", data.shortName)
        SPUtils.getInstance().putString("POSITION", data.position)
        SPUtils.getInstance().putString("MERCHANT_NUM", data.merchantNum)
        SPUtils.getInstance().putString("STAFF_NUM", data.staffNum)
        SPUtils.getInstance().putString("STORE_NUM", data.storeNum)
        SPUtils.getInstance().putString("USER_NUM", data.userNum)
        SPUtils.getInstance().putString("NAME", data.name)
        SPUtils.getInstance().putBoolean("IS_REMEMBER_PWD", remember.isChecked)
        SPUtils.getInstance().putString("SERVICE_PHONE", data.servicePhone)
        SPUtils.getInstance().putString("CARD_STATUS", data.cardStatus)
        SPUtils.getInstance().putString("INVITATION_CODE", data.invitationCode)
        SPUtils.getInstance().putInt("VERSION_CODE", 41005)
        SPUtils.getInstance().putString("GROUP_NUM", data.groupNum)
        SPUtils.getInstance().putString("GROUP_NAME", data.groupName)
        SPUtils.getInstance().putInt("FRANCHISEE", data.franchisee)
        SPUtils.getInstance().putInt("REFUND_AUTHORITY", data.refundAuthority)
        SPUtils.getInstance().putInt("TERMINAL_AUTHORITY", data.terminalAuthority)
        SPUtils.getInstance().putInt("FREQUENCY_CARD_AUTHORITY", data.timeCardAuthority)
        startActivity(MainActivity::class.java)
        //设置消息推送
        val tags = HashSet<String>()
        // The set is a HashSet, so any null fields all become one empty-string tag, and equal
        // values collapse into one entry.
        tags.add(data.userNum ?: "")
        tags.add(data.appUuid ?: "")
        tags.add(data.position ?: "")
        JPushInterface.setTags(App.appContext, 1000, tags)
        // Writes "2" only when no VOICE_TYPE is stored yet, so an existing choice is kept.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("VOICE_TYPE"))) {
            SPUtils.getInstance().putString("VOICE_TYPE", "2")
        }
        // Closing this screen means going back from MainActivity does not return to the login
        // form.
        finish()
    }

    override fun loginAuthSuccess(jsonObject: JSONObject) {
        // The tenant id is saved under TENANT, then sent with the nauth_token to isvRequest, which
        // hands the token on to isvRequestSuccess for the final login call.
        SPUtils.getInstance().putString("TENANT", jsonObject.getString("tenant_id"))
        p!!.isvRequest(jsonObject.getString("tenant_id"), jsonObject.getString("nauth_token"))
    }

    // Passes the token, the tenant id and the trimmed account to VerPhoneActivity instead of going
    // on with the sign-in here.
    override fun loginAuthFailed(jsonObject: JSONObject) {
        val bundle = Bundle()
        bundle.putString("nauthToken", jsonObject.getString("nauth_token"))
        bundle.putString("tenantId", jsonObject.getString("tenant_id"))
        bundle.putString("phone", et_login_phone.text.toString().trim { it <= ' ' })
        startActivity(VerPhoneActivity::class.java, bundle)
    }

    override fun isvRequestSuccess(data: IsvBean?, nauthToken: String) {
        // A null result ends the flow with a toast, and login is never called; otherwise login is
        // requested with the nauth token and IMEI, and the branding fields are saved after that
        // call is made.
        if (data != null) {
            val imei = IMEI
            p!!.login(
                nauthToken,
                imei
            )
            SPUtils.getInstance().putString("ISV_ADDRESS", data.address)
            SPUtils.getInstance().putString("ISV_FOOTER", data.footer)
            SPUtils.getInstance().putString("ISV_FULL_NAME", data.full_name)
            SPUtils.getInstance().putString("ISV_LOGO", data.logo)
            SPUtils.getInstance().putString("ISV_SERVICE_PHONE", data.service_phone)
            SPUtils.getInstance().putString("ISV_SERVICE_WX", data.service_wx)
            SPUtils.getInstance().putString("ISV_SHORT_NAME", data.short_name)
        } else {
            ToastUtils.getInstance().showShortToast("暂无贴牌信息")
        }
    }

    override fun setStatusBar() {
        StatusBarUtils.immersive(this, ContextCompat.getColor(this, R.color.colorAccent))
    }

    private fun getTabView(position: Int): View {
        val inflater = LayoutInflater.from(mContext)
        val rootView: View = inflater.inflate(R.layout.item_tablayout_order_record, null)
        val textView = rootView.findViewById<TextView>(R.id.tv_itor)
        textView.text = tabLayoutStrs[position]
        // Tab 0 starts bold because the first tab added is selected by default, and the listener
        // that sets bold text is only registered after the tabs exist.
        if (position == 0) {
            val paint = textView.paint
            paint.isFakeBoldText = true
        }
        return rootView
    }

    companion object {
        /**
         * Reads ANDROID_ID through the app context's content resolver on every access, with
         * nothing cached between calls.
         */
        val IMEI: String
            get() = Settings.System.getString(
                App.appContext?.contentResolver,
                Settings.Secure.ANDROID_ID
            )
    }
}
