// Stand-in for openXu ChartLable written from this app's callers: one line of text in a chart's centre.
package com.openxu.cview.chart.bean;

public class ChartLable {
    private final String text;
    private final int textSize;
    private final int textColor;

    public ChartLable(String text, int textSize, int textColor) {
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
    }

    public String getText() {
        return text;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }
}
