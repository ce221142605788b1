/*
 * Covers the coupon list screen, its spread-QR dialog and the tool grid that opens it. It also
 * hosts static helpers that WriteOffTest imports: a view's text, the latest toast's text, a
 * RecyclerView row once it exists, and one query parameter of a recorded request. Each test stubs
 * the coupon endpoints, then checks both the rendered rows and the query the screen sent.
 */
package com.hk.talrelin.coupon;

import static org.junit.Assert.*;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.hk.talrelin.AppTest;
import com.hk.talrelin.R;
import com.hk.talrelin.ui.activity.CouponActivity;
import com.hk.talrelin.ui.fragment.ManageNewFragment;
import com.hk.talrelin.widget.CouponQrDialog;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CouponTest extends AppTest {

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /**
     * Waits until the list has more than pos children, because rows are bound only after the reply
     * arrives. pos is a child index, so it counts only rows currently laid out.
     */
    public static View row(Activity a, int rvId, int pos) {
        RecyclerView rv = a.findViewById(rvId);
        waitUntil(() -> rv.getChildCount() > pos);
        return rv.getChildAt(pos);
    }

    public static String query(RecordedRequest r, String name) {
        return r.getRequestUrl().queryParameter(name);
    }

    @Test
    public void couponListAndSpreadQr() {
        pref("MERCHANT_NAME", "好店");
        // Coupon type 2 must show the voucher label and status 1 the in-progress label. The spread
        // button also needs the qrcode reply stubbed.
        backend.ok("/app/coupons", "{\"data\":[{\"id\":\"7\",\"title\":\"满100减20\",\"coupon_type\":\"2\",\"begin_timestamp\":\"2024-01-01\",\"end_timestamp\":\"2024-12-31\",\"status\":1}],\"total\":1}");
        backend.ok("/app/coupons/7/qrcode", "{\"qr\":\"data:image/png;base64,AAAA\"}");
        CouponActivity a = Robolectric.buildActivity(CouponActivity.class, new Intent().putExtra("userType", "20")).setup().get();
        View item = row(a, R.id.records, 0);
        assertEquals("满100减20", text(item, R.id.tv_icl_title));
        assertEquals("代金券", text(item, R.id.tv_icl_type));
        assertEquals("进行中", text(item, R.id.tv_icl_status));
        RecordedRequest list = backend.last("/app/coupons");
        // The userType extra of 20 is sent as the type parameter of the list request, starting at
        // page 1.
        assertEquals("20", query(list, "type"));
        assertEquals("1", query(list, "page"));

        item.findViewById(R.id.tv_icl_spread).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CouponQrDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("满100减20", text(d.getWindow().getDecorView(), R.id.tv_dcq_title));
        // The merchant name from prefs is shown inside square brackets.
        assertEquals("[好店]", text(d.getWindow().getDecorView(), R.id.tv_dcq_store_name));
    }

    /**
     * Clicks every tool cell whose label matches and clicks nothing if none does. It returns the
     * host so the caller can read the intent the click started.
     */
    static Activity clickTool(Activity host, String label) {
        RecyclerView tools = host.findViewById(R.id.tool_recyclerview);
        for (int i = 0; i < tools.getChildCount(); i++)
            if (label.equals(text(tools.getChildAt(i), R.id.tv_item_text))) tools.getChildAt(i).performClick();
        return host;
    }

    @Test
    public void publicPrivateSwitchReachesTheCouponList() {
        pref("POSITION", "5");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ManageNewFragment()).commitNow();
        idle(100);
        // The coupon tool first opens with userType 10. After the switch button changes to 私域, the
        // same tool opens CouponActivity with 20.
        assertEquals("10", next(clickTool(host, "优惠券")).getStringExtra("userType"));
        host.findViewById(R.id.tool_change_btn).performClick();
        idle(100);
        assertEquals("私域", text(host.getWindow().getDecorView(), R.id.tool_change_btn));
        Intent i = next(clickTool(host, "优惠券"));
        assertEquals(CouponActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("20", i.getStringExtra("userType"));
    }
}
