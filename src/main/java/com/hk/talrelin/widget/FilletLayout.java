/*
 * FrameLayout that paints a rounded rectangle in its own colour behind its children. The radius
 * and colour come from the FilletLayout styleable attributes, and setBgColor can change the colour
 * later.
 */
package com.hk.talrelin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.hk.talrelin.R;

/**
 * 自定义圆角布局
 */
public class FilletLayout extends FrameLayout {

    private float corners;
    private int bgColor;
    private Paint paint;

    public FilletLayout(Context context) {
        this(context,null);
    }

    public FilletLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FilletLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FilletLayout);
        // Index 1 of the styleable is the corner radius (default 5 px) and index 0 is the fill
        // colour (default white).
        corners = array.getDimension(1,5f);
        bgColor = array.getColor(0, Color.parseColor("#FFFFFF"));
        //实例化画笔并设置相关属性
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The rounded fill covers the full view bounds and is drawn before super.dispatchDraw, so
        // children are painted on top of it.
        paint.setColor(bgColor);
        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.top = 0;
        rectF.right = getWidth();
        rectF.bottom = getHeight();
        canvas.drawRoundRect(rectF,corners,corners,paint);
        super.dispatchDraw(canvas);
    }

    /**
     * 设置背景颜色
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        // Schedules a redraw so the new colour shows straight away.
        invalidate();
    }
}
