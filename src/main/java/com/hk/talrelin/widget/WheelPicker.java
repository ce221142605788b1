package com.hk.talrelin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel over a list of items, each shown with String.valueOf. Only turning the wheel reports to
 * OnWheelChangeListener; setCurrentPosition does not.
 */
public class WheelPicker<T> extends NumberPicker {
    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }

    private List<T> dataList = new ArrayList<>();

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocks focus to the picker's inner text field, so touching the wheel does not open the
        // keyboard.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Replaces the items; the position is kept when still in range, else moved to the last item.
     */
    public void setDataList(List<? extends T> dataList) {
        // A copy, so later changes to the caller's list cannot shift the indices the listener
        // reads.
        this.dataList = new ArrayList<>(dataList);
        String[] values = new String[dataList.size()];
        for (int i = 0; i < values.length; i++) values[i] = String.valueOf(dataList.get(i));
        // The old labels are dropped before the range changes, so they are never indexed against
        // the new range.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty list still leaves the range at 0..0.
        setMaxValue(Math.max(values.length - 1, 0));
        setDisplayedValues(values.length == 0 ? null : values);
        setWrapSelectorWheel(false);
    }

    public int getCurrentPosition() {
        return getValue();
    }

    public void setCurrentPosition(int position) {
        setValue(position);
    }

    public void setCurrentPosition(int position, boolean smoothScroll) {
        setValue(position);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        // newVal is the index into dataList.
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onWheelSelected(dataList.get(newVal), newVal));
    }
}
