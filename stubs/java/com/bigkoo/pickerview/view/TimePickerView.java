// Stand-in for Android-PickerView TimePickerView written from this app's callers: a DatePickerDialog.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final DatePickerDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Integer cancelColor, Integer submitColor) {
        dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            // Picks only the date and keeps date's time of day, where the library's wheels can
            // also set hours to seconds.
            Calendar picked = (Calendar) date.clone();
            picked.set(year, month, day);
            listener.onTimeSelect(picked.getTime(), view);
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.setOnShowListener(d -> {
            if (cancelColor != null) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
            if (submitColor != null) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        });
    }

    public void show() {
        dialog.show();
    }
}
