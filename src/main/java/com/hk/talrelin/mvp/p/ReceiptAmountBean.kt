/*
 * Holds a single nullable amount, kept as a string rather than a number.
 */
package com.hk.talrelin.mvp.p

data class ReceiptAmountBean(val amount:String?)
