/*
 * Data holder pairing a type code with editable content and its hint text.
 */
package com.hk.talrelin.ui.activity

data class ReceiptChooseItem(
    val type: Int,
    var content: String,
    val hint: String
) {
    companion object {
        const val ADD_CONFIG = 1
        const val LOWER_CONFIG = 0
        const val MAX_SIZE = 30
    }
}
