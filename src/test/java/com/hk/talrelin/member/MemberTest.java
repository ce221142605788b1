/*
 * Covers the member screens in Robolectric against queued backend responses. The first test loads
 * the member list, then searches it by scan and by keyword and opens the membership card QR
 * dialog. The frequency-card list's store and group filter and its start date depend on the stored
 * POSITION role. Points redemption is run twice, first succeeding and then rejected on reuse.
 * Assertions read both the rendered views and the query or body of the recorded requests.
 */
package com.hk.talrelin.member;

import static com.hk.talrelin.coupon.CouponTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.hk.talrelin.AppTest;
import com.hk.talrelin.R;
import com.hk.talrelin.ui.activity.FrequencyCardActivity;
import com.hk.talrelin.ui.activity.MemberActivity;
import com.hk.talrelin.ui.activity.PointsExchangeActivity;
import com.hk.talrelin.ui.activity.ScanCodeActivity;
import com.hk.talrelin.util.DateUtils;
import com.hk.talrelin.widget.CouponQrDialog;
import com.hk.talrelin.widget.FilterFrequencyCardDialog;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MemberTest extends AppTest {

    @Test
    public void memberListScanSearchAndAdd() {
        // Camera permission is granted up front so the scan button can start the scanner with no
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        backend.ok("/app/members", "{\"data\":[{\"member_num\":\"M1\",\"name\":\"张三\",\"phone\":\"13800000000\",\"balance\":\"12.50\",\"bonus\":30}],\"total\":1}");
        backend.ok("/app/wechat-card/qrcode", "{\"qr\":\"data:image/png;base64,AAAA\"}");
        // The userType extra is sent as the type query of both the member list and the QR request,
        // checked below.
        MemberActivity a = Robolectric.buildActivity(MemberActivity.class, new Intent().putExtra("userType", "10")).setup().get();
        View item = row(a, R.id.records, 0);
        assertEquals("张三", text(item, R.id.tv_iml_name));
        // Balance and bonus get fixed labels; bonus arrives as a JSON number and is shown as 30.
        assertEquals("余额：12.50", text(item, R.id.tv_iml_balance));
        assertEquals("积分：30", text(item, R.id.tv_iml_bonus));
        assertEquals("10", query(backend.last("/app/members"), "type"));

        a.findViewById(R.id.scan).performClick();
        Intent scan = next(a);
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner learns which screen opened it through the from extra.
        assertEquals("MemberActivity", scan.getStringExtra("from"));
        // Returning SCAN_RESULT_CODE with a scanned value reloads the list using it as the
        // keyword.
        shadowOf(a).receiveResult(scan, ScanCodeActivity.SCAN_RESULT_CODE, new Intent().putExtra("scanResult", "M1"));
        waitUntil(() -> "M1".equals(query(backend.last("/app/members"), "keyword")));

        EditText search = a.findViewById(R.id.search);
        search.setText("138");
        // The keyboard's search action runs the keyword search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> "138".equals(query(backend.last("/app/members"), "keyword")));

        a.findViewById(R.id.add).performClick();
        // The add button opens a QR dialog, fetched with the same type, titled for claiming a
        // membership card by scanning.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CouponQrDialog);
        assertEquals("10", query(backend.last("/app/wechat-card/qrcode"), "type"));
        assertEquals("扫码领取会员卡", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dcq_title));
    }

    @Test
    public void frequencyCardsFilterByRole() {
        // Role 5 is expected to get the store and group filter; role 2 at the end does not.
        pref("POSITION", "5");
        backend.ok("/app/card/time-card/store-and-group", "{\"groups\":[{\"group_num\":\"G1\",\"group_name\":\"一组\"}],\"stores\":[{\"store_num\":\"S1\",\"store_name\":\"一号店\"}]}");
        backend.ok("/app/card/time-card/cards-list", "{\"list\":[{\"id\":\"1\",\"name\":\"十次卡\",\"price_money\":\"300\",\"price_num\":\"3\",\"receive_num\":\"2\",\"uses_num\":\"5\"}],\"total\":1,\"page\":1,\"size\":20,\"sum\":0}");
        FrequencyCardActivity a = Robolectric.buildActivity(FrequencyCardActivity.class).setup().get();
        View item = row(a, R.id.records, 0);
        assertEquals("十次卡", text(item, R.id.tv_ifc_name));
        // The sale line combines price_num 3 and price_money 300 into one text.
        assertEquals("售出3张，金额300元", text(item, R.id.tv_ifc_sale));
        // With no date chosen, the list request starts from today.
        assertEquals(DateUtils.getCurrentDate(), query(backend.last("/app/card/time-card/cards-list"), "start_time"));
        // The filter becomes visible only after the store-and-group data has arrived.
        waitUntil(() -> a.findViewById(R.id.filter).getVisibility() == View.VISIBLE);

        a.findViewById(R.id.filter).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof FilterFrequencyCardDialog);
        FilterFrequencyCardDialog f = (FilterFrequencyCardDialog) d;
        // One group and one store yield five entries in the dialog, with the store at index 4.
        assertEquals(5, f.getFilterData().size());
        int store = 4;
        assertEquals("一号店", f.getFilterData().get(store).getT().getName());
        // The adapter's item click listener is called directly, with a throwaway view, to select
        // the store entry.
        f.getAdapter().getOnItemClickListener().onItemClick(f.getAdapter(), new View(a), store);
        waitUntil(() -> "S1".equals(query(backend.last("/app/card/time-card/cards-list"), "store_num")));
        // Choosing a store sends store_num S1 with an empty group_num, and the filter button then
        // shows the store's name.
        assertEquals("", query(backend.last("/app/card/time-card/cards-list"), "group_num"));
        assertEquals("一号店", text(a.getWindow().getDecorView(), R.id.filter));

        a.findViewById(R.id.startTime).performClick();
        android.app.DatePickerDialog pick = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0 is January and both the request and the
        // label read 2024-01-05.
        pick.updateDate(2024, 0, 5);
        pick.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "2024-01-05".equals(query(backend.last("/app/card/time-card/cards-list"), "start_time")));
        assertEquals("2024-01-05", text(a.getWindow().getDecorView(), R.id.startTime));

        pref("POSITION", "2");
        FrequencyCardActivity staff = Robolectric.buildActivity(FrequencyCardActivity.class).setup().get();
        // Waiting for the first row makes sure the staff screen has loaded before its filter's
        // visibility is checked.
        row(staff, R.id.records, 0);
        assertEquals(View.GONE, staff.findViewById(R.id.filter).getVisibility());
        // A single store-and-group request across both screens shows the role-2 screen never
        // fetches it.
        assertEquals(1, backend.requests().stream().filter(r -> r.getPath().startsWith("/app/card/time-card/store-and-group")).count());
    }

    @Test
    public void pointsExchange() {
        // Two responses are queued for one path: a success, then an envelope with error code
        // 300002 saying the code is already used.
        backend.ok("/app/bonus-exchange/consume", null).envelope("/app/bonus-exchange/consume", "300002", "兑换码已使用", null);
        PointsExchangeActivity a = Robolectric.buildActivity(PointsExchangeActivity.class).setup().get();
        EditText code = a.findViewById(R.id.code);
        // Submit stays disabled while no code is typed.
        assertFalse(a.findViewById(R.id.submit).isEnabled());
        code.setText("P1");
        a.findViewById(R.id.submit).performClick();
        // A successful redemption clears the input and shows a success toast; the request body is
        // a JSON object holding the code.
        waitUntil(() -> code.getText().length() == 0);
        assertEquals("兑换成功", toast());
        assertEquals("{\"code\":\"P1\"}", backend.last("/app/bonus-exchange/consume").getBody().readUtf8());

        code.setText("P1");
        a.findViewById(R.id.submit).performClick();
        waitUntil(() -> "兑换码已使用".equals(toast()));
        // On the rejected reuse the error message is toasted and the typed code is kept for
        // correction.
        assertEquals("P1", code.getText().toString());
    }
}
