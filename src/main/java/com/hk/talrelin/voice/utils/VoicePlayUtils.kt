/*
 * Handles an incoming payment: it posts the amount on the EventBus, unpacks the chosen voice pack
 * into the cache directory if needed, then plays a sound according to a stored mode.
 */
package com.hk.talrelin.voice.utils

import android.content.Context

import com.hk.talrelin.event.IncomeMoneyEvent
import com.hk.talrelin.util.FileUtils
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.VoiceSPUtils
import com.hk.talrelin.voice.VoicePlay
import com.hk.talrelin.voice.constant.VoiceType

import java.io.File
import java.io.IOException

import org.greenrobot.eventbus.EventBus

object VoicePlayUtils {

    /**
     * 播放收款
     * @param amount 收款金额
     */
    @Throws(IOException::class)
    fun play(context: Context, amount: String) {
        EventBus.getDefault().post(IncomeMoneyEvent(amount))

        // Falls back to the common pack's key; that key names both the asset zip and the cache
        // subfolder.
        val type = VoiceSPUtils.getString(VoiceSPUtils.LANGUAGE, VoiceType.COMMON.type)

        val languagePath = context.cacheDir.path + File.separator + type + File.separator + "hkjl.mp3"
        // hkjl.mp3 marks an already extracted pack; if it is missing, the whole zip is unpacked
        // again.
        if (!FileUtils.isFileExists(languagePath)) {
            FileUtils.unzip(context.assets.open(type + ".zip"), context.cacheDir.path + File.separator + type)
        }

        // "1" plays only the success clip, "2" speaks the amount, and "0" or any other value stays
        // silent.
        when (SPUtils.getInstance().getString("VOICE_TYPE")) {
            "0" -> {

            }
            "1" -> {
                VoicePlay.with(context).playSuccess()
            }
            "2" -> {
                VoicePlay.with(context).play(amount)
            }
        }

    }

}
