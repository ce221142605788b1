/*
 * Shows a plain registration screen with a contact row that opens the phone dialer on a fixed
 * number and a back image that closes the screen. The click listeners are set in onCreate after
 * super.onCreate, and the toolbar home item also finishes the screen.
 */
package com.hk.talrelin.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hk.talrelin.R;

import butterknife.BindView;

import com.hk.talrelin.app.BaseActivity;
import com.hk.talrelin.util.StatusBarUtils;

public class RegistActivity extends BaseActivity {
    @BindView(com.hk.talrelin.R.id.call_me)
    LinearLayout call_me;
    @BindView(R.id.back)
    ImageView back;

    @Override
    protected void setStatusBar() {
        //这里是状态栏颜色的设置和状态栏上字体颜色的变化
        StatusBarUtils.darkMode(this, getResources().getColor(com.hk.talrelin.R.color.colorWhite), 0);
    }

    @Override
    protected int getLayoutId() {
        return com.hk.talrelin.R.layout.activity_regist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        call_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String call_us_tel = "00000000000";
                Log.e("RegistActivity","call_us_tel:"+call_us_tel);
                Uri uri = Uri.parse("tel:"+call_us_tel);
                // ACTION_DIAL only opens the dialer with the number filled in and leaves placing
                // the call to the user, so no call permission is needed.
                Intent call_intent = new Intent(Intent.ACTION_DIAL, uri);
                call_intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(call_intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the screen the same way the back image does, and the event is
        // still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
