/*
 * Loads the figures a profile screen shows through coroutine requests and passes each result to a
 * callback property, which the view must assign before calling any request method. request()
 * starts three calls in parallel, and only when the role is "5". d0Status, applyAli and
 * financeWallet each start one call. aliInfo also saves in shared preferences whether the auth
 * status equals 3.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.bean.AliAuthInfoBeanNew
import com.hk.talrelin.config.Roles
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.util.SPUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class MineNewPresenter(v: IBaseView, mContext: Context) : BasePresenterKt<IBaseView>(v, mContext) {
    fun request() {
        launch(block = {
            coroutineScope {
                // Other roles make no request, so no callback fires.
                if (Roles.getRole() == "5") {
                    async { todayMoney() }
                    async { bankActivity() }
                    // Only the auth result is awaited here; coroutineScope still waits for both
                    // other children to finish before returning.
                    val aliinfo = async { aliInfo("0") }
                    aliinfo.await()?.let { getAliinfoCallback.invoke(it) }
                }
            }
        }, showDiaog = false)
    }

    private suspend fun todayMoney() {
        val hashMap = data(this).todayMoney().result()
        // A missing or null "arrive_amount" shows as "0.00"; a non-String value throws on the
        // cast.
        hashMap?.let { todatMoneyCallback.invoke(it["arrive_amount"] as String? ?: "0.00") }
    }

    private suspend fun bankActivity() {
        val hashMap = data(this).bankBanner().result()
        hashMap?.let {
            bankActivityCallback.invoke(it["value"] as String? ?: "")
        }
    }

    private suspend fun aliInfo(auth: String): AliAuthInfoBeanNew? {
        val bean = data(this).aliAuthInfo(auth).result()
        // This is written even when bean is null, and then stores false.
        SPUtils.getInstance().putBoolean("ALI_AUTH", bean?.aliSpAuth == 3)
        return bean
    }


    fun d0Status() {
        launch(block = {
            val hashMapStatus = data(this).d0Status().result()
            hashMapStatus?.let {
                // The callback fires only when "d0" equals "1"; any other value does nothing.
                if (it["d0"] == "1") {
                    d0StatusCallback.invoke()
                }
            }
        }, error = {}, showDiaog = false)
    }

    fun applyAli() {
        launch(block = { aliInfo("1")?.let { applyAliCallback.invoke(it) } })
    }

    fun financeWallet() {
        launch(block = {
            data(this).financeWallet().result()?.let { financeWalletCallback.invoke() }
        }, error = {}, showDiaog = false)
    }

    /**
     * These are lateinit, so invoking a callback before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var todatMoneyCallback: ((money: String) -> Unit)
    lateinit var bankActivityCallback: ((title: String) -> Unit)
    lateinit var d0StatusCallback: (() -> Unit)
    lateinit var getAliinfoCallback: ((bean: AliAuthInfoBeanNew) -> Unit)
    lateinit var applyAliCallback: ((bean: AliAuthInfoBeanNew) -> Unit)
    lateinit var financeWalletCallback: (() -> Unit)
}
