/*
 * Holds one FAQ entry: a question title and its answer text.
 */
package com.hk.talrelin.ui.activity

data class CommonQuestionBean(val title: String, val content: String)
