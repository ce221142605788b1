/*
 * Immutable data holder with a single url string and the generated equality and copy methods.
 */
package com.hk.talrelin.mvp.p

data class ShareReceiptBean(val url: String)
