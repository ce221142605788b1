package com.hk.talrelin.util;

/**
 * Digits with at most two decimals.
 */
public class DounbleDecimalFilter extends CashierInputFilter {
    public DounbleDecimalFilter() {
        // Double.MAX_VALUE leaves only the two-decimals rule in effect.
        super(Double.MAX_VALUE);
    }
}
