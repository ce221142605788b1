/*
 * Checks that ScanCodeActivity titles itself and returns what it decodes according to its from
 * extra. Each case row gives the caller, the text in the shown QR code, the expected toolbar
 * title, the result code, the extra name and the value. Write-off and member scans return the part
 * after the equals sign under scanResult with code 10000. The others return the whole text under
 * codeResult with -1, which is RESULT_OK.
 */
package com.hk.talrelin.collect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.widget.Toolbar;
import com.hk.talrelin.R;
import com.hk.talrelin.ui.activity.ScanCodeActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ScanCodeTest extends CollectTest {

    @Test
    public void resultGoesBackByCaller() throws Exception {
        String[][] cases = {
                {"WriteOffActivity", "coupon_code=C123", "核销优惠券", "10000", "scanResult", "C123"},
                {"MemberActivity", "member=M9", "扫描会员卡", "10000", "scanResult", "M9"},
                {"RedeemActivity", "G7", "积分兑换礼品", "-1", "codeResult", "G7"},
                {"CollectionCodeChildActiity", "https://q.example/c?id=5", "扫描二维码", "-1", "codeResult", "https://q.example/c?id=5"}};
        for (String[] c : cases) {
            ScanCodeActivity a = Robolectric.buildActivity(ScanCodeActivity.class, new Intent().putExtra("from", c[0])).setup().get();
            assertEquals(c[2], ((Toolbar) a.findViewById(R.id.tb_toolbar)).getTitle());
            showCode(a, R.id.sv_asc, c[1]);
            waitUntil(a::isFinishing);
            assertEquals(Integer.parseInt(c[3]), shadowOf(a).getResultCode());
            assertEquals(c[5], shadowOf(a).getResultIntent().getStringExtra(c[4]));
        }
    }
}
