/*
 * Lazily creates one Toast centred on screen with a custom layout, built from the application
 * context. The show methods set text and duration on that same Toast and view, so a new message
 * replaces the text of the shared view.
 */
package com.hk.talrelin.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hk.talrelin.R;
import com.hk.talrelin.app.App;

public class ToastUtils {
    private TextView tvToast;
    private Toast toast;
    private static ToastUtils toastUtils;

    private ToastUtils() {
        toast = new Toast(App.Companion.getAppContext());
        View appView = LayoutInflater.from(App.Companion.getAppContext()).inflate(R.layout.layout_toast, null);
        tvToast = appView.findViewById(R.id.tv_toast);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(appView);

    }

    public static ToastUtils getInstance() {
        // Locking on the class makes concurrent first calls build only one instance.
        synchronized (ToastUtils.class) {
            if (toastUtils == null) {
                toastUtils = new ToastUtils();
            }
        }
        return toastUtils;

    }

    public void showLongToast(String msg) {
        tvToast.setText(msg);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();

    }

    public void showShortToast(String msg) {
        tvToast.setText(msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
