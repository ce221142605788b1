/*
 * Checks each edit to a money field against the whole text it would produce, and rejects the edit
 * unless that text is a valid amount.
 */
package com.hk.talrelin.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits with at most two decimals, no more than maxValue.
 */
public class CashierInputFilter implements InputFilter {
    private final double maxValue;

    public CashierInputFilter(double maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) return null;
        // Returning "" drops the edit: "12.345" is refused, and so is "150" when maxValue is 100,
        // while "12." passes.
        if (!result.matches("\\d+(\\.\\d{0,2})?") || Double.parseDouble(result) > maxValue) return "";
        return null;
    }
}
