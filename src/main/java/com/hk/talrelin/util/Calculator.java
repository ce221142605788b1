/*
 * Implements a keypad adding machine over two static buffers, the amount being typed and a running
 * total. onKeyEvent sends each key to a handler, and every handler returns the string to display.
 * check edits the entry, doAdd folds the entry into the total, and doSum moves the combined result
 * back into the entry. Static helpers convert between yuan strings and whole fen.
 */
package com.hk.talrelin.util;

import android.util.Log;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class Calculator {


    public static final double AMOUNT_MAX_VALUE = 999999.99d;
    /**
     * check tests the value before the new digit is added, so "100000" still accepts one more
     * digit to give "1000000", and further integer digits are then refused.
     */
    private static final double MAX_LIMIT = 1000000;

    /**
     * Digits and '.' edit the entry, '+' adds it to the total, '=' totals, 'c' clears and 'b'
     * deletes one character.
     */
    public interface KeyCode {
        char _1 = '1';
        char _2 = '2';
        char _3 = '3';
        char _4 = '4';
        char _5 = '5';
        char _6 = '6';
        char _7 = '7';
        char _8 = '8';
        char _9 = '9';
        char _D = '.';
        char _E = '=';
        char _P = '+';
        char _C = 'c';
        char _0 = '0';
        char _B = 'b';


    }


    private static final String FORMAT = "#.##";
    private static final String DOT = ".";
    private static final String ZERO = "0";


    /**
     * inpBuf is the operand being typed and addbuf the running total; being static, one calculator
     * state is shared by every caller in the process.
     */
    private static StringBuilder inpBuf = new StringBuilder();
    private static StringBuilder addbuf = new StringBuilder();

    private static final String TAG = "Calculator";

    public static String onKeyEvent(char key) {
        Log.d(TAG, "onKeyEvent [" + key + "]");
        switch (key) {
            case KeyCode._0:
            case KeyCode._1:
            case KeyCode._2:
            case KeyCode._3:
            case KeyCode._4:
            case KeyCode._5:
            case KeyCode._6:
            case KeyCode._7:
            case KeyCode._8:
            case KeyCode._9:
            case KeyCode._D:
                return check(key);
            case KeyCode._P:
                return doAdd();
            case KeyCode._E:
                return doSum();
            case KeyCode._C:
                return reset();
            case KeyCode._B:
                return doBackSpace();
            default:
                // Unknown keys change nothing and return an empty string rather than the current
                // display.
                return "";
        }
    }

    /**
     * On an empty entry, '.' becomes "0.". Once a dot exists, further dots are ignored and at most
     * two decimals are kept: "1.2" gives 3 - 1 = 2 and accepts "1.25", which then gives 3 and
     * refuses more. Without a dot, a lone "0" is dropped before a digit, so "0" then '5' gives
     * "5".
     */
    private static String check(char key) {
        if (inpBuf.length() == 0) {
            if (key == KeyCode._D)
                inpBuf.append(ZERO);
            inpBuf.append(key);
        } else if (inpBuf.toString().contains(DOT)) {
            if (key != KeyCode._D && (inpBuf.length() - inpBuf.indexOf(DOT)) <= 2)
                inpBuf.append(key);
        } else {
            if (inpBuf.charAt(0) == KeyCode._0 && key != KeyCode._D)
                inpBuf.deleteCharAt(0);
            if (inpBuf.length() == 0 || Double.parseDouble(inpBuf.toString()) < MAX_LIMIT)
                inpBuf.append(key);
        }
        return inpBuf.toString();
    }

    /**
     * amount must parse as a BigDecimal by the next '+' or '=', since both convert addbuf.
     */
    public static String reset(String amount) {
        inpBuf = new StringBuilder();
        addbuf = new StringBuilder(amount);
        return amount;
    }

    public static String reset() {
        inpBuf = new StringBuilder();
        addbuf = new StringBuilder();
        return ZERO;
    }


    /**
     * Clears the total and leaves the result as the entry, so later digit keys extend the result;
     * total "12.5" and entry "3" give "15.5", because "#.##" drops trailing zeros.
     */
    public static String doSum() {
        DecimalFormat df = new DecimalFormat(FORMAT);
        BigDecimal ib = new BigDecimal(0);
        BigDecimal ab = new BigDecimal(0);
        BigDecimal sum = (inpBuf.length() > 0 ? new BigDecimal(inpBuf.toString()) : ib).add(addbuf.length() > 0 ? new BigDecimal(addbuf.toString()) : ab);
        addbuf = new StringBuilder();
        inpBuf = new StringBuilder(df.format(sum.doubleValue()));
        return inpBuf.toString();
    }

    /**
     * Same sum as doSum, but the result becomes the total and the entry is emptied for the next
     * operand.
     */
    public static String doAdd() {
        DecimalFormat df = new DecimalFormat(FORMAT);
        BigDecimal ib = new BigDecimal(0);
        BigDecimal ab = new BigDecimal(0);
        BigDecimal sum = (inpBuf.length() > 0 ? new BigDecimal(inpBuf.toString()) : ib).add(addbuf.length() > 0 ? new BigDecimal(addbuf.toString()) : ab);
        addbuf = new StringBuilder(df.format(sum.doubleValue()));
        inpBuf = new StringBuilder();
        return addbuf.toString();
    }

    /**
     * Trims the entry first, falling back to showing the total or "0" once it is empty; with no
     * entry, the total itself is trimmed.
     */
    private static String doBackSpace() {


        if (inpBuf.length() > 0) {
            inpBuf.deleteCharAt(inpBuf.length() - 1);
            if (inpBuf.length() != 0)
                return inpBuf.toString();
            if (addbuf.length() != 0)
                return addbuf.toString();
            return ZERO;
        }

        if (addbuf.length() > 0) {
            addbuf.deleteCharAt(addbuf.length() - 1);
            if (addbuf.length() != 0)
                return addbuf.toString();
        }

        return ZERO;
    }


    /**
     * "12.34" gives 1234; null or unparseable input is caught and yields 0.
     */
    public static int parserAmount(String value) {
        try {
            double v = Double.parseDouble(value);
            // round so that e.g. 1.15 yields 115 rather than 114
            return (int) Math.round(v * 100);
        } catch (Exception e) {
            return 0;
        }

    }


    /**
     * A long divided by 100 always terminates, and "0.00" keeps two decimals, so 5 gives "0.05".
     */
    public static String fen2Yuan(long fen) {
        DecimalFormat df = new DecimalFormat("0.00");
        BigDecimal fendecimal = new BigDecimal(fen);
        BigDecimal yuandecimal = fendecimal.divide(new BigDecimal(100));

        return df.format(yuandecimal.doubleValue());
    }

    /**
     * Rounds half up to whole fen: "12.345" gives 1234.5 and then 1235. A non-numeric string makes
     * the BigDecimal constructor throw.
     */
    public static Long yuan2Fen(String yuan) {
        BigDecimal yuandecimal = new BigDecimal(yuan);
        BigDecimal fendecimal = yuandecimal.multiply(new BigDecimal(100));

        return fendecimal.setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
    }


    public static String fen2YuanRmb(long fen) {
        return "¥" + fen2Yuan(fen);
    }


}
