/*
 * Runs a dynamic QR-code payment collection for the amount in the "requestData" extra. Startup
 * asks the presenter for a pay token. Its success callback saves the token and requests a dynamic
 * QR code, and that callback draws the code and starts polling the order status. Each poll result
 * either schedules another query after 1.5 s, opens the feedback screen with a success or failure
 * code, or stops polling for an unlisted status. A scan button instead passes the same request map
 * to the scan-collection screen once camera access is granted.
 */
package com.hk.talrelin.ui.activity

import android.Manifest
import android.os.Bundle
import android.view.MenuItem

import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.p.QRCodeCollectionActivityPresenter
import com.hk.talrelin.mvp.v.IQRCodeCollectionActivityView
import com.hk.talrelin.util.CommonSchedulers
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.SizeUtils
import com.hk.talrelin.zxing.activity.CodeUtils

import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable

import kotlinx.android.synthetic.main.activity_qr_code_collection.*

import java.io.Serializable
import java.util.concurrent.TimeUnit

open class QRCodeCollectionActivity : BaseMvpActivity<QRCodeCollectionActivityPresenter>(), IQRCodeCollectionActivityView {

    private var qrCode: String? = null
    /**
     * Request parameters copied from the intent. pay_token is added to them before they go to
     * createDynamicQr, and they are also forwarded to the scan screen.
     */
    var map: MutableMap<String, String> = mutableMapOf()
    /**
     * Starts with req_id only and gains order_number once a poll returns one. Every status query
     * reuses this map.
     */
    private var queryMap: MutableMap<String, String?> = mutableMapOf()//动态二维码收款参数

    override fun getLayoutId() = R.layout.activity_qr_code_collection

    override fun initView() {
        tb_toolbar.title = "二维码收款"
        setSupportActionBar(tb_toolbar)
        map.putAll(intent.getSerializableExtra("requestData") as MutableMap<String, String>)
        // Starts the chain of pay token, then QR code, then polling. Nothing is drawn until
        // getPayTokenSuccess runs.
        p!!.getPayToken()//用于获取支付token
        tv_aqcc_money.text = tv_aqcc_money.text.toString() + map["amount"]//金额

        queryMap = HashMap()
        queryMap["req_id"] = map["req_id"]//动态二维码收款参数不变

        toScan.clicksFirst {
            // The flow continues only if the camera permission is granted. A denial leaves this
            // screen unchanged.
            RxPermissions(this).request(Manifest.permission.CAMERA).subscribe {
                if (it) {
                    val bundle = Bundle()
                    bundle.putSerializable("requestData", map as Serializable)
                    startActivity(ScanCodeCollectionActivity_ing::class.java, bundle)
                    finish()

                }
            }
        }
    }


    override fun initPresenter() {
        p = QRCodeCollectionActivityPresenter(this, this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // After finish the call still falls through to the superclass handler.
            android.R.id.home -> finish()

        }
        return super.onOptionsItemSelected(item)
    }

    override fun createDynamicQrSuccess(jsonObject: JSONObject) {//生成动态二维码

        val pay_url = jsonObject.getString("pay_url")//本次动态二维码支付URL
        if (pay_url.isNotEmpty()) {

            // The encoded text is pay_url, then "&pay_token=", then the token that
            // getPayTokenSuccess saved in SPUtils. The image is 190 dp square.
            val bitmap = CodeUtils.createImage(jsonObject.getString("pay_url") + "&pay_token=" + SPUtils.getInstance().getString("PAY_TOKEN"),
                SizeUtils.dp2px(190f), SizeUtils.dp2px(190f), null)
            iv_aqcc_qr_code.setImageBitmap(bitmap)
            // The first status query carries only req_id.
            p!!.dynamicOrderQuery(queryMap)


        }

    }

    override fun dynamicOrderQuerySuccess(jsonObject: JSONObject) {
        val bundle = Bundle()
        val payStatus = jsonObject.getString("pay_status")//查询支付结果
        // Per the branches: "0" keeps polling, "1" is paid, "2" is expired, and "3" to "6" are
        // failures. Any other value ends polling without leaving the screen.
        when (payStatus) {
            "0" -> {
                Observable.timer(1500, TimeUnit.MILLISECONDS).compose(CommonSchedulers.io2main())
                    .doOnSubscribe {
                        p!!.addDisposable(it)
                    }.subscribe {

                        // Adding order_number here means every later query carries both req_id and
                        // order_number.
                        queryMap["order_number"] = jsonObject.getString("order_number")
                        p!!.dynamicOrderQuery(queryMap)
                    }

            }
            "1" -> {

                bundle.putInt("code", OperateFeedbackActivity.RECEIPT_SUCCESS)
                bundle.putString("orderNo", (jsonObject.getString("order_number")))
                // The success screen shows the amount returned by the query. The failure branches
                // use the amount from the original request map.
                bundle.putString("amount", (jsonObject.getString("amount")))
                bundle.putString("orderType", "mobile")
                startActivity(OperateFeedbackActivity::class.java, bundle)//跳转收款成功页面
                finish()
            }
            "2" -> {
                bundle.putString("errorMsg", "顾客长时间未支付，该订单已失效，请重新发起收款")
                bundle.putInt("code", OperateFeedbackActivity.RECEIPT_FAILED)
                bundle.putString("amount", (map["amount"]))
                startActivity(OperateFeedbackActivity::class.java, bundle)//跳转收款失败页面
                finish()
            }
            "3", "4", "5", "6" -> {

                bundle.putInt("code", OperateFeedbackActivity.RECEIPT_FAILED)
                bundle.putString("amount", (map["amount"]))
                startActivity(OperateFeedbackActivity::class.java, bundle)//跳转收款失败页面
                finish()
            }
        }
    }


    /**
     * A failed query is retried after the same 1.5 s delay with queryMap unchanged, so polling
     * continues through errors with no retry limit.
     */
    override fun dynamicOrderQueryFailed(code: String, msg: String) {
        p?.addDisposable(Observable.timer(1500, TimeUnit.MILLISECONDS).compose(CommonSchedulers.io2main())
            .doOnSubscribe {
                p!!.addDisposable(it)
            }.subscribe {

                p!!.dynamicOrderQuery(queryMap)
            })

    }

    override fun getPayTokenSuccess(data: JSONObject) {
        SPUtils.getInstance().putString("PAY_TOKEN", data.getString("auth_code"))//保存支付TOKEN
        // The token is stored in two places: SPUtils, where createDynamicQrSuccess reads it back
        // for the QR text, and map, for the create request.
        map["pay_token"] = data.getString("auth_code")//设置pay_token

        p!!.createDynamicQr(map)//生成动态二维码
    }
}
