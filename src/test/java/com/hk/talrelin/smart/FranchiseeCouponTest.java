/*
 * Robolectric tests for two point-of-sale flows, each run against stubbed backend endpoints:
 * writing off franchisee coupons and redeeming gifts by code. For a coupon, a code is entered or
 * scanned on the write-off screen and submitted. The detail helper then stubs that coupon's
 * lookup, opens the detail screen from the intent the write-off screen started, and waits until
 * its write-off button is usable. The coupon type decides what that button does next. The gift
 * test drives the code lookup through a failing answer and then a successful one, and goes on to
 * confirm the redemption.
 */
package com.hk.talrelin.smart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hk.talrelin.R;
import com.hk.talrelin.bean.CouponDetailBeanNew;
import com.hk.talrelin.bean.RedeemDetailBean;
import com.hk.talrelin.ui.activity.FranchiseeCouponDetailActivity;
import com.hk.talrelin.ui.activity.RedeemActivity;
import com.hk.talrelin.ui.activity.RedeemDetailActivity;
import com.hk.talrelin.ui.activity.ScanCodeActivity;
import com.hk.talrelin.ui.activity.WriteOffEditActivity;
import com.hk.talrelin.ui.activity.WriteOffFranchiseeCouponActivity;
import com.hk.talrelin.widget.DialogConsumeSuccess;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Gets login, row, text, toast, query, next and the stubbed backend from SmartTest and its base
 * class.
 */
public class FranchiseeCouponTest extends SmartTest {
    /**
     * One path serves two calls: the paged write-off history (page and size in the query) and the
     * write-off itself (the coupon number in the body).
     */
    static final String CONSUME = "/merchant/coupons/consume";

    /**
     * Only coupon_type varies, and it selects the label and the action on the detail screen.
     * member_coupon_num MC1 is checked in the edit intent, and the two timestamps form the
     * validity line.
     */
    static String coupon(String type) {
        return "{\"coupon_name\":\"满50减5\",\"coupon_type\":\"" + type + "\",\"member_coupon_num\":\"MC1\",\"member_num\":\"U1\","
                + "\"begin_timestamp\":\"2024-01-01\",\"end_timestamp\":\"2024-12-31\",\"store_name\":\"甲店\",\"is_valid\":true,"
                + "\"coupon_data\":{\"description\":\"全场通用\",\"least_cost\":50}}";
    }

    /**
     * The stub must be registered before the activity is built, because setup() triggers the
     * lookup. next(from) blocks until the source screen has started something.
     */
    FranchiseeCouponDetailActivity detail(Activity from, String code, String type) {
        backend.ok("/merchant/members/coupon/" + code, coupon(type));
        FranchiseeCouponDetailActivity d = Robolectric.buildActivity(FranchiseeCouponDetailActivity.class, next(from)).setup().get();
        // Returning only once the write-off button is enabled lets callers click it straight away
        // without racing the load.
        waitUntil(() -> d.findViewById(R.id.tvAwidBtnWriteOff).isEnabled());
        return d;
    }

    @Test
    public void franchiseeCouponsAreLookedUpAndWrittenOff() {
        login("5", 2);
        backend.ok(CONSUME, "{\"list\":[{\"coupon_name\":\"满50减5\",\"coupon_type\":\"3\",\"consumed_at\":\"2024-05-01 10:00:00\","
                + "\"staff_name\":\"小王\"}],\"total\":1,\"page\":1,\"size\":10}");
        WriteOffFranchiseeCouponActivity a = Robolectric.buildActivity(WriteOffFranchiseeCouponActivity.class).setup().get();
        View record = row(a, R.id.records, 0);
        assertEquals("满50减5", text(record, R.id.name));
        assertEquals("兑换券", text(record, R.id.amount));
        assertEquals("小王", text(record, R.id.staff));
        RecordedRequest history = backend.last(CONSUME);
        assertEquals("1", query(history, "page"));
        assertEquals("10", query(history, "size"));

        // Submit stays disabled while the code field is empty.
        assertFalse(a.findViewById(R.id.submit).isEnabled());
        // Camera permission is granted first. With it in place, the scan click is expected to
        // start ScanCodeActivity for a result rather than ask for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        a.findViewById(R.id.scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ScanCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals("WriteOffFranchiseeCouponActivity", scan.intent.getStringExtra("from"));
        // Delivering SCAN_RESULT_CODE with a scanResult extra puts the code E1 into the field,
        // which in turn enables submit.
        shadowOf(a).receiveResult(scan.intent, ScanCodeActivity.SCAN_RESULT_CODE, new Intent().putExtra("scanResult", "E1"));
        assertEquals("E1", text(a.getWindow().getDecorView(), R.id.coupon));
        assertTrue(a.findViewById(R.id.submit).isEnabled());
        a.findViewById(R.id.submit).performClick();
        // Submitting clears the code field, so a stale code is not left behind.
        assertEquals("", text(a.getWindow().getDecorView(), R.id.coupon));

        // Type "3" shows as 兑换券. Its write-off posts to CONSUME and finishes the detail screen
        // with a success toast.
        FranchiseeCouponDetailActivity d = detail(a, "E1", "3");
        assertEquals("兑换券", text(d.getWindow().getDecorView(), R.id.tvAwodCouponType));
        assertEquals("满50减5", text(d.getWindow().getDecorView(), R.id.tvAwodCouponName));
        // The validity line joins begin_timestamp and end_timestamp from the stubbed coupon.
        assertEquals("有效期：2024-01-01至2024-12-31", text(d.getWindow().getDecorView(), R.id.tvAwodTermTime));
        d.findViewById(R.id.tvAwidBtnWriteOff).performClick();
        waitUntil(d::isFinishing);
        assertEquals("核销成功", toast());
        // The body is cloned before reading because readUtf8 drains the buffer, and a later read
        // would otherwise see it empty.
        assertTrue(backend.last(CONSUME).getBody().clone().readUtf8().contains("\"coupon_num\":\"E1\""));
    }

    @Test
    public void couponsLeavingSomethingToPayGoOnToTheOrderAmount() {
        login("5", 2);
        backend.ok(CONSUME, "{\"list\":[],\"total\":0}");
        WriteOffFranchiseeCouponActivity a = Robolectric.buildActivity(WriteOffFranchiseeCouponActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.coupon)).setText("D1");
        a.findViewById(R.id.submit).performClick();
        // Type "2" shows as 代金券. Its write-off button opens WriteOffEditActivity with the code and
        // the coupon bean instead of consuming, so the detail screen stays open.
        FranchiseeCouponDetailActivity d = detail(a, "D1", "2");
        assertEquals("代金券", text(d.getWindow().getDecorView(), R.id.tvAwodCouponType));
        d.findViewById(R.id.tvAwidBtnWriteOff).performClick();
        Intent edit = next(d);
        assertEquals(WriteOffEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("D1", edit.getStringExtra("couponCode"));
        assertEquals("MC1", ((CouponDetailBeanNew) edit.getSerializableExtra("data")).getMemberCouponNum());
        assertFalse(d.isFinishing());
    }

    @Test
    public void giftsAreRedeemedByCode() {
        backend.ok("/merchant/app/integral-awards", "{\"list\":[{\"award\":{\"name\":\"保温杯\"},\"integral\":200,"
                + "\"updated_at\":\"2024-05-01 10:00:00\"}],\"total\":1,\"page\":1}");
        RedeemActivity a = Robolectric.buildActivity(RedeemActivity.class).setup().get();
        View record = row(a, R.id.records, 0);
        assertEquals("保温杯", text(record, R.id.tvTitle));
        // An integral of 200 in the record is shown as "-200积分".
        assertEquals("-200积分", text(record, R.id.tvSrcInt));
        assertEquals("1", query(backend.last("/merchant/app/integral-awards"), "page"));

        assertFalse(a.findViewById(R.id.submit).isEnabled());
        ((TextView) a.findViewById(R.id.coupon)).setText("G1");
        // The show endpoint is stubbed twice. The test expects the first click to get the error
        // envelope with its message and the second click to get the gift.
        backend.envelope("/merchant/app/integral-awards/show", "200001", "兑换码无效", null)
                .ok("/merchant/app/integral-awards/show", "{\"name\":\"保温杯\",\"integral\":200,\"limit_num\":1,\"intro\":\"不锈钢\",\"cover\":\"\"}");
        a.findViewById(R.id.submit).performClick();
        waitUntil(() -> "兑换码无效".equals(toast()));
        // After the failed lookup no screen may be started.
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertEquals("G1", query(backend.last("/merchant/app/integral-awards/show"), "code"));

        // This puts more than a second between the two submit clicks.
        try { Thread.sleep(1100); } catch (InterruptedException e) { throw new AssertionError(e); }
        a.findViewById(R.id.submit).performClick();
        Intent show = next(a);
        assertEquals("保温杯", ((RedeemDetailBean) show.getSerializableExtra("data")).getName());
        // The detail screen is built from the very intent the redeem screen started, so it
        // receives the gift bean in the "data" extra.
        RedeemDetailActivity d = Robolectric.buildActivity(RedeemDetailActivity.class, show).setup().get();
        // limit_num 1 is rendered into the exchange-limit line.
        assertEquals("兑换限制：每个会员限兑1次", text(d.getWindow().getDecorView(), R.id.tvLimit));
        backend.ok("/merchant/app/integral-awards/consume", "null");
        d.findViewById(R.id.tvSubmit).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogConsumeSuccess);
        // The consume call is form-encoded and carries just the code.
        assertEquals("code=G1", backend.last("/merchant/app/integral-awards/consume").getBody().clone().readUtf8());
        // Closing the success dialog finishes the detail screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBtn).performClick();
        waitUntil(d::isFinishing);
    }
}
