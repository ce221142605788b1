/*
 * Pays for an order in two network steps and then hands the result to Alipay or WeChat Pay.
 * waiMaiModelPay first requests a payment token, saves it in SPUtils and copies the merchant
 * fields from that reply into the caller's map. It then sends that map as the payment request.
 * When the payment request succeeds, it records the order through createOrder and picks a wallet
 * from map["mode_code"]. The WeChat API object is created and registered once when the presenter
 * is built, and wxpay reuses it. Each subscription is added to the presenter's disposables.
 */
package com.hk.talrelin.mvp.p

import android.app.Activity
import android.content.Context

import com.alipay.sdk.app.PayTask
import com.hk.talrelin.bean.PayResult
import com.hk.talrelin.bean.WaiMaiModelPayBean
import com.hk.talrelin.config.AppKeys
import com.hk.talrelin.exts.io2main
import com.hk.talrelin.mvp.base.BaseObserver
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IWaiMaiPayActivityPresenterView
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.Single

class WaiMaiPayActivityPresenter(v: IWaiMaiPayActivityPresenterView, mContext: Context) :
    BasePresenter<IWaiMaiPayActivityPresenterView, ModelLoader>(v, mContext) {
    private val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(mContext, null)

    init {
        m = ModelLoader()
        // The app id is registered here, at construction, so every later wxpay call sends through
        // an already registered API object.
        iwxapi.registerApp(AppKeys.getWxAppId())
    }

    fun waiMaiModelPay(map: MutableMap<String, String>, activity: Activity, id: String) {
        addDisposable(
            m.payToken2().flatMap {
                SPUtils.getInstance().putString("PAY_TOKEN", it.token)
                // Null fields from the token reply are stored as empty strings, so every value put
                // in the map is a non-null String.
                map["tenant_name"] = it.tenantName ?: ""
                map["store_name"] = it.storeName ?: ""
                map["pay_resource"] = it.payResource ?: ""
                map["sub_appid"] = it.wxSubAppid ?: ""
                m.waiMaiModelPay(map)
            }.subscribeWith(object : BaseObserver<WaiMaiModelPayBean>(mContext) {
                override fun onNext(t: WaiMaiModelPayBean) {
                    // The order is recorded before payment starts, and whether payment succeeds
                    // does not affect it; a missing order number is sent as "".
                    createOrder(id, t.orderNumber ?: "")
                    // Only the exact value "alipay" selects Alipay; any other value, or no
                    // mode_code key at all, goes to WeChat Pay.
                    if (map["mode_code"] == "alipay") {
                        alipay(t, activity)
                    } else {
                        wxpay(t)
                    }
                }
            })
        )
    }

    fun alipay(t: WaiMaiModelPayBean, activity: Activity) {
        addDisposable(
            io2main(Single.create<String> {
                val alipay = PayTask(activity)
                // payV2 blocks until the Alipay flow returns, so it runs inside the Single instead
                // of directly on the caller's thread.
                val result = alipay.payV2(t.prePayNo, true)
                val payResult = PayResult(result)
                // Only status "9000" counts as success; any other status becomes the error
                // message, and the error handler shows a toast.
                if (payResult.resultStatus == "9000") {
                    it.onSuccess(payResult.resultStatus)
                } else {
                    it.onError(Throwable(payResult.resultStatus))
                }
            }).subscribe({ v?.paySuccess(null) }, { ToastUtils.getInstance().showShortToast("支付异常") })
        )
    }

    fun wxpay(t: WaiMaiModelPayBean) {
        val reqWx = PayReq()
        // If prePayInfo is null, the block is skipped and the PayReq is still sent with none of
        // its fields set.
        t.prePayInfo?.run {
            reqWx.appId = appid
            reqWx.partnerId = partnerid
            reqWx.prepayId = prepayid
            reqWx.packageValue = "Sign=WXPay"
            reqWx.nonceStr = noncestr
            reqWx.timeStamp = timestamp
            reqWx.sign = sign
        }
        iwxapi.sendReq(reqWx)
    }

    fun createOrder(id: String, orderNum: String) {
        val map = mutableMapOf<String, String>(
            "id" to id,
            "order_num" to orderNum
        )
        addDisposable(
            m.createModelOrder(map)
                .subscribeWith(object : BaseObserver<Any>() {
                    override fun onNext(t: Any) {
                    }
                })
        )
    }
}
