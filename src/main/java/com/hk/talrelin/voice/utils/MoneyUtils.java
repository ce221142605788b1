/*
 * Turns a non-negative int into a string of digits and place units, such as "1佰05" for 105. It
 * builds the string right to left from CHINESE_UNIT and then compacts it with regex passes.
 */
package com.hk.talrelin.voice.utils;

public class MoneyUtils {

    private static final char[] NUM = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    private static final char[] CHINESE_UNIT = new char[]{'元', '拾', '佰', '仟', '万', '拾', '佰', '仟', '亿', '拾', '佰', '仟'};

    public static String readInt(int money) {
        if (money == 0) {
            return "0";
        }
        if (money == 10) {
            return "拾";
        }
        if (money > 10 && money < 20) {
            return "拾" + money % 10;
        }
        int j = 0;
        String source = "";
        // Each pass prepends one digit and its place unit, so 105 becomes "5元", then "0拾5元", then
        // "1佰0拾5元".
        while (money > 0) {
            String unit = CHINESE_UNIT[j] + source;
            source = NUM[money % 10] + unit;
            money /= 10;
            j++;
        }
        // For 105 these passes give "1佰05". For 100, "0+元" leaves "1佰元" and dropping 元 gives "1佰".
        // Negative input skips the loop and returns "".
        source = source.replaceAll("0[拾佰仟]", "0");
        source = source.replaceAll("0+亿", "亿");
        source = source.replaceAll("0+万", "万");
        source = source.replaceAll("0+元", "元");
        source = source.replaceAll("0+", "0");
        source = source.replace("元", "");
        return source;
    }
}
