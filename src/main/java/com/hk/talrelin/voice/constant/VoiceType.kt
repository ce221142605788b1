/*
 * Lists the selectable voice packs, each with a stored key and a display title.
 */
package com.hk.talrelin.voice.constant

import kotlin.jvm.JvmStatic

enum class VoiceType(val type: String,val title: String) {
    COMMON("common","女声普通话"),
    YUEYU("yueyu","动感广东话"),
    SICHUAN("sichuan","麻辣四川话");

    companion object {

        @JvmStatic
        fun getValue(type: String): VoiceType? {
            // Matches on the stored key only; an unknown key gives null instead of throwing.
            return values().firstOrNull { it.type == type }
        }

    }
}
