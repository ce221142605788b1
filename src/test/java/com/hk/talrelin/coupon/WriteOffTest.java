/*
 * Walks the coupon write-off screens: code entry on WriteOffActivity, the detail page fetched from
 * member-show, then either an immediate consume or the edit page. The edit page prices the order
 * and hands it to the scan-collection screen. Helpers chain these steps, each opening the activity
 * named by the previous step's started intent after checking its class. Setup grants the camera
 * and stores the merchant and store names. Stubbed replies come from detail(), whose arguments
 * vary the coupon type, status, consumption time and applicable stores.
 */
package com.hk.talrelin.coupon;

import static com.hk.talrelin.coupon.CouponTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.hk.talrelin.AppTest;
import com.hk.talrelin.R;
import com.hk.talrelin.ui.activity.ScanCodeActivity;
import com.hk.talrelin.ui.activity.ScanCodeCollectionActivity_ing;
import com.hk.talrelin.ui.activity.WriteOffActivity;
import com.hk.talrelin.ui.activity.WriteOffDetailActivity;
import com.hk.talrelin.ui.activity.WriteOffEditActivity;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WriteOffTest extends AppTest {

    /**
     * Builds a member-show reply. consumedAt and applyStore are spliced in as raw JSON (null, a
     * quoted string or an array), so callers supply their own quotes. least_cost 50 is the
     * threshold the edit page checks the amount against.
     */
    static String detail(String type, int status, String consumedAt, String applyStore) {
        return "{\"coupon_num\":\"C100\",\"coupon_title\":\"满50减10\",\"coupon_type\":\"" + type + "\",\"status\":" + status
                + ",\"consumed_at\":" + consumedAt + ",\"begin_timestamp\":\"2024-01-01\",\"end_timestamp\":\"2024-12-31\""
                + ",\"coupon\":{\"apply_store\":" + applyStore + ",\"useable_type\":1,\"least_cost\":50,\"date_time_str\":\"\",\"description\":\"说明\"}}";
    }

    /**
     * Reads text from the decor view so views anywhere in the window are found.
     */
    static String text(Activity a, int id) {
        return CouponTest.text(a.getWindow().getDecorView(), id);
    }

    @Before
    public void prefs() {
        pref("MERCHANT_NAME", "好店");
        pref("STORE_NAME", "一号店");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    static WriteOffActivity writeOff() {
        return Robolectric.buildActivity(WriteOffActivity.class, new Intent().putExtra("userType", "20")).setup().get();
    }

    static Intent submit(WriteOffActivity a, String code) {
        ((EditText) a.findViewById(R.id.coupon)).setText(code);
        a.findViewById(R.id.submit).performClick();
        return next(a);
    }

    /**
     * Asserts the intent targets class c before building it, so a wrong next screen fails at that
     * point.
     */
    static <T extends Activity> T open(Class<T> c, Intent i) {
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Shared route to the edit page for a voucher: type 2, status 1, and no store list, which
     * shows as usable at all stores. The detail page finishes when editing opens. After the amount
     * is typed, a short idle gives the price request time to run.
     */
    WriteOffEditActivity edit(String amount) {
        backend.ok("/app/coupons/member-show", detail("2", 1, "null", "[]"));
        WriteOffDetailActivity d = open(WriteOffDetailActivity.class, submit(writeOff(), "C100"));
        assertEquals("代金券", text(d, R.id.tvAwodCouponType));
        assertEquals("全部门店可用", text(d, R.id.tvAwodApplyStore));
        d.findViewById(R.id.tvAwidBtnWriteOff).performClick();
        WriteOffEditActivity e = open(WriteOffEditActivity.class, next(d));
        assertTrue(d.isFinishing());
        ((EditText) e.findViewById(R.id.etAwoeMoney)).setText(amount);
        idle(100);
        return e;
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> collect(WriteOffEditActivity e) {
        e.findViewById(R.id.tvAwoeBtnEnter).performClick();
        Intent i = next(e);
        assertEquals(ScanCodeCollectionActivity_ing.class.getName(), i.getComponent().getClassName());
        return (Map<String, String>) i.getSerializableExtra("requestData");
    }

    @Test
    public void voucherIsCollectedWithItsDiscount() {
        backend.ok("/app/coupons/consume-index", "{\"data\":[{\"coupon_title\":\"旧券\",\"consumed_at\":\"2024-05-01\",\"store_name\":\"一号店\",\"staff_name\":\"小王\"}],\"total\":1}");
        assertEquals("旧券", CouponTest.text(row(writeOff(), R.id.records, 0), R.id.tv_iwol_name));
        assertEquals("20", query(backend.last("/app/coupons/consume-index"), "type"));

        // A discount-price reply of 90 and 10 for a typed 100: the page shows both with two
        // decimals and sends price=100.
        backend.ok("/app/coupons/discount-price", "{\"deal_amount\":\"90\",\"discount_amount\":\"10\"}");
        WriteOffEditActivity e = edit("100");
        assertEquals("C100", query(backend.last("/app/coupons/member-show"), "coupon_num"));
        waitUntil(() -> text(e, R.id.tvAwoePay).equals("90.00"));
        assertEquals("10.00", text(e, R.id.tvAwoeDiscountedPrice));
        assertEquals("100", query(backend.last("/app/coupons/discount-price"), "price"));
        Map<String, String> req = collect(e);
        // money keeps the typed amount, while amount is what the customer pays after the discount,
        // and the coupon code goes with them.
        assertEquals("100", req.get("money"));
        assertEquals("90.00", req.get("amount"));
        assertEquals("10.00", req.get("discount_amount"));
        assertEquals("C100", req.get("coupon_code"));
    }

    @Test
    public void belowTheThresholdThePlainAmountIsCollected() {
        // 30 is below the threshold of 50. The warning shows, the full 30 is charged with 0
        // discount, no discount-price request is made and no coupon code is sent.
        WriteOffEditActivity e = edit("30");
        assertEquals(View.VISIBLE, e.findViewById(R.id.tvAwoeWran).getVisibility());
        assertEquals("30", text(e, R.id.tvAwoePay));
        assertEquals("0", text(e, R.id.tvAwoeDiscountedPrice));
        assertNull(backend.last("/app/coupons/discount-price"));
        Map<String, String> req = collect(e);
        assertEquals("30", req.get("amount"));
        assertNull(req.get("coupon_code"));

        // Each entry of 60 gets its own expired-coupon reply, and clearing the field in between
        // keeps the button disabled. After the second entry the server message appears as a toast.
        // The warning hides because 60 is over the threshold, and the button stays disabled.
        backend.envelope("/app/coupons/discount-price", "300001", "优惠券已过期", null);
        ((EditText) e.findViewById(R.id.etAwoeMoney)).setText("60");
        assertFalse(e.findViewById(R.id.tvAwoeBtnEnter).isEnabled());
        ((EditText) e.findViewById(R.id.etAwoeMoney)).setText("");
        assertFalse(e.findViewById(R.id.tvAwoeBtnEnter).isEnabled());
        backend.envelope("/app/coupons/discount-price", "300001", "优惠券已过期", null);
        ((EditText) e.findViewById(R.id.etAwoeMoney)).setText("60");
        waitUntil(() -> "优惠券已过期".equals(toast()));
        assertEquals(View.GONE, e.findViewById(R.id.tvAwoeWran).getVisibility());
        assertFalse(e.findViewById(R.id.tvAwoeBtnEnter).isEnabled());
    }

    @Test
    public void exchangeCouponIsWrittenOffAtOnce() {
        // Type 3 is consumed straight from the detail page. The consume call carries the code and
        // userType 20, then a success toast shows and the page finishes.
        backend.ok("/app/coupons/member-show", detail("3", 1, "null", "[]"));
        backend.ok("/app/coupons/consume", "[]");
        WriteOffDetailActivity d = open(WriteOffDetailActivity.class, submit(writeOff(), "C100"));
        assertEquals("兑换券", text(d, R.id.tvAwodCouponType));
        d.findViewById(R.id.tvAwidBtnWriteOff).performClick();
        waitUntil(d::isFinishing);
        assertEquals("核销成功", toast());
        assertEquals("C100", query(backend.last("/app/coupons/consume"), "coupon_num"));
        assertEquals("20", query(backend.last("/app/coupons/consume"), "type"));
    }

    @Test
    public void detailButtonFollowsTheCouponState() {
        // Each row holds a status, its consumed_at JSON and the label expected on the write-off
        // button. Status 1 with a consumption time counts as written off, and every row leaves the
        // button disabled.
        String[][] cases = {{"0", "null", "未开始"}, {"1", "\"2024-05-01\"", "已核销"}, {"2", "null", "已结束"}, {"3", "null", "已核销"}, {"4", "null", "已失效"}};
        // Replies are queued in the same order the loop below submits the code.
        for (String[] c : cases) backend.ok("/app/coupons/member-show", detail("1", Integer.parseInt(c[0]), c[1], "[]"));
        // The sixth reply is status 1, unconsumed and limited to S1 and S2, and it is the only
        // case with the button enabled. The store list names S1 but gives S2 no name, so S2 shows
        // the unknown label.
        backend.ok("/app/coupons/member-show", detail("1", 1, "null", "[\"S1\",\"S2\"]"));
        WriteOffActivity a = writeOff();
        for (String[] c : cases) {
            WriteOffDetailActivity d = open(WriteOffDetailActivity.class, submit(a, "C100"));
            assertEquals(c[2], text(d, R.id.tvAwidBtnWriteOff));
            assertFalse(d.findViewById(R.id.tvAwidBtnWriteOff).isEnabled());
        }
        backend.ok("/app/my/store/index", "[{\"store_name\":\"一号店\",\"store_num\":\"S1\"},{\"store_num\":\"S2\"}]");
        WriteOffDetailActivity d = open(WriteOffDetailActivity.class, submit(a, "C100"));
        assertEquals("折扣券", text(d, R.id.tvAwodCouponType));
        assertEquals("仅限一号店,未知使用", text(d, R.id.tvAwodApplyStore));
        assertTrue(d.findViewById(R.id.tvAwidBtnWriteOff).isEnabled());
    }

    @Test
    public void codeEntryChecks() {
        WriteOffActivity a = writeOff();
        EditText code = a.findViewById(R.id.coupon);
        View submit = a.findViewById(R.id.submit);
        assertFalse(submit.isEnabled());
        // Spaces alone keep submit disabled.
        code.setText("   ");
        assertFalse(submit.isEnabled());

        a.findViewById(R.id.scan).performClick();
        Intent scan = next(a);
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("WriteOffActivity", scan.getStringExtra("from"));
        // A scan result returned with SCAN_RESULT_CODE fills the code field and enables submit.
        shadowOf(a).receiveResult(scan, ScanCodeActivity.SCAN_RESULT_CODE, new Intent().putExtra("scanResult", "S9"));
        assertEquals("S9", code.getText().toString());
        assertTrue(submit.isEnabled());

        backend.envelope("/app/coupons/member-show", "200001", "券码不存在", null);
        // The code is sent trimmed. An error envelope appears as its message followed by the code
        // in brackets, and no page is started.
        code.setText(" C404 ");
        submit.performClick();
        waitUntil(() -> "券码不存在(200001)".equals(toast()));
        assertEquals("C404", query(backend.last("/app/coupons/member-show"), "coupon_num"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
