/*
 * Popup that shows the logged-in account name and merchant name read from SPUtils, with its window
 * placed against an anchor view passed to the constructor. The anchor must already be laid out
 * when the dialog is created, because its position and width set the window offset.
 */
package com.hk.talrelin.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hk.talrelin.R;
import com.hk.talrelin.util.SPUtils;
import com.hk.talrelin.util.SizeUtils;

/**
 * 我的 信息对话框
 *
 */
public class MineDialog extends Dialog {
    private TextView tvMineMerchantName;
    private TextView tvMineAccountMobile;
    private View view;

    public MineDialog(Context context,int themeResId,View view) {
        super(context,themeResId);
        this.view = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mine);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        Window window = getWindow();
        // With TOP|START gravity, x and y act as offsets from the top-left corner.
        window.setGravity(Gravity.TOP | Gravity.START);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = SizeUtils.dp2px(210);
        // Aligns the popup's right edge with the anchor's right edge. For example, an anchor at
        // x=1000 with width 80 and a popup 630 px wide gives x=450.
        layoutParams.x = location[0] - layoutParams.width + view.getWidth();
        // The popup's top lines up with the anchor's top.
        layoutParams.y = location[1];
        window.setAttributes(layoutParams);
        tvMineAccountMobile = findViewById(R.id.tv_mine_account_mobile);
        tvMineMerchantName = findViewById(R.id.tv_mine_merchant_name);
        tvMineAccountMobile.setText(SPUtils.getInstance().getString("USER_NAME"));
        tvMineMerchantName.setText(SPUtils.getInstance().getString("MERCHANT_NAME"));
    }
}
