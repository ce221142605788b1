/*
 * Handles WeChat SDK callbacks for payment: onCreate passes the launching intent to a WeChat API
 * for the app id, which calls back here. A successful pay response posts ModelPayEvent on
 * EventBus; a failure shows a toast.
 */
package com.hk.talrelin.wxapi

import android.os.Bundle

import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import com.hk.talrelin.config.AppKeys
import com.hk.talrelin.eventbus.ModelPayEvent
import com.hk.talrelin.util.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : BaseActivity() ,IWXAPIEventHandler {
    override fun getLayoutId(): Int = R.layout.activity_wx_entry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleIntent routes the intent to onReq or onResp on this activity.
        WXAPIFactory.createWXAPI(mContext,AppKeys.getWxAppId()).handleIntent(intent,this)
    }

    override fun onResp(baseResp: BaseResp?) {
        baseResp?.apply {
            // 5 is the pay response type
            if (type == 5){
                if (errCode != 0){
                    ToastUtils.getInstance().showShortToast("支付异常")
                }else{
                    EventBus.getDefault().post(ModelPayEvent())
                }
            }
        }

        // Runs for every response, null or not pay type, closing the activity.
        finish()

    }

    override fun onReq(baseReq: BaseReq?) {

    }
}
