/*
 * Exercises the order screens in Robolectric. It covers transaction detail, refund entry with its
 * password dialog and outcome screen, refund records, the paged order and recharge lists, and the
 * filter screen's round trip. Recharge order detail and customer statistics are covered too.
 * Static helpers build the JSON responses and read views, list rows, toasts and the decoded form
 * bodies of recorded requests. Loading is asynchronous, so tests poll with waitUntil, build each
 * next screen from the intent the previous one started, and feed filter results back with
 * receiveResult.
 */
package com.hk.talrelin.orders;

import static com.hk.talrelin.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.DialogAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hk.talrelin.AppTest;
import com.hk.talrelin.R;
import com.hk.talrelin.ui.activity.*;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall screen lets each RecyclerView lay out enough rows as children for row and clickRow to
 * reach them.
 */
@Config(qualifiers = "w480dp-h1600dp")
public class OrdersTest extends AppTest {
    /**
     * One refund record embedded in every order built by order(); it appears as the refunded-2.00
     * row.
     */
    static final String REFUND = "{\"refund_no\":\"R1\",\"refund_money\":\"2.00\",\"refund_status\":\"1\"}";

    /**
     * Builds one order's detail JSON. canAmount is the refundable amount that drives the refund
     * button, and authority fills refund_authority, though every caller here passes "1".
     */
    static String order(String canAmount, String authority) {
        return "{\"order_no\":\"N1\",\"pay_at\":\"2024-03-01 10:00:00\",\"deal_amount\":\"20.00\",\"can_amount\":\"" + canAmount
                + "\",\"trade_no\":\"T9\",\"refund_ok\":false,\"c_channel\":1,\"refund_authority\":{\"refund_authority\":\"" + authority
                + "\"},\"refund\":[" + REFUND + "]}";
    }

    /**
     * Builds one list page, with total filling both total and select_total and every number put
     * into a single day whose total_number is how many were given. For example, orders(3, "N1",
     * "N2") declares 3 with a day of two orders, and orders(0) gives an empty day.
     */
    static String orders(int total, String... nos) {
        StringBuilder b = new StringBuilder();
        // A comma goes before every order but the first, detected by the still-empty builder.
        for (String no : nos)
            b.append(b.length() == 0 ? "" : ",").append("{\"order_no\":\"").append(no)
                    .append("\",\"type\":\"1\",\"pay_status\":\"支付成功\",\"deal_amount\":\"9.00\",\"pay_at\":\"10:00\"}");
        return "{\"total\":" + total + ",\"select_total\":{\"total_number\":\"" + total + "\"},\"result\":[{\"time\":\"2024-03-01\",\"total_number\":\""
                + nos.length + "\",\"data\":[" + b + "]}]}";
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Waits until more than pos rows exist, because RecyclerView children are only laid-out rows,
     * not adapter positions.
     */
    static View row(View root, int rvId, int pos) {
        RecyclerView rv = root.findViewById(rvId);
        waitUntil(() -> rv.getChildCount() > pos);
        return rv.getChildAt(pos);
    }

    /** Clicks the row of a list whose text view shows the given text, once the list is laid out anew. */
    static void clickRow(Activity a, int rvId, int textId, String value) {
        RecyclerView rv = a.findViewById(rvId);
        idle(1);
        waitUntil(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView t = rv.getChildAt(i).findViewById(textId);
                // performClick returns false while the row has no click listener, so polling goes
                // on until the matching row is bound. Matching is exact, so "组1" never hits "组11".
                if (t != null && value.equals(t.getText().toString())) return rv.getChildAt(i).performClick();
            }
            return false;
        });
    }

    String form(String path) {
        // The request is awaited first, since form may be called before the screen sends it.
        waitUntil(() -> backend.last(path) != null);
        // Reading a clone leaves the recorded body intact, so form can be called repeatedly on the
        // same request; decoding turns escaped brackets back into forms like order_status[].
        return URLDecoder.decode(backend.last(path).getBody().clone().readUtf8(), StandardCharsets.UTF_8);
    }

    static String toast() {
        // Toasts use a custom view, so the message is read from its tv_toast text view.
        return text(ShadowToast.getLatestToast().getView(), R.id.tv_toast);
    }

    static void prefInt(String key, int value) {
        // Writes an int straight into the spUtils preferences file; commit is synchronous, so the
        // value is stored before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("spUtils", 0).edit().putInt(key, value).commit();
    }

    /**
     * Opens a mobile-type transaction detail for N1 as role 5. Across tests only the
     * REFUND_AUTHORITY preference varies the refund permission, since the order JSON always
     * carries "1".
     */
    private TransactionDetailActivity detail(String canAmount, int authority) {
        pref("POSITION", "5");
        prefInt("REFUND_AUTHORITY", authority);
        backend.ok("/app/order/order/query", order(canAmount, "1"));
        TransactionDetailActivity a = Robolectric.buildActivity(TransactionDetailActivity.class,
                new Intent().putExtra("orderNo", "N1").putExtra("orderType", "mobile")).setup().get();
        // Waiting for the order number makes sure the query response is bound before callers
        // inspect the page.
        waitUntil(() -> "N1".equals(text(a, tv_atd_pay_order_no)));
        return a;
    }

    @Test
    public void transactionDetailCopiesPrintsAndOpensRefunds() {
        TransactionDetailActivity a = detail("18.00", 1);
        assertEquals("N1", backend.last("/app/order/order/query").getRequestUrl().queryParameter("order_no"));
        a.findViewById(tv_atd_btn_copy).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("N1", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // The bank order number is only shown once this button reveals trade_no T9.
        a.findViewById(tv_atd_btn_show_bank_order).performClick();
        assertEquals("T9", text(a, tv_atd_bank_order_no));

        backend.ok("/app/order/order/print", null);
        shadowOf(a).clickMenuItem(menu_transaction_detail_print);
        // Printing posts the request and confirms with a success toast.
        waitUntil(() -> backend.last("/app/order/order/print") != null && "打印成功".equals(toast()));

        View refundRow = row(a.getWindow().getDecorView(), rv_atd, 0);
        // The refund row shows the amount from REFUND and opens that record by its refund number.
        assertEquals("已退款2.00 查看退款订单", text(refundRow, tv_itdr));
        refundRow.performClick();
        Intent record = next(a);
        assertEquals(TransactionDetailRefundActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("R1", record.getStringExtra("refundNo"));

        a.findViewById(tv_atd_btn_refund).performClick();
        Intent refund = next(a);
        assertEquals(RefundActivity.class.getName(), refund.getComponent().getClassName());
        // The refund screen receives the refundable amount and the order type from the detail.
        assertEquals("18.00", refund.getStringExtra("canAmount"));
        assertEquals("mobile", refund.getStringExtra("orderType"));
    }

    @Test
    public void refundButtonFollowsAuthority() {
        // With REFUND_AUTHORITY 0 the button reports that the user has no refund permission.
        assertEquals("你没有退款权限", text(detail("18.00", 0), tv_atd_btn_refund));
    }

    @Test
    public void refundButtonFollowsRefundableAmount() {
        TransactionDetailActivity a = detail("0.00", 1);
        // A refundable amount of 0.00 disables the button and says the amount is insufficient; an
        // empty amount gives the same text below.
        assertEquals("当前退款金额不足", text(a, tv_atd_btn_refund));
        assertFalse(a.findViewById(tv_atd_btn_refund).isEnabled());
    }

    @Test
    public void refundButtonIsOffWithoutARefundableAmount() {
        assertEquals("当前退款金额不足", text(detail("", 1), tv_atd_btn_refund));
    }

    private RefundActivity refund() {
        return Robolectric.buildActivity(RefundActivity.class, new Intent().putExtra("orderNo", "N1")
                .putExtra("canAmount", "18.00").putExtra("orderType", "mobile")).setup().get();
    }

    private static void keys(Activity a, int... ids) {
        for (int id : ids) a.findViewById(id).performClick();
    }

    @Test
    public void refundChecksAmountAndPassword() throws Exception {
        RefundActivity a = refund();
        keys(a, tv_btn_number_keyboard_enter);
        // Confirming with no amount entered opens no password dialog.
        assertNull(ShadowDialog.getLatestDialog());
        keys(a, tv_btn_number_keyboard_two, tv_btn_number_keyboard_five);
        // Typing 2 then 5 would make 25, above the refundable 18.00, so the entry is capped and
        // shown as 18.0.
        assertEquals("18.0", text(a, tv_refund_money));
        // Four deletes clear the four characters of 18.0, then 5, point, 5 enter 5.5 before
        // confirming.
        keys(a, iv_btn_number_keyboard_delete, iv_btn_number_keyboard_delete, iv_btn_number_keyboard_delete, iv_btn_number_keyboard_delete,
                tv_btn_number_keyboard_five, tv_btn_number_keyboard_point,
                tv_btn_number_keyboard_five, tv_btn_number_keyboard_enter);
        assertEquals("5.5", text(a, tv_refund_money));
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.getInputEditText().setText("12345");
        // A five-character password leaves the confirm button disabled, while the seven-character
        // one below is accepted.
        assertFalse(d.getActionButton(DialogAction.POSITIVE).isEnabled());
        d.getInputEditText().setText("secret1");
        // The first refund call succeeds with status 1; the envelope queued after it answers the
        // second attempt with code 200101 and a wrong-password message.
        backend.ok("/app/order/refund/refund", "{\"refund_status_code\":\"1\"}").envelope("/app/order/refund/refund", "200101", "密码错误", null);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        Intent done = next(a);
        String sent = form("/app/order/refund/refund");
        // The refund is posted as a form with the order number, password, the typed amount and the
        // order type.
        assertTrue(sent, sent.contains("order_number=N1") && sent.contains("passwd=secret1") && sent.contains("refund_money=5.5")
                && sent.contains("type=mobile"));
        assertEquals(OperateFeedbackActivity.class.getName(), done.getComponent().getClassName());
        // Success opens the feedback screen with code 10000 and closes the refund screen.
        assertEquals(10000, done.getIntExtra("code", 0));
        assertTrue(a.isFinishing());

        RefundActivity b = refund();
        // The all button fills in the whole refundable amount.
        b.findViewById(tv_refund_btn_all).performClick();
        assertEquals("18.00", text(b, tv_refund_money));
        keys(b, tv_btn_number_keyboard_enter);
        MaterialDialog d2 = (MaterialDialog) ShadowDialog.getLatestDialog();
        d2.getInputEditText().setText("wrong12");
        d2.getActionButton(DialogAction.POSITIVE).performClick();
        Intent failed = next(b);
        assertEquals(10001, failed.getIntExtra("code", 0));
        assertEquals("密码错误", failed.getStringExtra("msg"));
        // A failed refund opens the feedback screen with code 10001 and the server message, and
        // keeps the refund screen open for another try.
        assertFalse(b.isFinishing());
    }

    @Test
    public void refundInProgressShowsTheNotice() {
        RefundActivity a = refund();
        a.findViewById(tv_refund_btn_all).performClick();
        keys(a, tv_btn_number_keyboard_enter);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.getInputEditText().setText("secret1");
        backend.ok("/app/order/refund/refund", "{\"refund_status_code\":\"0\"}");
        d.getActionButton(DialogAction.POSITIVE).performClick();
        Intent refunding = next(a);
        // Status code 0 means the refund is still in progress: the feedback screen gets code 10004
        // and shows that the money returns by the original route within half an hour.
        assertEquals(10004, refunding.getIntExtra("code", 0));
        assertTrue(a.isFinishing());
        OperateFeedbackActivity f = Robolectric.buildActivity(OperateFeedbackActivity.class, refunding).setup().get();
        assertEquals("正在退款中...", text(f, tv_aof_status));
        assertEquals("钱将在半个小时之内，原路退还给付款账户", text(f, tv_aof_money));
    }

    @Test
    public void refundRecordShowsAndPrints() {
        backend.ok("/app/order/order/refund-record", "{\"refund_no\":\"R1\",\"order_number\":\"N1\",\"refund_amount\":\"2.00\",\"refund_status\":\"2\"}")
                .ok("/app/order/order/refund-print", null);
        TransactionDetailRefundActivity a = Robolectric.buildActivity(TransactionDetailRefundActivity.class,
                new Intent().putExtra("refundNo", "R1")).setup().get();
        waitUntil(() -> "R1".equals(text(a, tv_atdr_refund_no)));
        assertEquals("2.00", text(a, tv_atdr_refund_amount));
        // refund_status 2 is shown as a failed refund.
        assertEquals("退款失败", text(a, tv_atdr_status));
        shadowOf(a).clickMenuItem(menu_transaction_detail_print);
        waitUntil(() -> backend.last("/app/order/order/refund-print") != null);
        // Printing a record sends its refund number as a query parameter.
        assertEquals("R1", backend.last("/app/order/order/refund-print").getRequestUrl().queryParameter("refund_no"));
    }

    @Test
    public void orderRecordsListPageAndOpenDetail() throws Exception {
        pref("POSITION", "5");
        // Two pages are queued for the order list and answered in turn, N1 and N2 first and then
        // N3, each declaring a total of 3.
        backend.ok("/app/order/order/list", orders(3, "N1", "N2")).ok("/app/order/order/list", orders(3, "N3"))
                .ok("/app/order/order-member/list", orders(1, "M1"));
        OrderRecordActivity a = Robolectric.buildActivity(OrderRecordActivity.class).setup().get();
        View first = row(a.getWindow().getDecorView(), rv_aor, 1);
        assertEquals("9.00", text(first, tv_irs_money));
        SmartRefreshLayout srl = a.findViewById(srl_aor);
        // autoLoadMore returns true once it starts a load, so polling repeats until the next page
        // is requested.
        waitUntil(srl::autoLoadMore);
        waitUntil(() -> form("/app/order/order/list").contains("page=2"));
        waitUntil(() -> ((RecyclerView) a.findViewById(rv_aor)).getAdapter().getItemCount() == 3);
        idle(1000);
        // With three of three orders loaded, load-more is expected to refuse further pages.
        assertFalse(srl.autoLoadMore());

        row(a.getWindow().getDecorView(), rv_aor, 0).performClick();
        Intent detail = next(a);
        assertEquals(TransactionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("N1", detail.getStringExtra("orderNo"));
        // Order type "1" in the list opens the detail as the cash type.
        assertEquals("cash", detail.getStringExtra("orderType"));
    }

    @Test
    public void rechargeOrdersOpenTheirDetail() {
        pref("POSITION", "5");
        backend.ok("/app/order/order/list", orders(0)).ok("/app/order/order-member/list", orders(1, "M1"));
        OrderRecordActivity a = Robolectric.buildActivity(OrderRecordActivity.class).setup().get();
        ((androidx.viewpager.widget.ViewPager) a.findViewById(vp_aor)).setCurrentItem(1);
        // Pager page 1 holds the recharge list, so its fragment is picked from the attached ones.
        View recharge = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.hk.talrelin.ui.fragment.RechargeOrderFragment).findFirst().get().requireView();
        RecyclerView list = recharge.findViewById(rv_aor);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // After the data arrives, one idle step lets the row be laid out before it is clicked.
        idle(1);
        row(recharge, rv_aor, 0).performClick();
        Intent detail = next(a);
        assertEquals(RechargeOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("M1", detail.getStringExtra("orderNo"));
    }

    @Test
    public void filterRoundTripReachesBothLists() throws Exception {
        pref("POSITION", "5");
        // Answers for every filter section: statuses, pay types, sources, groups, stores and
        // staff.
        backend.ok("/app/order/order/list", orders(0)).ok("/app/order/order-member/list", orders(0))
                .ok("/app/order/order/select", "{\"order_status\":[{\"code\":\"1\",\"name\":\"支付成功\"}],\"pay_type\":[{\"code\":\"wx\",\"name\":\"微信\"}],"
                        + "\"pay_resources\":[{\"code\":\"app\",\"name\":\"APP\"}],\"group\":[{\"code\":\"G1\",\"name\":\"一组\"}]}")
                .ok("/app/order/order/store-list", "[{\"store_num\":\"S1\",\"store_name\":\"一号店\",\"store_status\":\"1\"}]")
                .ok("/app/order/order/staff-list", "{\"staff\":[{\"code\":\"ST1\",\"name\":\"小李\"}]}");
        OrderRecordActivity a = Robolectric.buildActivity(OrderRecordActivity.class).setup().get();
        shadowOf(a).clickMenuItem(menu_order_record_filter);
        ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(OrderRecordFilterActivity.class.getName(), ask.intent.getComponent().getClassName());

        OrderRecordFilterActivity f = Robolectric.buildActivity(OrderRecordFilterActivity.class, ask.intent).setup().get();
        // Each click selects one option within its section of the single filter list.
        clickRow(f, rv_aorf, tv_iorf_filter, "支付成功");
        clickRow(f, rv_aorf, tv_iorf_filter, "微信");
        clickRow(f, rv_aorf, tv_iorf_filter, "一组");
        clickRow(f, rv_aorf, tv_iorf_filter, "一号店");
        clickRow(f, rv_aorf, tv_iorf_filter, "小李");
        f.findViewById(tv_aorf_btn_enter).performClick();
        // Confirming returns RESULT_CODE with the single-valued choices in a HashMap under data.
        assertEquals(OrderRecordFilterActivity.RESULT_CODE, shadowOf(f).getResultCode());
        Intent result = shadowOf(f).getResultIntent();
        assertEquals("G1", ((HashMap<?, ?>) result.getSerializableExtra("data")).get("group_num"));

        shadowOf(a).receiveResult(ask.intent, OrderRecordFilterActivity.RESULT_CODE, result);
        waitUntil(() -> form("/app/order/order/list").contains("group_num=G1"));
        String sent = form("/app/order/order/list");
        // The order list sends pay_type as one value but statuses, stores and staff as arrays, and
        // restarts at page 1.
        assertTrue(sent, sent.contains("pay_type=wx") && sent.contains("order_status[]=1") && sent.contains("store_num[]=S1")
                && sent.contains("staff_num[]=ST1") && sent.contains("page=1"));

        shadowOf(a).clickMenuItem(menu_order_record_filter);
        Bundle reopened = shadowOf(a).getNextStartedActivityForResult().intent.getExtras();
        // Reopening the filter hands the current choices back so they stay selected.
        assertEquals("G1", ((HashMap<?, ?>) reopened.getSerializable("data")).get("group_num"));

        ((androidx.viewpager.widget.ViewPager) a.findViewById(vp_aor)).setCurrentItem(1);
        // A hand-built result is delivered while the recharge page is current.
        HashMap<String, String> data = new HashMap<>();
        data.put("group_num", "");
        data.put("pay_type", "wx");
        data.put("pay_resource", "");
        Set<String> none = new HashSet<>();
        // The cast makes putExtra resolve to its Serializable overload, because the Set type is
        // not Serializable.
        Intent recharge = new Intent().putExtra("data", data).putExtra("orderStatus", (HashSet<String>) none)
                .putExtra("store_nums", new HashSet<String>()).putExtra("staff_nums", new HashSet<String>());
        shadowOf(a).receiveResult(ask.intent, OrderRecordFilterActivity.RESULT_CODE, recharge);
        // The result now reaches the member list, which sends pay_type as an array.
        waitUntil(() -> form("/app/order/order-member/list").contains("pay_type[]=wx"));
        String member = form("/app/order/order-member/list");
        // The empty pay_resource is left out of the member request.
        assertFalse(member, member.contains("pay_type=wx") || member.contains("pay_resource"));
    }

    @Test
    public void filterReachesTheListAfterRecreation() {
        pref("POSITION", "5");
        backend.ok("/app/order/order/list", orders(0)).ok("/app/order/order-member/list", orders(0));
        ActivityController<OrderRecordActivity> c = Robolectric.buildActivity(OrderRecordActivity.class).setup();
        // Recreating the activity checks that a result delivered to the new instance still reaches
        // its list.
        c.recreate();
        OrderRecordActivity a = c.get();
        shadowOf(a).clickMenuItem(menu_order_record_filter);
        Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
        HashMap<String, String> data = new HashMap<>();
        data.put("group_num", "G1");
        shadowOf(a).receiveResult(ask, OrderRecordFilterActivity.RESULT_CODE, new Intent().putExtra("data", data)
                .putExtra("orderStatus", new HashSet<String>()).putExtra("store_nums", new HashSet<String>()).putExtra("staff_nums", new HashSet<String>()));
        waitUntil(() -> form("/app/order/order/list").contains("group_num=G1"));
    }

    @Test
    public void filterKeepsOneGroupWhenTheHiddenGroupsCollapse() {
        pref("POSITION", "5");
        StringBuilder groups = new StringBuilder();
        // Eleven groups, G1 to G11, are more than the collapsed section shows, so some stay hidden
        // until expanded.
        for (int i = 1; i <= 11; i++)
            groups.append(i > 1 ? "," : "").append("{\"code\":\"G").append(i).append("\",\"name\":\"组").append(i).append("\"}");
        backend.ok("/app/order/order/list", orders(0)).ok("/app/order/order-member/list", orders(0))
                .ok("/app/order/order/select", "{\"group\":[" + groups + "]}").ok("/app/order/order/store-list", "[]");
        OrderRecordActivity a = Robolectric.buildActivity(OrderRecordActivity.class).setup().get();
        shadowOf(a).clickMenuItem(menu_order_record_filter);
        OrderRecordFilterActivity f = Robolectric.buildActivity(OrderRecordFilterActivity.class,
                shadowOf(a).getNextStartedActivityForResult().intent).setup().get();
        // Row 0's show button expands the group section so the later groups become clickable.
        row(f.getWindow().getDecorView(), rv_aorf, 0).findViewById(iv_iorft_btn_show).performClick();
        idle(100);
        clickRow(f, rv_aorf, tv_iorf_filter, "组11");
        // The group pick triggers a store-list request; waiting and idling lets the list settle
        // before it is toggled again.
        waitUntil(() -> backend.last("/app/order/order/store-list") != null);
        idle(100);
        row(f.getWindow().getDecorView(), rv_aorf, 0).findViewById(iv_iorft_btn_show).performClick();
        idle(100);
        // After collapsing and expanding again, 组1 is picked; the returned group_num is only G1,
        // not both groups.
        clickRow(f, rv_aorf, tv_iorf_filter, "组1");
        row(f.getWindow().getDecorView(), rv_aorf, 0).findViewById(iv_iorft_btn_show).performClick();
        idle(100);
        f.findViewById(tv_aorf_btn_enter).performClick();
        assertEquals("G1", ((HashMap<?, ?>) shadowOf(f).getResultIntent().getSerializableExtra("data")).get("group_num"));
    }

    @Test
    public void rechargeOrderDetailShowsRefundsAndActs() {
        pref("POSITION", "5");
        // The recharge detail reuses the order JSON for its query response.
        backend.ok("/app/order/order-member/query", order("18.00", "1")).ok("/app/order/order-member/charge-print", null);
        RechargeOrderDetailActivity a = Robolectric.buildActivity(RechargeOrderDetailActivity.class,
                new Intent().putExtra("orderNo", "N1")).setup().get();
        View refundRow = row(a.getWindow().getDecorView(), rvArod, 0);
        assertEquals("已退款2.00 查看退款订单", text(refundRow, tv_itdr));
        a.findViewById(tvArodBtnCopy).performClick();
        assertEquals("N1", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(a).clickMenuItem(menu_transaction_detail_print);
        waitUntil(() -> backend.last("/app/order/order-member/charge-print") != null);
        refundRow.performClick();
        Intent record = next(a);
        assertEquals("R1", record.getStringExtra("refundNo"));
        // The record screen learns which detail opened it through the from extra.
        assertEquals("RechargeOrderDetailActivity", record.getStringExtra("from"));
        a.findViewById(tvArodBtnRefund).performClick();
        Intent refund = next(a);
        assertEquals(RefundActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("18.00", refund.getStringExtra("canAmount"));
    }

    @Test
    public void customerStatisticsPagesAndShowsOrders() throws Exception {
        Activity host = Robolectric.buildActivity(PreAuthActivity.class).setup().get();
        // start builds the intent for store S1; the PreAuthActivity only serves as the host that
        // captures it.
        CustomerStatisticsActivity.Companion.start(host, "S1");
        Intent start = next(host);
        // The list answers with page 1 of two customers and page 2 of one, declaring a total of 3.
        backend.ok("/app/customer-analysis/stat", "{\"coustomer_count\":\"3\",\"deal_count\":\"5\",\"deal_amount\":\"88.00\"}")
                .ok("/app/customer-analysis/list", "{\"list\":[{\"deal_amount\":\"50.00\",\"deal_count\":\"2\",\"open_id\":\"O1\",\"pay_type\":\"1\"},"
                        + "{\"deal_amount\":\"30.00\",\"deal_count\":\"2\",\"open_id\":\"O2\",\"pay_type\":\"2\"}],\"page\":1,\"size\":2,\"total\":3}")
                .ok("/app/customer-analysis/list", "{\"list\":[{\"deal_amount\":\"8.00\",\"deal_count\":\"1\",\"open_id\":\"O3\",\"pay_type\":\"1\"}],\"page\":2,\"size\":2,\"total\":3}")
                .ok("/app/customer-analysis/order-list", "[{\"deal_mount\":\"20.00\",\"order_number\":\"N1\",\"pay_at\":\"2024-03-01 10:00\"}]");
        CustomerStatisticsActivity a = Robolectric.buildActivity(CustomerStatisticsActivity.class, start).setup().get();
        waitUntil(() -> "3".equals(text(a, tv_acs_customer_count)));
        // The statistics request carries the store number from the start intent.
        assertEquals("S1", backend.last("/app/customer-analysis/stat").getRequestUrl().queryParameter("store_num"));
        View first = row(a.getWindow().getDecorView(), rv_acs, 1);
        // Row 1 holds O2, whose pay_type 2 is shown as its payment method's name.
        assertEquals("支付宝", text(first, tv_ics_name));
        SmartRefreshLayout srl = a.findViewById(srl_acs);
        waitUntil(srl::autoLoadMore);
        RecyclerView rv = a.findViewById(rv_acs);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        // The second page is requested with page=2 and the same store.
        assertEquals("2", backend.last("/app/customer-analysis/list").getRequestUrl().queryParameter("page"));
        assertEquals("S1", backend.last("/app/customer-analysis/list").getRequestUrl().queryParameter("store_num"));

        row(a.getWindow().getDecorView(), rv_acs, 0).performClick();
        // Clicking a customer fetches its orders by open_id and inserts them below it, so one
        // order raises the count from 3 to 4 at position 1.
        waitUntil(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("O1", backend.last("/app/customer-analysis/order-list").getRequestUrl().queryParameter("open_id"));
        // The amount is taken from the order-list field deal_mount.
        assertEquals("20.00", text(row(a.getWindow().getDecorView(), rv_acs, 1), amount));
        row(a.getWindow().getDecorView(), rv_acs, 0).performClick();
        // A second click collapses the orders at once, back to 3 rows.
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    @Test
    public void preAuthAndExchangeShowTheirTitles() {
        PreAuthActivity p = Robolectric.buildActivity(PreAuthActivity.class).setup().get();
        assertEquals("预授权", ((androidx.appcompat.widget.Toolbar) p.findViewById(tb_toolbar)).getTitle().toString());
        ExchangeActivity e = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        assertEquals("交易分账", ((androidx.appcompat.widget.Toolbar) e.findViewById(tb_toolbar)).getTitle().toString());
    }
}
