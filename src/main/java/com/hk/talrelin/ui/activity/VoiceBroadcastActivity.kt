/*
 * Voice broadcast settings screen: the user picks a broadcast mode, which is previewed aloud and
 * stored under "VOICE_TYPE", and opens screens for broadcast targets, language and custom voices.
 * What the target chooser asks for and opens depends on Roles.getRole(). requestType, set from the
 * role in initView, is sent to the presenter in every onStart, and the presenter answers through
 * broadCastStoreNumSuccess, which shows how many targets are selected.
 */
package com.hk.talrelin.ui.activity

import android.os.Bundle
import android.widget.RadioGroup
import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.config.Roles
import com.hk.talrelin.mvp.p.VoiceBroadcastActivityPresenter
import com.hk.talrelin.mvp.v.IVoiceBroadcastActivityView
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.VoiceSPUtils
import com.hk.talrelin.util.bindLifecycle
import com.hk.talrelin.voice.VoiceBuilder
import com.hk.talrelin.voice.VoicePlay
import com.hk.talrelin.voice.constant.VoiceConstants
import com.hk.talrelin.voice.constant.VoiceType
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import kotlinx.android.synthetic.main.activity_voice_broadcast.*

class VoiceBroadcastActivity : BaseMvpActivity<VoiceBroadcastActivityPresenter>(), IVoiceBroadcastActivityView {

    /**
     * 播报对象类型：1 门店，2 员工，3 收款码
     */
    private var requestType = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_voice_broadcast
    }

    override fun initPresenter() {
        p = VoiceBroadcastActivityPresenter(this, this)
    }

    override fun initView() {
        tb_toolbar.apply {
            title = "语音播报"
            bindLifecycle(navigationClicks(), this@VoiceBroadcastActivity)
                .subscribe {
                    finish()
                }
        }
        // Role "1" picks staff (type "2"), role "2" collection codes ("3"), roles "3" and "5"
        // stores ("1"); any other role leaves requestType empty and the chooser labels unchanged.
        when (Roles.getRole()) {
            "1" -> {
                requestType = "2"
                tv_avb_choose_title.text = "选择员工"
                tv_avb_choose.text = "选择本手机播报的员工"
            }
            "2" -> {
                requestType = "3"

                tv_avb_choose_title.text = "选择收款码"
                tv_avb_choose.text = "选择本手机播报的收款码"
            }
            "3", "5" -> {
                requestType = "1"

                tv_avb_choose_title.text = "选择门店"
                tv_avb_choose.text = "选择本手机播报的门店"
            }
        }
        // skipInitialValue drops the emission made at subscription, so only later selection
        // changes write VOICE_TYPE: "0" off, "1" tone only, "2" tone with amount.
        bindLifecycle(voiceType
            .checkedChanges()
            .skipInitialValue(), this).subscribe {
            when (it) {
                R.id.voiceClose -> {
                    SPUtils.getInstance().putString("VOICE_TYPE", "0")
                }
                R.id.voiceSuccess -> {
                    //播放提示音
                    VoicePlay.with(this)
                        .play(
                            VoiceBuilder
                                .Builder()
                                .start("hkjl_success")
                                .builder()
                        )
                    SPUtils.getInstance().putString("VOICE_TYPE", "1")
                }
                R.id.voiceMoney -> {
                    // The preview reads out a sample amount of 0.01 yuan before the mode is saved.
                    VoicePlay.with(mContext)
                        .play(
                            VoiceBuilder
                                .Builder()
                                .start(VoiceConstants.HKJL)
                                .money("0.01")
                                .unit("yuan")
                                .builder()
                        )
                    SPUtils.getInstance().putString("VOICE_TYPE", "2")
                }
                else -> {
                    SPUtils.getInstance().putString("VOICE_TYPE", "0")
                }
            }
        }
        bindLifecycle(switch_avb_favorable.checkedChanges(), this)
            .subscribe { }
        // Restores the saved mode; anything but "1" or "2", including no saved value, selects
        // voiceClose. As this runs after the subscription above, a check that changes the
        // selection also goes through that handler.
        findViewById<RadioGroup>(R.id.voiceType).check(
            when (SPUtils.getInstance().getString("VOICE_TYPE")) {
                "1" -> R.id.voiceSuccess
                "2" -> R.id.voiceMoney
                else -> R.id.voiceClose
            }
        )
        bindLifecycle(ll_avb_btn_choose.clicks(), this).subscribe {
            val b = Bundle()
            // Role "1" opens the staff chooser with store name, number, a title and type "1"; role
            // "2" opens VoiceChooseQrActivity with store name and number; roles "3" and "5" open
            // the store chooser without extras; other roles open nothing.
            when (Roles.getRole()) {
                "1" -> {
                    b.putString("storeName", SPUtils.getInstance().getString("STORE_NAME"))
                    b.putString("title", "选择员工")
                    b.putString("storeNum", SPUtils.getInstance().getString("STORE_NUM"))
                    b.putString("type", "1")
                    startActivity(VoiceChooseStaffAndQrActivity::class.java, b)

                }
                "2" -> {
                    b.putString("storeName", SPUtils.getInstance().getString("STORE_NAME"))
                    b.putString("storeNum", SPUtils.getInstance().getString("STORE_NUM"))
                    startActivity(VoiceChooseQrActivity::class.java, b)
                }
                "3", "5" -> {
                    startActivity(VoiceChooseStoreActivity::class.java)
                }
            }

        }
        bindLifecycle(tv_avb_btn_voice_setting.clicks(), this).subscribe {
            startActivity(SystemSettingActivity::class.java)
        }
        // Falls back to the title of VoiceType.COMMON when no language name is stored.
        voiceLanguage.text=VoiceSPUtils.getString("VOICE_LANGUAGE_NAME", VoiceType.COMMON.title)
        bindLifecycle(voiceLanguage.clicks(), this).subscribe {
           startActivity(VoiceLanguageActivity::class.java)
        }
        bindLifecycle(diy_voice_group.clicks(), this).subscribe {
            DiyVoiceActivity.start(this)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs when the screen returns after being stopped, so a language stored
        // meanwhile shows here.
        voiceLanguage.text=VoiceSPUtils.getString("VOICE_LANGUAGE_NAME", VoiceType.COMMON.title)
    }

    override fun broadCastStoreNumSuccess(jsonObject: JSONObject?) {
        when (Roles.getRole()) {
            "3", "5" -> {
                // Requires a non-null reply; stores are counted with "家", staff and codes with
                // "个", and other roles leave the text as it was.
                tv_avb_choose_num.text = "已选择" + jsonObject!!.getString("number") + "家"
            }
            "1", "2" -> {
                tv_avb_choose_num.text = "已选择" + jsonObject!!.getString("number") + "个"
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground, so the count is fetched again after a target
        // chooser closes.
        p.broadCastStoreNum(requestType)
    }

}
