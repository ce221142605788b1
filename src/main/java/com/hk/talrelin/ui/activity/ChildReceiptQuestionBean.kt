/*
 * Pairs a ReceiptQuestionBean with an optional CollectInfoChildAdapter.
 */
package com.hk.talrelin.ui.activity

class ChildReceiptQuestionBean(val data: ReceiptQuestionBean, val adapter: CollectInfoChildAdapter?)
