// Stand-in for MPAndroidChart ValueFormatter written from this app's callers.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
