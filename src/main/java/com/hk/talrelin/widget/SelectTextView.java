/*
 * A centered text view that switches between a selected and an unselected look on every tap. It
 * swaps its background drawable and text color and reports the new state to an optional callback.
 */
package com.hk.talrelin.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.hk.talrelin.R;

public class SelectTextView extends AppCompatTextView {
    public SelectTextView(Context context) {
        this(context, null);
    }

    public SelectTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    boolean selected;

    public SelectTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        // Runs before the click listener exists, so the initial unselected look is applied without
        // any callback.
        setSelected(false);
        setOnClickListener(v -> {
            selected = !selected;
            setBackground(getResources().getDrawable(selected ? R.drawable.shape_layout_select_textview
                    : R.drawable.shape_layout_select_textview_un));
            setTextColor(Color.parseColor(selected ? "#FFFFFF" : "#575757"));
            // The callback is optional, and only taps report the new state.
            if (onSelectedCallBack != null){
                onSelectedCallBack.onSelectedCallBack(selected);
            }
        });
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        setBackground(getResources().getDrawable(selected ? R.drawable.shape_layout_select_textview
                : R.drawable.shape_layout_select_textview_un));
        setTextColor(Color.parseColor(selected ? "#FFFFFF" : "#575757"));
    }

    private OnSelectedCallBack onSelectedCallBack;

    public void setOnSelectedCallBack(OnSelectedCallBack onSelectedCallBack) {
        this.onSelectedCallBack = onSelectedCallBack;
    }

    public interface OnSelectedCallBack{
        void onSelectedCallBack(boolean isSelected);
    }
}
