/*
 * A bottom sheet offering four share options. Every option's tap is forwarded unchanged to a
 * single listener, which tells the options apart by the clicked view.
 */
package com.hk.talrelin.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hk.talrelin.R;

public class ShareDialog extends BottomSheetDialog implements View.OnClickListener {
    private OnShareDialogClickListener onShareDialogClickListener;

    public ShareDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Stretches the sheet's window to full width and height once the content is set.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        tvShareWxCircle = findViewById(R.id.tv_share_wx_circle);
        tvShareWx = findViewById(R.id.tv_share_wx);
        tvShareLink = findViewById(R.id.tv_share_link);
        tvShareQrCode = findViewById(R.id.tv_share_qr_code);
        tvShareWxCircle.setOnClickListener(this);
        tvShareWx.setOnClickListener(this);
        tvShareLink.setOnClickListener(this);
        tvShareQrCode.setOnClickListener(this);
    }

    private TextView tvShareWxCircle, tvShareWx, tvShareLink, tvShareQrCode;

    @Override
    public void onClick(View v) {
       // The listener must be set before any option is tapped. The clicked view's id identifies
       // the chosen option.
       onShareDialogClickListener.onClick(v);
    }

    public void setOnShareDialogClickListener(OnShareDialogClickListener onShareDialogClickListener) {
        this.onShareDialogClickListener = onShareDialogClickListener;
    }

    /**
     * Receives the tapped option view itself, so one handler can switch on its id.
     */
    public interface OnShareDialogClickListener {
        void onClick(View v);
    }
}
