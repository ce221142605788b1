/*
 * Clip names and path pieces for the payment voice audio.
 */
package com.hk.talrelin.voice.constant

object VoiceConstants {

    const val VOICE_ROOT_PATH = ""

    const val DOT_POINT = "."

    /**
     * Format pattern that adds the mp3 extension to a clip name, e.g. "yuan" becomes "yuan.mp3".
     */
    const val FILE_PATH = "%s.mp3"

    const val GNQB = "gnqb"

    /**
     * Each base clip name has a matching name with the _success suffix.
     */
    const val GNQB_SUCCESS = "gnqb_success"

    const val YKT = "ykt"
    const val YKT_SUCCESS = "ykt_success"
    const val KLD = "kld"
    const val KLD_SUCCESS = "kld_success"
    const val HKJL = "hkjl"
    const val HKJL_SUCCESS = "hkjl_success"


    const val YUAN = "yuan"
    const val TEN = "ten"
    const val TEN_THOUSAND = "ten_thousand"
    const val HUNDRED = "hundred"
    const val THOUSAND = "thousand"
    const val DOT = "dot"

}
