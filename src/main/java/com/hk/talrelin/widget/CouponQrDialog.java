/*
 * Dialog that shows a coupon's QR image decoded from a Base64 string, with the store name in
 * brackets and a title. When the save button is tapped, the caller receives the QR container view.
 * All four values are passed to the constructor and are only read in onCreate.
 */
package com.hk.talrelin.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.hk.talrelin.R;

/**
 * 优惠券二维码对话框
 *
 */
public class CouponQrDialog extends AppCompatDialog {

    private String qrStr;
    private ImageView ivDcqQr;
    private TextView tvDcqStoreName;
    private TextView tvDcqTitle;
    private TextView tvDcqBtnSave;
    private OnCouponQrClick onCouponQrClick;
    private String storeName;
    private String title;

    public CouponQrDialog(Context context, int themeResId,String qrStr,
                          String storeName,String title,OnCouponQrClick onCouponQrClick) {
        super(context, themeResId);
        this.qrStr = qrStr;
        this.onCouponQrClick = onCouponQrClick;
        this.storeName = storeName;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_qr);
        tvDcqTitle = findViewById(R.id.tv_dcq_title);
        ivDcqQr = findViewById(R.id.iv_dcq_qr);
        tvDcqBtnSave = findViewById(R.id.tv_dcq_btn_save);
        tvDcqStoreName = findViewById(R.id.tv_dcq_store_name);
        // Hands the ll_qr_code view, not the clicked button, to the callback, which must be
        // non-null.
        tvDcqBtnSave.setOnClickListener(v -> {
            onCouponQrClick.onClick(findViewById(R.id.ll_qr_code));
        });
        // The first 21 characters of qrStr are skipped and only the rest is Base64-decoded, so
        // qrStr needs at least 21 characters or substring throws.
        byte[] imageBytes = Base64.decode(qrStr.substring(21),Base64.DEFAULT);
        Bitmap decodeByte = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        ivDcqQr.setImageBitmap(decodeByte);
        tvDcqStoreName.setText("[" + storeName + "]");
        tvDcqTitle.setText(title);
    }

    public interface OnCouponQrClick{
        void onClick(View view);
    }
}
