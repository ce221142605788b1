/*
 * Named colour value with a mutable selected flag that starts false.
 */
package com.hk.talrelin.bean

data class CouponColorBean(val name: String?, val value: String?, var selected: Boolean = false)
