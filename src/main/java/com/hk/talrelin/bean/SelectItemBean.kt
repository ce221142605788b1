/*
 * Describes a selectable option by name, code and type.
 */
package com.hk.talrelin.bean

data class SelectItemBean(
    val name: String,
    val code: String,
    val type: Int = 0
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var selected = false
}
