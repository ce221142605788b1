/*
 * Colors the status bar and switches its icon shade by setting window flags and decor system-UI
 * flags. immersive and the three-argument darkMode both clear the translucent flag and enable
 * drawing bar backgrounds before setting the color, which setStatusBarColor needs in order to take
 * effect. mixtureColor scales the color's alpha first. Flags are ORed into, or masked out of, the
 * existing ones, so other system-UI flags stay.
 */
package com.hk.talrelin.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类
 */
public class StatusBarUtils {

    /**
     * Content is laid out under the status bar, which takes color at alpha.
     */
    public static void immersive(Activity activity, int color, float alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(mixtureColor(color, alpha));
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets content draw under the status bar
        // while the insets stay steady.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void immersive(Activity activity, int color) {
        immersive(activity, color, 1f);
    }

    /**
     * dark true gives dark status bar text and icons, false light ones.
     */
    public static void darkMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void darkMode(Activity activity, int color, float alpha) {
        darkMode(activity.getWindow(), color, alpha);
    }

    /**
     * Status bar in color at alpha, with dark text and icons.
     */
    public static void darkMode(Window window, int color, float alpha) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(mixtureColor(color, alpha));
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static int mixtureColor(int color, float alpha) {
        // Scales only the alpha byte, leaving RGB unchanged: 0xFF336699 at alpha 0.5 gives
        // 0x7F336699.
        return (color & 0x00FFFFFF) | ((int) ((color >>> 24) * alpha) << 24);
    }
}
