/*
 * Image view that dims everything outside a fixed 345 by 180 dp frame centered in the view, drawn
 * as four translucent rectangles after the image itself is drawn. For example, at 3 px per dp in a
 * 1080 by 1920 view, the frame is 1035 by 540 px, hBorder is 22 and vBorder is 690.
 */
package com.hk.talrelin.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.hk.talrelin.util.SizeUtils

class CropView : AppCompatImageView {
    private val shadowPaint = Paint()
    private val mMatrix = Matrix()

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Shade everything around a centered crop frame
        val cropWidth = SizeUtils.dp2px(345f)
        val cropHeight = SizeUtils.dp2px(180f)
        // Integer division, so an odd leftover pixel goes to the right or bottom strip; a view
        // smaller than the frame gives negative borders.
        val vBorder = (height - cropHeight) / 2
        val hBorder = (width - cropWidth) / 2
        // Top and bottom strips span the full width, while the side strips cover only the frame's
        // height, so no area is shaded twice.
        canvas?.drawRect(Rect(0, 0, width, vBorder), shadowPaint)
        canvas?.drawRect(Rect(cropWidth + hBorder, vBorder, width, cropHeight + vBorder), shadowPaint)
        canvas?.drawRect(Rect(0, cropHeight + vBorder, width, height), shadowPaint)
        canvas?.drawRect(Rect(0, vBorder, hBorder, cropHeight + vBorder), shadowPaint)

    }

    constructor(context: Context) : this(context, null) {
        init()
    }
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        // Semi-transparent black, so the image still shows through the shaded area.
        shadowPaint.color = Color.parseColor("#70000000")
        shadowPaint.style = Paint.Style.FILL
    }
}
