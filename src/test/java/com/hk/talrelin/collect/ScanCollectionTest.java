/*
 * Tests the scan-collection path: amount entry on ScanCodeCollectionActivity, code capture on the
 * scanning screen, and PayActivity's token, barcode-pay, polling and cancel calls, ending on the
 * feedback screen. Camera frames come from CollectTest, and network replies are queued per path on
 * the backend. The timed tests swap RxJava's computation scheduler for a TestScheduler, so polling
 * intervals and the cancel delay pass only when the test moves the clock. The reset after each
 * test keeps a swapped scheduler from leaking into later tests.
 */
package com.hk.talrelin.collect;

import static com.hk.talrelin.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hk.talrelin.ui.activity.*;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ScanCollectionTest extends CollectTest {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /**
     * Grants the camera permission before the activity is built, so setup runs with it already
     * held. The data argument goes into the data extra and is null for a plain collection.
     */
    private ScanCodeCollectionActivity keypad(String data) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(ScanCodeCollectionActivity.class, new Intent().putExtra("data", data)).setup().get();
    }

    /**
     * Builds a map from alternating key and value arguments. An odd count would index past the end
     * on the last key.
     */
    private static java.util.HashMap<String, String> map(String... kv) {
        java.util.HashMap<String, String> m = new java.util.HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private PayActivity pay(Map<String, String> requestData) {
        return Robolectric.buildActivity(PayActivity.class,
                new Intent().putExtra("requestData", (java.io.Serializable) requestData)).setup().get();
    }

    @Test
    public void scanPayCodeCollects() throws Exception {
        // The cashier name set here shows on the keypad screen; the other two names are stored but
        // not asserted.
        pref("NAME", "小王");
        pref("ISV_SHORT_NAME", "青禾");
        pref("STORE_NAME", "一号店");
        ScanCodeCollectionActivity a = keypad(null);
        assertEquals("收银员：小王", text(a, tv_ascc_name));
        // Keys 1, 2, point, 5 make 12.5. After enter, the scan screen starts and the keypad amount
        // is cleared, ready for the next order.
        tap(a, tv_btn_number_keyboard_one, tv_btn_number_keyboard_two, tv_btn_number_keyboard_point, tv_btn_number_keyboard_five);
        assertEquals("12.5", text(a, tv_ascc_money));
        tap(a, tv_btn_number_keyboard_enter);
        Intent scan = next(a);
        assertEquals(ScanCodeCollectionActivity_ing.class.getName(), scan.getComponent().getClassName());
        assertEquals("", text(a, tv_ascc_money));

        ScanCodeCollectionActivity_ing s = Robolectric.buildActivity(ScanCodeCollectionActivity_ing.class, scan).setup().get();
        assertEquals("¥12.5", text(s, tv_ascc_money));
        // An 18-digit pay code shown to the camera becomes auth_code in the request map handed to
        // PayActivity.
        showCode(s, sv_ascc, "284712345678901234");
        Intent payIntent = next(s);
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals("284712345678901234", requestData(payIntent).get("auth_code"));

        // Barcode pay answers pending with order number N1 and the query then reports paid, so
        // success depends on the follow-up query for that order number.
        backend.ok("/app/pay/pay/get-pay-token", "{\"auth_code\":\"tok\"}")
                .ok("/genpay/pay/barcodepay", "{\"pay_status\":\"0\",\"order_number\":\"N1\"}")
                .ok("/genpay/pay/order-query", "{\"pay_status\":\"1\",\"order_number\":\"N1\",\"amount\":\"12.5\"}");
        PayActivity p = pay(requestData(payIntent));
        Intent done = next(p);
        // The pay code travels in the POST body of barcodepay, while order-query carries its
        // fields in the URL.
        assertTrue(backend.last("/genpay/pay/barcodepay").getBody().readUtf8().contains("auth_code=284712345678901234"));
        assertTrue(backend.last("/genpay/pay/order-query").getPath().contains("order_number=N1"));
        assertEquals(10002, done.getIntExtra("code", 0));

        OperateFeedbackActivity f = Robolectric.buildActivity(OperateFeedbackActivity.class, done).setup().get();
        assertEquals("收款成功", text(f, tv_aof_status));
        assertTrue(text(f, tv_aof_money).endsWith("12.5"));
        // The feedback button opens the transaction detail for the same order number.
        tap(f, tv_aof_btn);
        Intent detail = shadowOf(f).getNextStartedActivity();
        assertEquals(TransactionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("N1", detail.getStringExtra("orderNo"));
    }

    @Test
    public void scanReadsABarcodeHeldLevel() throws Exception {
        pref("NAME", "小王");
        pref("ISV_SHORT_NAME", "青禾");
        pref("STORE_NAME", "一号店");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanCodeCollectionActivity_ing s = Robolectric.buildActivity(ScanCodeCollectionActivity_ing.class,
                new Intent().putExtra("requestData", map("amount", "8", "money", "8", "mch_remarks", ""))).setup().get();
        // A CODE_128 bar code painted across the landscape frame, as a portrait phone sees a bar
        // code held level, must still decode to the same pay code.
        showLevelBarcode(s, sv_ascc, "284712345678901234");
        assertEquals("284712345678901234", requestData(next(s)).get("auth_code"));
    }

    @Test
    public void scanScreenSwitchesToQrCode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        loggedIn();
        ScanCodeCollectionActivity_ing s = Robolectric.buildActivity(ScanCodeCollectionActivity_ing.class,
                new Intent().putExtra("requestData", map("amount", "8", "money", "8", "mch_remarks", ""))).setup().get();
        // Switching to QR passes the amount on, adds store_num S1 from the login prefs and a
        // 32-character req_id, and closes the scan screen.
        tap(s, toQrCode);
        Intent qr = next(s);
        assertEquals(QRCodeCollectionActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("8", requestData(qr).get("amount"));
        assertEquals("S1", requestData(qr).get("store_num"));
        assertEquals(32, requestData(qr).get("req_id").length());
        assertTrue(s.isFinishing());
    }

    @Test
    public void keypadKeepsAValidAmount() {
        ScanCodeCollectionActivity a = keypad(null);
        // Point, 0, 5 leave just 5 on screen. The next sequence shows a third decimal digit and a
        // second point are both ignored, giving 5.12.
        tap(a, tv_btn_number_keyboard_point, tv_btn_number_keyboard_zero, tv_btn_number_keyboard_five);
        assertEquals("5", text(a, tv_ascc_money));
        tap(a, tv_btn_number_keyboard_point, tv_btn_number_keyboard_one, tv_btn_number_keyboard_two, tv_btn_number_keyboard_three,
                tv_btn_number_keyboard_point);
        assertEquals("5.12", text(a, tv_ascc_money));
        // Three deletes bring it back to 5, and of nine presses of 9 only seven are kept, so the
        // amount stops at 59999999.
        tap(a, iv_btn_number_keyboard_delete, iv_btn_number_keyboard_delete, iv_btn_number_keyboard_delete);
        for (int i = 0; i < 9; i++) tap(a, tv_btn_number_keyboard_nine);
        assertEquals("59999999", text(a, tv_ascc_money));
        tap(a, iv_btn_number_keyboard_delete, iv_btn_number_keyboard_delete, iv_btn_number_keyboard_delete, iv_btn_number_keyboard_delete,
                iv_btn_number_keyboard_delete, iv_btn_number_keyboard_delete, iv_btn_number_keyboard_delete, iv_btn_number_keyboard_delete);
        // With the amount emptied by eight deletes, a 0 followed by enter and cash starts nothing
        // and opens no dialog, so a zero amount is never collected.
        tap(a, tv_btn_number_keyboard_zero, tv_btn_number_keyboard_enter, tv_btn_cash);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cashCollects() {
        ScanCodeCollectionActivity a = keypad(null);
        backend.ok("/app/pay/pay/cash", "{\"order_number\":\"C1\"}");
        // Keys 2, 0 then cash give 20. The confirm dialog must be accepted before the cash request
        // is sent, and its form body holds the amount and an empty remarks field.
        tap(a, tv_btn_number_keyboard_two, tv_btn_number_keyboard_zero, tv_btn_cash);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否选择现金支付", d.getContentView().getText().toString());
        d.getActionButton(DialogAction.POSITIVE).performClick();
        Intent done = next(a);
        assertEquals("amount=20&remarks=", backend.last("/app/pay/pay/cash").getBody().readUtf8());
        assertEquals(OperateFeedbackActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(10002, done.getIntExtra("code", 0));
        assertEquals("cash", done.getStringExtra("orderType"));
        assertEquals("C1", done.getStringExtra("orderNo"));
        assertEquals("20", done.getStringExtra("amount"));
    }

    @Test
    public void payEndsInFailure() {
        // A request map with code instead of auth_code is answered here by the stubbed
        // members-order envelope, whose message appears as the failure reason.
        backend.envelope("/app/members/order", "400", "余额不足", null);
        Intent failed = next(pay(map("code", "123456789012", "amount", "3")));
        assertEquals(10003, failed.getIntExtra("code", 0));
        OperateFeedbackActivity f = Robolectric.buildActivity(OperateFeedbackActivity.class, failed).setup().get();
        assertEquals("收款失败", text(f, tv_aof_status));
        assertEquals("失败原因：余额不足", text(f, reason));

        // Pending followed by pay_status 4 ends the barcode flow as a failure. That failure still
        // carries amount 7 and finishes PayActivity.
        backend.ok("/app/pay/pay/get-pay-token", "{\"auth_code\":\"tok\"}")
                .ok("/genpay/pay/barcodepay", "{\"pay_status\":\"0\",\"order_number\":\"N2\"}")
                .ok("/genpay/pay/order-query", "{\"pay_status\":\"0\",\"order_number\":\"N2\"}")
                .ok("/genpay/pay/order-query", "{\"pay_status\":\"4\",\"order_number\":\"N2\"}");
        PayActivity p = pay(map("auth_code", "2847", "req_id", "R2", "amount", "7"));
        failed = next(p);
        assertEquals(10003, failed.getIntExtra("code", 0));
        assertEquals("7", failed.getStringExtra("amount"));
        assertTrue(p.isFinishing());
    }

    @Test
    public void payingCanBeCancelledAfter15s() {
        // Replaces the computation scheduler, so the delay before cancelling is allowed only
        // passes when the clock is advanced.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        backend.ok("/app/pay/pay/get-pay-token", "{\"auth_code\":\"tok\"}")
                .ok("/genpay/pay/barcodepay", "{\"pay_status\":\"0\",\"order_number\":\"N3\"}")
                .ok("/genpay/pay/order-query", "{\"pay_status\":\"0\",\"order_number\":\"N3\"}")
                .envelope("/genpay/pay/order-cancel", "500", "撤销失败", null)
                .ok("/genpay/pay/order-cancel", "{}");
        PayActivity p = pay(map("auth_code", "2847", "req_id", "R3", "amount", "9"));
        waitUntil(() -> backend.last("/genpay/pay/order-query") != null);
        View dialog = p.getSupportFragmentManager().findFragmentByTag("paying").requireView();
        // At 14 s the cancel button is still hidden and one more second reveals it, which pins the
        // threshold at 15 s.
        clock.advanceTimeBy(14, TimeUnit.SECONDS);
        idle(100);
        assertEquals(View.GONE, dialog.findViewById(cancel).getVisibility());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        waitUntil(() -> dialog.findViewById(cancel).getVisibility() == View.VISIBLE);
        dialog.findViewById(cancel).performClick();
        // Cancel first asks for confirmation, and only the positive button sends order-cancel.
        assertEquals(View.VISIBLE, dialog.findViewById(confirmView).getVisibility());
        dialog.findViewById(positive).performClick();
        // The first cancel fails; confirming again asks once more.
        waitUntil(() -> backend.last("/genpay/pay/order-cancel") != null);
        // Lets the failed cancel reply settle before confirming again, so the second click reaches
        // the successful reply.
        idle(200);
        dialog.findViewById(positive).performClick();
        waitUntil(() -> dialog.findViewById(resultView).getVisibility() == View.VISIBLE);
        assertTrue(backend.last("/genpay/pay/order-cancel").getPath().contains("order_number=N3"));
        // Once the result view shows, three more seconds on the clock are needed before the
        // activity finishes.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        waitUntil(p::isFinishing);
    }

    @Test
    public void payStopsPollingAfterThirtyPendingReplies() {
        // Only one pending reply is stubbed for order-query. The loop moves the clock 1.5 s per
        // check until PayActivity starts a screen.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        backend.ok("/app/pay/pay/get-pay-token", "{\"auth_code\":\"tok\"}")
                .ok("/genpay/pay/barcodepay", "{\"pay_status\":\"0\",\"order_number\":\"N4\"}")
                .ok("/genpay/pay/order-query", "{\"pay_status\":\"0\",\"order_number\":\"N4\"}");
        PayActivity p = pay(map("auth_code", "2847", "req_id", "R4", "amount", "5"));
        waitUntil(() -> {
            clock.advanceTimeBy(1500, TimeUnit.MILLISECONDS);
            return shadowOf(p).peekNextStartedActivity() != null;
        });
        assertEquals(10003, shadowOf(p).getNextStartedActivity().getIntExtra("code", 0));
        java.util.function.LongSupplier queries = () -> backend.requests().stream()
                .filter(r -> r.getPath().startsWith("/genpay/pay/order-query")).count();
        // Records the query count when polling gave up. A further 3 s and repeated idling must add
        // none and start nothing, so the poll has stopped and is not still running.
        long sent = queries.getAsLong();
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        for (int i = 0; i < 10; i++) idle(50);
        assertEquals(sent, queries.getAsLong());
        assertNull(shadowOf(p).getNextStartedActivity());
    }
}
