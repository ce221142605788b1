/*
 * Turns a bitmap into PNG bytes, optionally recycling the bitmap once it is encoded.
 */
package com.hk.talrelin.util

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

object WxUtils {
    private const val TAG = "SDK_Sample.Util"


    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        // The bitmap is recycled only after compress has read its pixels; callers passing true
        // must not use it afterwards.
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
