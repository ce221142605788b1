/*
 * Shows a checkout screen for a model payment: it reads the money, modelName and modelId extras
 * from the launching intent, lets the user pick one of two payment methods, and hands a request
 * map to the presenter. Success arrives as a ModelPayEvent on the EventBus, which opens the
 * success screen with the amount and closes this one. The EventBus registration in initView is
 * paired with the unregister in onDestroy.
 */
package com.hk.talrelin.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.eventbus.ModelPayEvent
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.p.WaiMaiPayActivityPresenter
import com.hk.talrelin.mvp.v.IWaiMaiPayActivityPresenterView
import com.hk.talrelin.util.RandomStringUtils
import com.hk.talrelin.util.bindLifeCycle
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import kotlinx.android.synthetic.main.activity_waimai_pay.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//外卖支付
class WaiMaiPayActivity : BaseMvpActivity<WaiMaiPayActivityPresenter>(), IWaiMaiPayActivityPresenterView {

    /**
     * Starts at 1, so paying without tapping either option sends alipay.
     */
    private var payType: Int = 1 // 0 微信支付 1支付宝支付
    override fun initPresenter() {
        p = WaiMaiPayActivityPresenter(this, this)
    }

    override fun getLayoutId(): Int  = R.layout.activity_waimai_pay

    override fun initView() {

        // Must happen before a payment can finish, or paySuccess never receives the ModelPayEvent.
        EventBus.getDefault().register(mContext)

        tb_toolbar.title = "收银台"
        tb_toolbar.navigationClicks().bindLifeCycle(this)
            .subscribe {
                finish()
            }

        tvPrice.text = intent.getStringExtra("money")

        // Appends to whatever text the layout already gives tvModelName, giving that text, a dash,
        // then the modelName extra.
        tvModelName.text = tvModelName.text.toString() + "-" + intent.getStringExtra("modelName")

        onClick()
    }

    private fun onClick() {
        // Each selector sets payType and swaps both icons, so only the chosen method shows as
        // selected.
        ivWxSelect.clicksFirst {
            payType = 0
            ivWxSelect.setImageResource(R.mipmap.modelselected)
            ivAliSelect.setImageResource(R.mipmap.modelunselected)
        }

        ivAliSelect.clicksFirst {
            payType = 1
            ivWxSelect.setImageResource(R.mipmap.modelunselected)
            ivAliSelect.setImageResource(R.mipmap.modelselected)
        }

        tvBtnPay.clicksFirst {
            goPay()
        }
    }

    private fun goPay() {

        var map= mutableMapOf<String, String>()
        // A new random request id is generated on every pay tap.
        map["req_id"] = RandomStringUtils.GetRandomString(18)
        // Any payType other than 1 maps to weixin, so 0 sends weixin and 1 sends alipay.
        map["mode_code"] = if(payType == 1) "alipay" else "weixin"
        // A missing money extra is sent as an empty amount instead of failing here.
        map["amount"] = intent.getStringExtra("money") ?: ""

        // Nothing is sent if the presenter is null; the model id goes apart from the map, empty
        // when the extra is absent.
        p?.waiMaiModelPay(map, this, intent.getStringExtra("modelId") ?: "")

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun paySuccess(event: ModelPayEvent?) {
        var bundle = Bundle()
        bundle.putString("money", intent.getStringExtra("money"))
        startActivity(WaiMaiPaySuccessActivty::class.java, bundle)
        finish()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK result, whatever the requestCode, also opens the success screen.
        if(resultCode == Activity.RESULT_OK) {
            startActivity(WaiMaiPaySuccessActivty::class.java)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(mContext)
    }
}
