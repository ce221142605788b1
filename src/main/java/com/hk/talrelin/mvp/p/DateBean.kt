/*
 * Holds a start and an end value as mutable strings, with data-class equality.
 */
package com.hk.talrelin.mvp.p

data class DateBean(var startAt:String,var endAt:String)
