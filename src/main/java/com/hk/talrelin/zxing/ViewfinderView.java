/*
 * Draws on top of the camera preview. The centred square is two thirds of the shorter side. Four
 * translucent fill rectangles cover the bands above, left of, right of and below it without
 * overlapping, so the shading is even; a green stroke pass then outlines the square.
 */
package com.hk.talrelin.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay of the scan screens: dims the preview around a centred square and outlines that square.
 */
public class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // E.g. a 900x1600 view gives side 600, so the square spans x 150..750 and y 500..1100;
        // integer division rounds each value down.
        int w = getWidth(), h = getHeight(), side = Math.min(w, h) * 2 / 3;
        int l = (w - side) / 2, t = (h - side) / 2, r = l + side, b = t + side;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, w, t, paint);
        canvas.drawRect(0, t, l, b, paint);
        canvas.drawRect(r, t, w, b, paint);
        canvas.drawRect(0, b, w, h, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GREEN);
        canvas.drawRect(l, t, r, b, paint);
    }
}
