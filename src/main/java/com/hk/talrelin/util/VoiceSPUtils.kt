/*
 * Keeps voice-broadcast settings and push identifiers in one private preferences file, opened on
 * first access and cached in sp. Every accessor goes through getSharedPreference, so
 * App.appContext must be set before any call or a NullPointerException is thrown. Writes use
 * apply, so they are queued asynchronously and are not on disk yet when the call returns.
 */
package com.hk.talrelin.util

import android.content.Context
import android.content.SharedPreferences

import cn.jpush.android.api.JPushInterface

import com.hk.talrelin.app.App

import kotlin.jvm.JvmStatic

/**
 * 存储工具类
 */
object VoiceSPUtils {
    private const val PUSH_ID = "PUSH_ID"
    private const val PUSH_TYPE= "PUSH_TYPE"

    const val LANGUAGE = "VOICE_LANGUAGE"
    const val LANGUAGE_NAME = "VOICE_LANGUAGE_NAME"

    private var sp: SharedPreferences? = null

    fun getSharedPreference(): SharedPreferences {
        if (sp == null) {
            sp = App.appContext?.getSharedPreferences("VOICE_DATA", Context.MODE_PRIVATE)
                    ?: throw NullPointerException()
        }
        return sp ?: throw NullPointerException()
    }

    @JvmStatic
    fun putString(key: String, value: String): SharedPreferences {
        getSharedPreference().edit().putString(key, value).apply()
        // sp cannot be null here, because getSharedPreference above has just set it or thrown.
        return sp!!
    }

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defaultValue: String? = null): String? {
        return getSharedPreference().getString(key, defaultValue)
    }

    @JvmStatic
    fun savePushType(pushType: Int) {
        getSharedPreference().edit().putInt(PUSH_TYPE, pushType).apply()
    }

    @JvmStatic
    fun getPushType(): String {
        // Saved as an int but returned as text; with nothing saved the result is "1".
        return getSharedPreference().getInt(PUSH_TYPE, 1).toString()
    }

    @JvmStatic
    fun savePushId(pushId: String) {
        getSharedPreference().edit().putString(PUSH_ID, pushId).apply()
    }

    @JvmStatic
    fun getPushId(): String {
        // An absent or empty id falls back to the registration ID.
        return getSharedPreference().getString(PUSH_ID, "").orEmpty().ifEmpty { JPushInterface.getRegistrationID(App.appContext) }
    }
    @JvmStatic
    fun clear() {
        // Removes every key in the file, including the push id and push type, not only the voice
        // settings.
        getSharedPreference().edit().clear()
                .apply()
    }

}
