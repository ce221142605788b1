/*
 * Reads the voice broadcast config of type "1" into a switch and a text box, and writes both back
 * when save is tapped. Reading and writing each run inside the generic presenter's launch, calling
 * the data source and unwrapping the reply with result(). The screen closes after the write.
 */
package com.hk.talrelin.ui.activity

import android.app.Activity
import android.content.Intent
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.util.ToastUtils
import kotlinx.android.synthetic.main.activity_diy_voice.*

/**
 * 自定义语音播报：开关与播报内容，读写 voice-config
 */
class DiyVoiceActivity : BaseMvpActivityKt<BasePresenterKt<IBaseView>>(), IBaseView {

    // The same type is used for reading and writing, so both address one config.
    private val type = "1"

    override fun getLayoutId(): Int = R.layout.activity_diy_voice

    override fun initPresenter() {
        p = BasePresenterKt(this, this)
    }

    override fun initView() {
        tb_toolbar.title = "自定义语音"
        tb_toolbar.setNavigationOnClickListener { finish() }
        p.launch({
            val bean = p.data().voiceConfig(type).result()
            // A null config leaves the switch off and the text box empty.
            switchDiyVoiceOpen.isChecked = bean?.isOpen == 1
            etDiyVoiceContent.setText(bean?.content)
        })
        tvDiyVoiceSave.setOnClickListener {
            p.launch({
                // The switch is sent as "1" or "0" under "open", and the text as typed under
                // "content".
                p.data().voiceConfigUpdate(
                    mapOf(
                        "type" to type,
                        "open" to if (switchDiyVoiceOpen.isChecked) "1" else "0",
                        "content" to etDiyVoiceContent.text.toString()
                    )
                ).result()
                // Reached only after result() returns for the update, so the toast and finish
                // follow the write.
                ToastUtils.getInstance().showShortToast("保存成功")
                finish()
            })
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, DiyVoiceActivity::class.java))
        }
    }
}
