// Stand-in for openXu ProgressPieChart written from this app's callers: a ring showing pro of total, with centre labels.
package com.openxu.cview.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.openxu.cview.chart.bean.ChartLable;

import java.util.ArrayList;
import java.util.List;

public class ProgressPieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loading = true;
    private int proSize = 20;
    private int proColor = Color.BLUE;
    private int total;
    private int pro;
    private List<ChartLable> lables = new ArrayList<>();

    public ProgressPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        invalidate();
    }

    public void setProSize(int proSize) {
        this.proSize = proSize;
    }

    public int getProColor() {
        return proColor;
    }

    public void setProColor(int proColor) {
        this.proColor = proColor;
    }

    public void setData(int total, int pro, List<ChartLable> lables) {
        this.total = total;
        this.pro = pro;
        this.lables = lables;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (loading) return;
        float half = proSize / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - half;
        RectF ring = new RectF(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(proSize);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(ring, paint);
        paint.setColor(proColor);
        canvas.drawArc(ring, -90, total == 0 ? 0 : 360f * pro / total, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        float height = 0;
        for (ChartLable lable : lables) height += lable.getTextSize();
        float y = getHeight() / 2f - height / 2;
        for (ChartLable lable : lables) {
            paint.setTextSize(lable.getTextSize());
            paint.setColor(lable.getTextColor());
            y += lable.getTextSize();
            canvas.drawText(lable.getText(), getWidth() / 2f, y, paint);
        }
    }
}
