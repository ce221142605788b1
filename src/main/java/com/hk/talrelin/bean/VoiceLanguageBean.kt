/*
 * Describes a voice language by name, type and url, plus selection state.
 */
package com.hk.talrelin.bean

data class VoiceLanguageBean(
    val name: String,
    val type: String,
    val url: String
) {
    /**
     * Declared outside the constructor, so selected is left out of equals, hashCode and copy.
     */
    var selected = false
}
