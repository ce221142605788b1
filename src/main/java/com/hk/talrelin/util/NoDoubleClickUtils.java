/*
 * Returns true when a call comes within 500 ms of the previous one. Every call, rejected or not,
 * resets the timestamp, so steady rapid taps keep being rejected.
 */
package com.hk.talrelin.util;

public class NoDoubleClickUtils {
    private static long lastClickTime;
    private static final int SPACE_TIME = 500;

    public static synchronized boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick;
        if (currentTime - lastClickTime > SPACE_TIME) {
            isClick = false;
        } else {
            isClick = true;
        }
        lastClickTime = currentTime;
        return isClick;
    }
}
