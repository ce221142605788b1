/*
 * Runs a camera code scan through BaseCaptureActivity, supplying its viewfinder and surface views
 * and a callback for decoded text. The "from" intent extra, the simple class name of the launching
 * screen, chooses both the toolbar title and the way a result is returned. Scans for the two
 * write-off screens and the member screen come back under SCAN_RESULT_CODE with a trimmed
 * "scanResult" extra, and every other caller gets RESULT_OK with the raw text under "codeResult".
 * The screen finishes after the first successful decode, and failed decodes do nothing.
 */
package com.hk.talrelin.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.SurfaceView;

import androidx.appcompat.widget.Toolbar;

import com.hk.talrelin.R;
import com.hk.talrelin.util.StatusBarUtils;
import com.hk.talrelin.zxing.ViewfinderView;
import com.hk.talrelin.zxing.activity.BaseCaptureActivity;
import com.hk.talrelin.zxing.activity.CodeUtils;

public class ScanCodeActivity extends BaseCaptureActivity<ViewfinderView> {
    private String from;
    private String storeName;
    private String storeNum;
    private Toolbar tbToolbar;
    /**
     * Callers check for this code rather than RESULT_OK to know the result came through the
     * trimmed "scanResult" path.
     */
    public static final int SCAN_RESULT_CODE = 10000;

    @Override
    public ViewfinderView getViewfinderView() {
        return findViewById(R.id.vv_asc);
    }

    @Override
    protected SurfaceView getSurfaceView() {
        return findViewById(R.id.sv_asc);
    }

    @Override
    protected CodeUtils.AnalyzeCallback getAnalyzeCallback() {
        return new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                // Only these three callers take the trimmed path; a scan started from
                // RedeemActivity, or from any other caller, falls through to the raw RESULT_OK
                // reply.
                if (from.equals(WriteOffActivity.class.getSimpleName()) || from.equals(WriteOffFranchiseeCouponActivity.class.getSimpleName()) || from.equals(MemberActivity.class.getSimpleName())) {
                    Intent intent = new Intent();
                    // substring(7) drops seven characters, the length of "member=", so
                    // "member=8812" becomes "8812"; the coupon branch drops twelve, the length of
                    // "coupon_code=". The member check runs first, so text containing both keys is
                    // cut by seven.
                    if (result.contains("member=")){
                        result = result.substring(7);
                    }else if(result.contains("coupon_code=")){
                        result = result.substring(12);
                    }
                    intent.putExtra("scanResult", result);
                    setResult(SCAN_RESULT_CODE, intent);
                    finish();
                    return;
                }
                // Text reaching this line is passed back unchanged, even if it contains one of the
                // keys trimmed above.
                setResult(RESULT_OK, new Intent().putExtra("codeResult", result));
                finish();
            }

            @Override
            public void onAnalyzeFailed() {
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tbToolbar = findViewById(R.id.tb_toolbar);
        StatusBarUtils.darkMode(this, getResources().getColor(R.color.colorWhite), 1);
        // from is compared with equals both here and in the scan callback, so launching screens
        // must always supply it.
        from = getIntent().getStringExtra("from");
        storeName = getIntent().getStringExtra("storeName");
        storeNum = getIntent().getStringExtra("storeNum");
        // The two write-off screens share one title; RedeemActivity has a title of its own here
        // but gets the raw reply in the scan callback.
        if (from.equals(WriteOffActivity.class.getSimpleName()) || from.equals(WriteOffFranchiseeCouponActivity.class.getSimpleName())) {
            tbToolbar.setTitle("核销优惠券");
        } else if (from.equals(MemberActivity.class.getSimpleName())) {
            tbToolbar.setTitle("扫描会员卡");
        } else if (from.equals(RedeemActivity.class.getSimpleName())) {
            tbToolbar.setTitle("积分兑换礼品");
        } else {
            tbToolbar.setTitle("扫描二维码");
        }
        setSupportActionBar(tbToolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_code;
    }
}
