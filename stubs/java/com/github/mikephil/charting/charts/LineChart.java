// Stand-in for MPAndroidChart LineChart written from this app's callers: keeps its data and draws lines, axes and the marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final float density;
    private LineData data;
    private MarkerView marker;
    private Highlight highlight;
    private boolean drawBorders;
    private boolean scaleEnabled = true;
    private boolean highlightPerTap = true;
    private boolean highlightPerDrag = true;
    private float extraBottomOffset;
    private float minX, maxX, minY, maxY;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public LineData getData() {
        return data;
    }

    public LineData getLineData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void setExtraBottomOffset(float offsetDp) {
        extraBottomOffset = offsetDp;
    }

    /**
     * Redraws at once without animating, unlike MPAndroidChart, which animates the lines over the
     * given durations.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    private float px(float x) {
        return content.left + (maxX == minX ? 0 : (x - minX) / (maxX - minX) * content.width());
    }

    private float py(float y) {
        return content.bottom - (maxY == minY ? 0 : (y - minY) / (maxY - minY) * content.height());
    }

    private boolean computeBounds() {
        minX = minY = Float.MAX_VALUE;
        maxX = maxY = -Float.MAX_VALUE;
        for (int s = 0; data != null && s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (axisLeft.isAxisMinCustom()) minY = axisLeft.getAxisMinimum();
        float text = paint.getTextSize();
        content.set(getPaddingLeft() + (axisLeft.isEnabled() ? 3 * text + axisLeft.getXOffset() * density : 0),
                getPaddingTop() + text, getWidth() - getPaddingRight() - text,
                getHeight() - getPaddingBottom() - extraBottomOffset * density
                        - (xAxis.isEnabled() ? text + xAxis.getYOffset() * density : 0));
        return minX <= maxX;
    }

    private void line(Canvas canvas, float x1, float y1, float x2, float y2, int color, float width) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    private void text(Canvas canvas, String text, float x, float y, Paint.Align align, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextAlign(align);
        canvas.drawText(text, x, y, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data nothing is drawn here, where the library shows its no-data text instead.
        if (!computeBounds()) return;
        if (axisLeft.isEnabled()) {
            int n = Math.max(axisLeft.getLabelCount(), 2);
            for (int i = 0; i < n; i++) {
                // Labels are n evenly spaced values from minY to maxY, rather than the library's
                // rounded steps. For example, 0 to 100 with 5 labels gives 0, 25, 50, 75, 100.
                float v = minY + (maxY - minY) * i / (n - 1), y = py(v);
                if (axisLeft.isDrawGridLinesEnabled()) line(canvas, content.left, y, content.right, y, axisLeft.getGridColor(), axisLeft.getGridLineWidth() * density);
                text(canvas, axisLeft.getValueFormatter().getFormattedValue(v), content.left - axisLeft.getXOffset() * density, y, Paint.Align.RIGHT, axisLeft.getTextColor());
            }
            if (axisLeft.isDrawAxisLineEnabled()) line(canvas, content.left, content.top, content.left, content.bottom, axisLeft.getGridColor(), density);
        }
        if (xAxis.isEnabled()) {
            boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float labelY = bottom ? content.bottom + xAxis.getYOffset() * density + paint.getTextSize() : content.top - xAxis.getYOffset() * density;
            LineDataSet first = data.getDataSetByIndex(0);
            for (int i = 0; i < first.getEntryCount(); i++) {
                Entry e = first.getEntryForIndex(i);
                if (xAxis.isDrawGridLinesEnabled()) line(canvas, px(e.getX()), content.top, px(e.getX()), content.bottom, xAxis.getGridColor(), xAxis.getGridLineWidth() * density);
                text(canvas, xAxis.getValueFormatter().getFormattedValue(e.getX()), px(e.getX()), labelY, Paint.Align.CENTER, xAxis.getTextColor());
            }
            float axisY = bottom ? content.bottom : content.top;
            if (xAxis.isDrawAxisLineEnabled()) line(canvas, content.left, axisY, content.right, axisY, xAxis.getGridColor(), density);
        }
        // axisRight and description are kept but never drawn here. The library draws the right
        // axis and the description label when they are enabled.
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        for (int s = 0; s < data.getDataSetCount(); s++) drawSet(canvas, data.getDataSetByIndex(s));
        if (highlight == null) return;
        LineDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
        float x = px(highlight.getX()), y = py(highlight.getY());
        float[] dash = set.getHighlightDash();
        paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
        int highlightColor = Color.rgb(255, 187, 115);
        line(canvas, x, content.top, x, content.bottom, highlightColor, density);
        if (set.isHorizontalHighlightIndicatorEnabled()) line(canvas, content.left, y, content.right, y, highlightColor, density);
        paint.setPathEffect(null);
        if (marker != null) {
            MPPointF offset = marker.getOffset();
            canvas.save();
            canvas.translate(x + offset.x, y + offset.y);
            marker.draw(canvas);
            canvas.restore();
        }
    }

    private void drawSet(Canvas canvas, LineDataSet set) {
        Path path = new Path();
        float lastX = 0, lastY = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX()), y = py(e.getY());
            if (i == 0) path.moveTo(x, y);
            else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) path.cubicTo((lastX + x) / 2, lastY, (lastX + x) / 2, y, x, y);
            else path.lineTo(x, y);
            lastX = x;
            lastY = y;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(path, paint);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX()), y = py(e.getY());
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius() * density, paint);
            }
            // Values are printed with String.valueOf, so 5 shows as 5.0, rather than through the
            // data set's value formatter as in the library.
            if (set.isDrawValuesEnabled()) text(canvas, String.valueOf(e.getY()), x, y - 5 * density, Paint.Align.CENTER, set.getColor());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Touches only move the highlight: pinch zoom and viewport dragging are not handled here
        // even when isScaleEnabled() is true, unlike the library.
        if (action == MotionEvent.ACTION_UP && highlightPerTap || action == MotionEvent.ACTION_MOVE && highlightPerDrag) {
            highlightNearest(event.getX(), event.getY());
        }
        return data != null && (highlightPerTap || highlightPerDrag) || super.onTouchEvent(event);
    }

    private void highlightNearest(float touchX, float touchY) {
        if (!computeBounds()) return;
        Entry best = null;
        int bestSet = -1;
        double bestDistance = Double.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                double d = Math.hypot(px(e.getX()) - touchX, py(e.getY()) - touchY);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = e;
                    bestSet = s;
                }
            }
        }
        highlight = new Highlight(best.getX(), best.getY(), bestSet);
        if (marker != null) marker.refreshContent(best, highlight);
        invalidate();
    }
}
