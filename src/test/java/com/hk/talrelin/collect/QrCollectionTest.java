/*
 * Drives the dynamic-QR and HuaBei instalment flows end to end against the stubbed backend. Each
 * test queues replies for the endpoints an activity calls, then reads back the started intent, the
 * requests sent and the views shown. The QR test turns the shown bitmap back into a luminance
 * source and decodes it with ZXing, so it checks the rendered code itself and not a stored string.
 * The instalment test carries one requestData map from the keypad screen through the dialog into
 * HuaBeiQrActivity, so each step's output is the next step's input.
 */
package com.hk.talrelin.collect;

import static com.hk.talrelin.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hk.talrelin.ui.activity.*;
import com.hk.talrelin.widget.HuaBeiDialog;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class QrCollectionTest extends CollectTest {

    /**
     * Instalment reply in the shape the dialog and the FAQ page read: a rate and a detail block
     * for each term count (3, 6, 12). totalPay is 606.00 in every block, e.g. 3 x 202.00 = 606.00
     * and 12 x 50.50 = 606.00.
     */
    private static final String DETAILS = "{\"commission_bearer\":\"商家\",\"rates\":{\"term3\":\"2.3%\",\"term6\":\"4.5%\",\"term12\":\"7.5%\"},"
            + "\"details\":{\"term3\":{\"eachPay\":\"202.00\",\"totalPay\":\"606.00\",\"eachCommission\":\"2.00\",\"terms\":\"3\"},"
            + "\"term6\":{\"eachPay\":\"101.00\",\"totalPay\":\"606.00\",\"eachCommission\":\"1.00\",\"terms\":\"6\"},"
            + "\"term12\":{\"eachPay\":\"50.50\",\"totalPay\":\"606.00\",\"eachCommission\":\"0.50\",\"terms\":\"12\"}}}";

    /**
     * Runs a collecting activity through its whole setup with the order map as the requestData
     * extra. The cast to Serializable selects the serializable putExtra overload, which HashMap
     * satisfies.
     */
    private <T extends android.app.Activity> T qr(Class<T> c, Map<String, String> requestData) {
        return Robolectric.buildActivity(c, new Intent().putExtra("requestData", (Serializable) requestData)).setup().get();
    }

    /**
     * Minimal order: the amount plus req_id R1, which the polling query must send back.
     */
    private static HashMap<String, String> order(String amount) {
        HashMap<String, String> m = new HashMap<>();
        m.put("amount", amount);
        m.put("req_id", "R1");
        return m;
    }

    @Test
    public void qrCodeCollects() throws Exception {
        // The first order-query reply is still pending (pay_status 0) and the second is paid, so
        // the activity has to poll at least twice before it reports success.
        backend.ok("/app/pay/pay/get-pay-token", "{\"auth_code\":\"tok\"}")
                .ok("/app/pay/pay/create-dynamic-qr", "{\"pay_url\":\"https://pay.example/q?o=1\"}")
                .ok("/genpay/pay/order-query", "{\"pay_status\":\"0\",\"order_number\":\"N2\"}")
                .ok("/genpay/pay/order-query", "{\"pay_status\":\"1\",\"order_number\":\"N2\",\"amount\":\"8.00\"}");
        QRCodeCollectionActivity a = qr(QRCodeCollectionActivity.class, order("8.00"));
        assertEquals("¥8.00", text(a, tv_aqcc_money));
        Intent done = next(a);
        assertTrue(backend.last("/app/pay/pay/create-dynamic-qr").getPath().contains("pay_token=tok"));
        // The pattern accepts order_number and req_id in either order within the query string.
        assertTrue(backend.last("/genpay/pay/order-query").getPath().matches(".*(order_number=N2.*req_id=R1|req_id=R1.*order_number=N2).*"));
        // These tests see 10002 on a paid order and 10003 on a failed or expired one.
        assertEquals(10002, done.getIntExtra("code", 0));
        assertEquals("N2", done.getStringExtra("orderNo"));
        assertEquals("8.00", done.getStringExtra("amount"));

        // Reads every pixel of the bitmap in the QR view and decodes it. This proves the displayed
        // code holds the pay_url with pay_token appended as one more query parameter.
        Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(iv_aqcc_qr_code)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(b.getWidth(), b.getHeight(), px);
        assertEquals("https://pay.example/q?o=1&pay_token=tok",
                new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    @Test
    public void qrPollingRetriesThenExpires() {
        backend.ok("/app/pay/pay/get-pay-token", "{\"auth_code\":\"tok\"}")
                .ok("/app/pay/pay/create-dynamic-qr", "{\"pay_url\":\"https://pay.example/q?o=2\"}")
                .envelope("/genpay/pay/order-query", "500", "系统繁忙", null)
                .ok("/genpay/pay/order-query", "{\"pay_status\":\"2\",\"order_number\":\"N4\"}");
        // The first query gets a 500 envelope and the second gets pay_status 2. Exactly two
        // queries shows the error was retried instead of ending the poll, and status 2 ends it as
        // expired.
        Intent failed = next(qr(QRCodeCollectionActivity.class, order("5")));
        assertEquals(2, backend.requests().stream().filter(r -> r.getPath().startsWith("/genpay/pay/order-query")).count());
        assertEquals(10003, failed.getIntExtra("code", 0));
        // Feeding the failure intent into the feedback screen checks what the cashier reads: the
        // expiry message and an amount ending in 5.
        OperateFeedbackActivity f = Robolectric.buildActivity(OperateFeedbackActivity.class, failed).setup().get();
        assertEquals("顾客长时间未支付，该订单已失效，请重新发起收款", text(f, tv_aof_status));
        assertTrue(text(f, tv_aof_money).endsWith("5"));
    }

    @Test
    public void huaBeiInstalments() {
        loggedIn();
        backend.ok("/app/ant-check-later/installment-details", DETAILS);
        ScanCodeCollectionActivity a = Robolectric.buildActivity(ScanCodeCollectionActivity.class,
                new Intent().putExtra("data", "qr")).setup().get();
        // Keys 6, 0, 0 type the amount 600 before the instalment button is pressed, so the details
        // request ends with amount=600.
        tap(a, tv_btn_number_keyboard_six, tv_btn_number_keyboard_zero, tv_btn_number_keyboard_zero, tv_btn_huabei);
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(x -> x instanceof HuaBeiDialog && x.isShowing()));
        assertTrue(backend.last("/app/ant-check-later/installment-details").getPath().endsWith("amount=600"));
        android.app.Dialog d = ShadowDialog.getShownDialogs().stream().filter(x -> x instanceof HuaBeiDialog).findFirst().get();
        assertEquals("¥202.00*3期", ((android.widget.TextView) d.findViewById(tvDhbEachPay3)).getText().toString());
        // The 12-term row pairs the shared total 606.00 with that term's fee of 0.50 per
        // instalment, which shows each row reads its own details block.
        assertEquals("实付：¥606.00（手续费¥0.50/期）", ((android.widget.TextView) d.findViewById(tvDhbTotalPay12)).getText().toString());

        d.findViewById(tvDhbFAQ).performClick();
        Intent faq = shadowOf(a).getNextStartedActivity();
        HuaBeiFAQActivity f = Robolectric.buildActivity(HuaBeiFAQActivity.class, faq).setup().get();
        assertTrue(text(f, tv_ahbf_rates).contains("6期费率：4.5%"));
        assertEquals("手续费承担方：商家", text(f, tv_ahbf_bearer));

        // Picking the 6-term option and confirming starts HuaBeiQrActivity. Its requestData
        // carries the term count, a seller percent of 100 and mode huabei, and it is replayed
        // below into that activity.
        d.findViewById(llDhbBtn6).performClick();
        d.findViewById(tvDhbBtnEnter).performClick();
        Intent qr = shadowOf(a).getNextStartedActivity();
        assertEquals(HuaBeiQrActivity.class.getName(), qr.getComponent().getClassName());
        Map<String, String> data = requestData(qr);
        assertEquals("6", data.get("hb_fq_num"));
        assertEquals("100", data.get("hb_fq_seller_percent"));
        assertEquals("huabei", data.get("mode_code"));

        // An empty pay_url is enough here, since the test checks only that the QR request carries
        // the instalment fields and the amount.
        backend.ok("/app/pay/pay/get-pay-token", "{\"auth_code\":\"tok\"}").ok("/app/pay/pay/create-dynamic-qr", "{\"pay_url\":\"\"}");
        qr(HuaBeiQrActivity.class, data);
        waitUntil(() -> backend.last("/app/pay/pay/create-dynamic-qr") != null);
        String sent = backend.last("/app/pay/pay/create-dynamic-qr").getPath();
        assertTrue(sent.contains("hb_fq_num=6") && sent.contains("mode_code=huabei") && sent.contains("amount=600"));
    }

    @Test
    public void huaBeiApplyOpensTheSignPage() {
        backend.ok("/app/ant-check-later/apply", "{\"sign_url\":\"https://sign.example/hb\"}");
        HuaBeiActivity a = Robolectric.buildActivity(HuaBeiActivity.class).setup().get();
        tap(a, tv_ahb_apply);
        Intent web = next(a);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://sign.example/hb", web.getStringExtra("url"));
    }
}
