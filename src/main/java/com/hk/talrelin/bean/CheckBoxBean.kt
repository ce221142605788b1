/*
 * Code and name option with a mutable select flag that starts unchecked.
 */
package com.hk.talrelin.bean

data class CheckBoxBean(val code: String,val name: String,var select: Boolean = false)
