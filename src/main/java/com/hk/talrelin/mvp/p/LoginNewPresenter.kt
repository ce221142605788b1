/*
 * Signs a user in by chaining three network calls inside the base presenter's launch block: an
 * auth request picked by loginType, a tenant info request keyed by the returned tenantId, then the
 * final login using the auth token and LoginActivity.IMEI. When any step's result() yields null
 * the block returns early, and SPUtils values already written by earlier steps stay in place.
 * After the final call succeeds it saves the user profile to SPUtils, opens a home screen,
 * finishes LoginNewActivity and sets JPush tags. Callers set account, password, loginType and
 * remeberPwdStatus before calling login(). Failures go to the error lambda instead.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.hk.talrelin.app.App
import com.hk.talrelin.bean.LoginAuthBean
import com.hk.talrelin.http.CodeThrowable
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.ui.activity.LoginActivity
import com.hk.talrelin.ui.activity.LoginNewActivity
import com.hk.talrelin.ui.activity.MainNewActivity
import com.hk.talrelin.ui.activity.SmartBusinessActivity
import com.hk.talrelin.ui.activity.VerPhoneActivity
import com.hk.talrelin.util.SPUtils

class LoginNewPresenter(v: IBaseView, mContext: Context) : BasePresenterKt<IBaseView>(v, mContext) {

    /**
     * MAIN calls loginAuthMain, any other value calls loginAuthAccess; it is also saved as 0 or 1
     * under LOGIN_TYPE when remembering is on.
     */
    var loginType: LoginType = LoginType.MAIN
    var remeberPwdStatus = false
    var readStatus = false
    var account = ""
    var password = ""
    fun login() {
        launch(block = {
            val dataApi = data()
            val map = mapOf(
                    "username" to account
                    , "password" to password
            )
            var nauthToken = ""
            val response = if (loginType == LoginType.MAIN) {
                // Both auth endpoints receive the same username and password map, so only the
                // chosen endpoint differs between login types.
                dataApi.loginAuthMain(map)
            } else {
                dataApi.loginAuthAccess(map)
            }
            val loginAuthBean = response.result() ?: return@launch
            // 保存当前租户id
            SPUtils.getInstance().putString("TENANT", loginAuthBean.tenantId)
            SPUtils.getInstance().putBoolean("NEED_CHANGE_PWD", loginAuthBean.needChangePwd ?: false)

            nauthToken = loginAuthBean.nauthToken ?: ""
            val loadIsvInfo = dataApi.isvRequest(tenant_num = loginAuthBean.tenantId ?: "")
            val isvBean = loadIsvInfo.result() ?: return@launch
            SPUtils.getInstance().putString("ISV_ADDRESS", isvBean.address)
            SPUtils.getInstance().putString("ISV_FOOTER", isvBean.footer)
            SPUtils.getInstance().putString("ISV_FULL_NAME", isvBean.full_name)
            SPUtils.getInstance().putString("ISV_LOGO", isvBean.logo)
            SPUtils.getInstance().putString("ISV_SERVICE_PHONE", isvBean.service_phone)
            SPUtils.getInstance().putString("ISV_SERVICE_WX", isvBean.service_wx)
            SPUtils.getInstance().putString("ISV_SHORT_NAME", isvBean.short_name)
            val newLoginBean = dataApi.login(nauthToken, LoginActivity.IMEI).result()
            if (newLoginBean != null) {
                //处理登录数据
                SPUtils.getInstance().putString("PASSWORD", password)
                // Only the account name and login type depend on the remember flag; PASSWORD above
                // is written either way.
                if (remeberPwdStatus) {
                    SPUtils.getInstance().putString("USER_NAME", account)
                    SPUtils.getInstance().putInt("LOGIN_TYPE", if (loginType == LoginType.MAIN) 0 else 1)
                }
                SPUtils.getInstance().putString("TOKEN", newLoginBean.token)
                SPUtils.getInstance().putString("ACCOUNT_MOBILE", newLoginBean.accountMobile)
                SPUtils.getInstance().putString("POSITION_NAME", newLoginBean.positionName)
                SPUtils.getInstance().putString("STORE_NAME", newLoginBean.storeName)
                SPUtils.getInstance().putString("MERCHANT_NAME", newLoginBean.merchantName)
                SPUtils.getInstance().putString("MERCHANT_SHORT_NAME", newLoginBean.merchantShortName)
                SPUtils.getInstance().putString("POSITION", newLoginBean.position)
                SPUtils.getInstance().putString("MERCHANT_NUM", newLoginBean.merchantNum)
                SPUtils.getInstance().putString("STAFF_NUM", newLoginBean.staffNum)
                SPUtils.getInstance().putString("STORE_NUM", newLoginBean.storeNum)
                SPUtils.getInstance().putString("USER_NUM", newLoginBean.userNum)
                SPUtils.getInstance().putString("NAME", newLoginBean.name)
                // The remember flag itself is saved on every successful login, so a later login
                // with it off stores false.
                SPUtils.getInstance().putBoolean("IS_REMEMBER_PWD", remeberPwdStatus)
                SPUtils.getInstance().putString("SERVICE_PHONE", newLoginBean.servicePhone)
                SPUtils.getInstance().putString("CARD_STATUS", newLoginBean.cardStatus)
                SPUtils.getInstance().putString("INVITATION_CODE", newLoginBean.invitationCode)
                // A fixed constant is written here rather than a value from the response.
                SPUtils.getInstance().putInt("VERSION_CODE", 41005)
                SPUtils.getInstance().putString("GROUP_NUM", newLoginBean.groupNum)
                SPUtils.getInstance().putString("GROUP_NAME", newLoginBean.groupName)
                // Nullable integer flags from the response are stored as 0 when absent.
                SPUtils.getInstance().putInt("FRANCHISEE", newLoginBean.isFranchisee ?: 0)

                SPUtils.getInstance().putInt("REFUND_AUTHORITY", newLoginBean.refundAuthority ?: 0)
                SPUtils.getInstance().putInt("TERMINAL_AUTHORITY", newLoginBean.terminalAuthority ?: 0)
                SPUtils.getInstance().putInt("FREQUENCY_CARD_AUTHORITY", newLoginBean.timecardAuthority ?: 0)

                // A position of "7" opens SmartBusinessActivity; any other value, including null,
                // opens MainNewActivity.
                if (newLoginBean.position == "7") {
                    ActivityUtils.startActivity(SmartBusinessActivity::class.java)
                } else {
                    MainNewActivity.start()
                }

                // This runs after the next screen has been started.
                ActivityUtils.finishActivity(LoginNewActivity::class.java)

                //设置推送tag
                val set = HashSet<String>()
                // Null fields become an empty string; because this is a set, two null fields leave
                // a single "" tag.
                set.add(newLoginBean.userNum ?: "")
                set.add(newLoginBean.appUuid ?: "")
                set.add(newLoginBean.position ?: "")
                // 1000 is passed as the sequence argument of JPush setTags.
                JPushInterface.setTags(App.appContext, 1000, set)
                // Sets "2" only when VOICE_TYPE is empty or missing, so a value saved earlier is
                // kept.
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("VOICE_TYPE"))) {
                    SPUtils.getInstance().putString("VOICE_TYPE", "2")
                }

            }
        }, error = { error: CodeThrowable ->
            if (error.code == "100002") {
                // For code 100002 the error carries the auth result, which is passed on with the
                // typed account as the phone; a null data value leaves both token and tenant
                // extras null.
                val bundle = Bundle()
                bundle.putString("nauthToken", (error.data as LoginAuthBean?)?.nauthToken)
                bundle.putString("tenantId", (error.data as LoginAuthBean?)?.tenantId)
                bundle.putString("phone", account)
                ActivityUtils.startActivity(bundle, VerPhoneActivity::class.java)
            } else {
                // All other error codes show only the server message as a short toast.
                ToastUtils.showShort(error.errorMessage)
            }
        })
    }
}
