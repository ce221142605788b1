/*
 * Extension helpers that set a TextView's text color or a single compound drawable from resource
 * IDs, where a resId of -1 means no drawable on that side.
 */
package com.hk.talrelin.exts

import android.widget.TextView

/**
 * 设置文字颜色
 */
fun TextView.setColor(resId: Int) {
    setTextColor(resources.getColor(resId))
}

/**
 * 设置左侧图片
 * [resId]图片资源，不传值，设置-1
 * [pad]文字和图片的间距
 */
fun TextView.setDrawableLeft(resId: Int, pad: Int) {
    val drawableLeft =
        if (resId == -1) null else context.resources.getDrawable(resId)
    // setCompoundDrawablesWithIntrinsicBounds sets all four sides at once, so this also clears any
    // top, right or bottom drawable set earlier; the three functions below behave the same way for
    // their sides.
    setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null)
    // compoundDrawablePadding is a single value shared by every side, so the pad from the most
    // recent call applies.
    compoundDrawablePadding = pad
}

fun TextView.setDrawableRight(resId: Int, pad: Int) {
    val drawableRight =
        if (resId == -1) null else context.resources.getDrawable(resId)
    setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null)
    compoundDrawablePadding = pad
}

fun TextView.setDrawableTop(resId: Int, pad: Int) {
    val drawableTop =
        if (resId == -1) null else context.resources.getDrawable(resId)
    setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null)
    compoundDrawablePadding = pad
}

fun TextView.setDrawableBottom(resId: Int, pad: Int) {
    val drawableBottom =
        if (resId == -1) null else context.resources.getDrawable(resId)
    setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableBottom)
    compoundDrawablePadding = pad
}
