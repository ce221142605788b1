/*
 * Tests the bank promotion flow across Robolectric screens. The flow covers the promotion list and
 * its status tabs, and the web page whose JavaScript bridge either joins a promotion or edits
 * basic information. It also covers the verification form that needs a branch and two sets of
 * images before it uploads and registers, and the statistics screen that expands a day into its
 * orders. Tests queue canned replies on backend, build each next activity from the intent the
 * previous one started, and assert on toasts, dialogs, rows, and the bodies or query parameters of
 * recorded requests.
 */
package com.hk.talrelin.wallet;

import static com.hk.talrelin.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.hk.talrelin.adapter.GridImageAdapter;
import com.hk.talrelin.store.ScreenTest;
import com.hk.talrelin.ui.activity.*;
import com.hk.talrelin.widget.BankMsgDialog;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BankPromotionTest extends ScreenTest {

    /**
     * A one-page reply holding one promotion with apply_status 1. This status sets the row's
     * button text and the status value appended to the page URL.
     */
    static final String LIST = "{\"page\":1,\"total\":1,\"list\":[{\"id\":\"A1\",\"name\":\"银联活动\",\"start_at\":\"2024-01-01\","
            + "\"end_at\":\"2024-12-31\",\"url\":\"https://files.example/ac.html\",\"apply_status\":\"1\",\"is_bank_data\":\"1\"}]}";

    /** The text of blankj ToastUtils' last toast (its own view). */
    static String tip() {
        // Reads android.R.id.message rather than the app's own toast layout used by
        // ScreenTest.toast. It throws NullPointerException instead of returning null when no toast
        // has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    static LocalMedia image() throws Exception {
        // A real three-byte temporary file, set as both path and compressed path, so both lookups
        // point at an existing file.
        File f = File.createTempFile("img", ".jpg");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setCompressPath(f.getPath());
        return m;
    }

    @Test
    public void listOpensTheActivityPageWhoseJsJoinsOrChangesBasicInfo() throws Exception {
        pref("MERCHANT_NUM", "M1");
        pref("STAFF_NUM", "S1");
        backend.ok("/app/bank-promotion/list", LIST);
        BankAcListActivity list = Robolectric.buildActivity(BankAcListActivity.class).setup().get();
        waitUntil(() -> rows(list, recyclerView) == 1);
        assertEquals("可报名", ((TextView) row(list, recyclerView, 0).itemView.findViewById(btn)).getText().toString());
        row(list, recyclerView, 0).itemView.findViewById(btn).performClick();
        Intent i = next(list);
        // The row's button appends the status and an empty fail_reason to the promotion URL.
        assertEquals("https://files.example/ac.html?status=1&fail_reason=", i.getStringExtra("url"));

        BankAcDetailActivity page = Robolectric.buildActivity(BankAcDetailActivity.class, i).setup().get();
        WebView web = all(page.getWindow().getDecorView(), WebView.class).get(0);
        // The activity itself is registered as the JavaScript object named android, so its join
        // and change methods are called directly, the way the page would call them.
        BankAcDetailActivity js = (BankAcDetailActivity) shadowOf(web).getJavascriptInterface("android");
        // Two replies queued in order. The first check returns an error envelope, which appears in
        // a BankMsgDialog; the second succeeds, and the next join opens verification for promotion
        // A1.
        backend.envelope("/app/bank-promotion/check", "200001", "您的银行卡不满足活动条件", null).ok("/app/bank-promotion/check", null);
        js.join();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BankMsgDialog);
        assertEquals("您的银行卡不满足活动条件", ((TextView) ShadowDialog.getLatestDialog().findViewById(msg)).getText().toString());
        js.join();
        Intent ver = next(page);
        assertEquals(BankVerActivity.class.getName(), ver.getComponent().getClassName());
        assertEquals("A1", ver.getStringExtra("id"));
        // change loads the merchant base info and passes it to the basic info screen as JSON text.
        backend.ok("/app/my/merchant-info/base-info", "{\"base_info\":{\"full_name\":\"好店有限公司\"}}");
        js.change();
        Intent basic = next(page);
        assertEquals(BasicInfoActiity.class.getName(), basic.getComponent().getClassName());
        assertTrue(basic.getStringExtra("json").contains("好店有限公司"));
    }

    @Test
    public void verificationNeedsBranchAndBothImagesThenUploadsAndRegisters() throws Exception {
        BankVerActivity a = Robolectric.buildActivity(BankVerActivity.class, new Intent().putExtra("id", "A1")).setup().get();
        // Submit checks in order: branch, then authorisation images, then receipt images. Each
        // missing item gets its own toast.
        tap(a, submit);
        assertEquals("请选择开卡支行", tip());

        backend.ok("/app/bank-promotion/bank", "[{\"bank_name\":\"中国银行杭州分行\",\"bank_code\":\"104\"}]");
        tap(a, subBank);
        // result() waits for the start, asserts request code 402, and builds the picker from that
        // intent.
        BankListActivity banks = result(a, BankListActivity.class, 402);
        started(a); // the picker's intent is also in the plain started list
        waitUntil(() -> rows(banks, recyclerView) == 1);
        assertEquals("A1", backend.last("/app/bank-promotion/bank").getRequestUrl().queryParameter("promotion_id"));
        tapItem(banks, recyclerView, 0);
        // deliver requires the picker to be finishing after the item tap. It then hands the
        // picker's result back, which fills in the branch field.
        deliver(a, banks);
        assertEquals("中国银行杭州分行", text(a, subBank));

        // Each later() waits out the one-second click throttle before the next tap.
        later();
        tap(a, submit);
        assertEquals("请上传开户授权协议", tip());
        // Deleting the only image turns its tile into the add tile, which deletes nothing.
        ((GridImageAdapter) ((RecyclerView) a.findViewById(recyclerView1)).getAdapter()).addData(Collections.singletonList(image()));
        later();
        // Long-pressing the image asks for confirmation, and confirm() presses the positive button
        // to delete it.
        row(a, recyclerView1, 0).itemView.findViewById(com.chad.library.R.id.image).performLongClick();
        confirm();
        later();
        // performLongClick returning false shows that the add tile handled nothing.
        assertFalse(row(a, recyclerView1, 0).itemView.findViewById(com.chad.library.R.id.image).performLongClick());
        ((GridImageAdapter) ((RecyclerView) a.findViewById(recyclerView1)).getAdapter()).addData(Collections.singletonList(image()));
        later();
        tap(a, submit);
        assertEquals("请上传智能设备使用回执单", tip());
        ((GridImageAdapter) ((RecyclerView) a.findViewById(recyclerView2)).getAdapter()).addData(Collections.singletonList(image()));
        // The upload returns one URL for the image_file code. Register must carry that URL as
        // receipt, together with the branch name and the promotion id.
        backend.ok("/app/common/public/upload", "[{\"code\":\"image_file\",\"url\":\"https://files.example/u.jpg\"}]")
                .ok("/app/bank-promotion/register", null);
        later();
        tap(a, submit);
        Intent done = next(a);
        assertEquals(BankAcVerResultActivity.class.getName(), done.getComponent().getClassName());
        String sent = backend.last("/app/bank-promotion/register").getBody().readUtf8();
        assertTrue(sent, sent.contains("\"branch\":\"中国银行杭州分行\"") && sent.contains("\"receipt\":\"https://files.example/u.jpg\"") && sent.contains("\"promotion_id\":\"A1\""));
        BankAcVerResultActivity result = Robolectric.buildActivity(BankAcVerResultActivity.class, done).setup().get();
        assertEquals(3, rows(result, rvPro));
        // Back returns to the list with FLAG_ACTIVITY_CLEAR_TOP, so an existing list is reused
        // instead of another one being stacked.
        result.onBackPressed();
        Intent back = next(result);
        assertEquals(BankAcListActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void tabsFilterTheListByStatus() {
        backend.ok("/app/bank-promotion/list", LIST);
        BankAcListActivity list = Robolectric.buildActivity(BankAcListActivity.class).setup().get();
        waitUntil(() -> rows(list, recyclerView) == 1);
        ((TabLayout) list.findViewById(tablayout)).getTabAt(1).select();
        waitUntil(() -> "2".equals(backend.last("/app/bank-promotion/list").getRequestUrl().queryParameter("status")));
        assertEquals("1", backend.last("/app/bank-promotion/list").getRequestUrl().queryParameter("page"));
        ((TabLayout) list.findViewById(tablayout)).getTabAt(2).select();
        waitUntil(() -> "3".equals(backend.last("/app/bank-promotion/list").getRequestUrl().queryParameter("status")));
        ((TabLayout) list.findViewById(tablayout)).getTabAt(0).select();
        waitUntil(() -> "0".equals(backend.last("/app/bank-promotion/list").getRequestUrl().queryParameter("status")));
    }

    @Test
    public void dataOpensFromTheListAndExpandsADayIntoItsOrders() {
        backend.ok("/app/bank-promotion/list", LIST);
        BankAcListActivity list = Robolectric.buildActivity(BankAcListActivity.class).setup().get();
        waitUntil(() -> rows(list, recyclerView) == 1);
        // The row's data button opens the statistics screen. Its intent is passed on, so the stats
        // request carries promotion id A1.
        row(list, recyclerView, 0).itemView.findViewById(data).performClick();
        Intent i = next(list);
        assertEquals(BankAcDataActivity.class.getName(), i.getComponent().getClassName());
        // Both replies are queued before the screen is built, so the first load and the later
        // expand tap each find theirs.
        backend.ok("/app/bank-promotion/stats", "[{\"day\":\"2024-01-01\",\"deal_count\":1,\"reduce_amount\":1.5}]")
                .ok("/app/bank-promotion/orders", "{\"page\":1,\"total\":1,\"list\":[{\"c_channel\":\"银联\",\"commission_charge\":0.6,\"deal_mount\":100.0,"
                        + "\"pay_at\":\"2024-01-01 10:00\",\"type\":\"1\",\"reduce_amount\":0.6}]}");
        BankAcDataActivity a = Robolectric.buildActivity(BankAcDataActivity.class, i).setup().get();
        waitUntil(() -> rows(a, recyclerView) == 1);
        assertEquals("A1", backend.last("/app/bank-promotion/stats").getRequestUrl().queryParameter("promotion_id"));
        tapItem(a, recyclerView, 0);
        // Tapping the day inserts its orders below it. One order plus a footer makes three rows,
        // and the footer reports the end because total is 1.
        waitUntil(() -> rows(a, recyclerView) == 3);
        // The day is sent as a start time at midnight, with seconds.
        assertEquals("2024-01-01 00:00:00", backend.last("/app/bank-promotion/orders").getRequestUrl().queryParameter("start"));
        // The deal amount 100.0 is shown with two decimals.
        assertEquals("100.00", ((TextView) row(a, recyclerView, 1).itemView.findViewById(dealMount)).getText().toString());
        assertEquals("没有更多数据", ((TextView) row(a, recyclerView, 2).itemView.findViewById(footer)).getText().toString());
    }
}
