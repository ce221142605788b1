/*
 * Robolectric screen tests for the collection-code flow. The first test covers a paged, searchable
 * store list whose row buttons open a per-store code screen with a type. The second covers that
 * screen's bound-code list, the scan-then-bind flow, and a single-code page with remark edit,
 * storage-permission denial and unbind. Each step queues a JSON reply on the backend for a path
 * before the screen that calls it acts. It then checks the rendered views and the query or form
 * parameters of the last request recorded for that path.
 */
package com.hk.talrelin.terminal;

import static com.hk.talrelin.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.hk.talrelin.store.ScreenTest;
import com.hk.talrelin.ui.activity.*;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class CollectionCodeTest extends ScreenTest {

    /**
     * Builds a store-list reply with the given total and one entry per store number, reusing the
     * number as the name. Each entry has normal_count 2, which the first row's tvCurrency is
     * expected to show. Example: stores(3, "S1", "S2") reports total 3 with two entries, so after
     * two rows one more page is still expected.
     */
    static String stores(int total, String... nums) {
        StringBuilder b = new StringBuilder();
        // The comma goes only before the second and later entries, since the builder is empty only
        // before the first.
        for (String n : nums)
            b.append(b.length() == 0 ? "" : ",").append("{\"store_num\":\"").append(n).append("\",\"store_name\":\"").append(n)
                    .append("店\",\"normal_count\":2,\"mini_count\":1,\"member_count\":0}");
        return "{\"total\":" + total + ",\"list\":[" + b + "]}";
    }

    @Test
    public void storesPageSearchAndOpenCodes() {
        // The test relies on these three replies being used in order: the first page (2 of 3), the
        // load-more page with S3, then the search result holding only S2.
        backend.ok("/app/busin/busin-code/list", stores(3, "S1", "S2")).ok("/app/busin/busin-code/list", stores(3, "S3"))
                .ok("/app/busin/busin-code/list", stores(1, "S2"));
        CollectionCodeActivity a = Robolectric.buildActivity(CollectionCodeActivity.class).setup().get();
        waitUntil(() -> rows(a, rv_acc) == 2);
        assertTrue(shown(a, sv_acc));
        assertEquals("2", ((TextView) row(a, rv_acc, 0).itemView.findViewById(tvCurrency)).getText().toString());
        // Load more is triggered only after the first page is shown, so the next request asks for
        // page 2 and the row count reaches the total of 3.
        waitUntil(((SmartRefreshLayout) a.findViewById(srl_acc))::autoLoadMore);
        waitUntil(() -> rows(a, rv_acc) == 3);
        assertEquals("2", backend.last("/app/busin/busin-code/list").getRequestUrl().queryParameter("page"));

        // Searching restarts paging: the request carries store_name and page 1 again, and the list
        // is replaced rather than appended, leaving one row.
        search(a, sv_acc, "S2");
        waitUntil(() -> rows(a, rv_acc) == 1);
        RecordedRequest r = backend.last("/app/busin/busin-code/list");
        assertEquals("S2", r.getRequestUrl().queryParameter("store_name"));
        assertEquals("1", r.getRequestUrl().queryParameter("page"));

        // All three row buttons open the same child screen and differ only in the type extra: the
        // merchant cell gives 3, the currency cell 1 and the synthesis cell 2. The store number
        // comes from the row.
        row(a, rv_acc, 0).itemView.findViewById(llMerchant).performClick();
        Intent i = started(a);
        assertEquals(CollectionCodeChildActiity.class.getName(), i.getComponent().getClassName());
        assertEquals(3, i.getIntExtra("type", 0));
        assertEquals("S2", i.getStringExtra("storeNum"));
        row(a, rv_acc, 0).itemView.findViewById(llCurrency).performClick();
        assertEquals(1, started(a).getIntExtra("type", 0));
        row(a, rv_acc, 0).itemView.findViewById(llSynthesis).performClick();
        assertEquals(2, started(a).getIntExtra("type", 0));

        // The POSITION preference is read when the screen is set up, so a fresh screen is built
        // after setting it to "1", and the search view is then hidden.
        pref("POSITION", "1");
        CollectionCodeActivity manager = Robolectric.buildActivity(CollectionCodeActivity.class).setup().get();
        assertFalse(shown(manager, sv_acc));
    }

    @Test
    public void boundCodesScanBindAndShowOne() throws Exception {
        // The child screen requests its codes with the intent's type and store number as query
        // parameters and shows one row for this single code.
        backend.ok("/app/busin/busin-code/payment", "{\"busin_code\":[{\"busin_code\":\"B1\",\"remark\":\"前台\",\"pay_url\":\"https://pay.example/B1\",\"create_at\":\"2024-01-01\"}]}");
        CollectionCodeChildActiity a = Robolectric.buildActivity(CollectionCodeChildActiity.class,
                new Intent().putExtra("storeNum", "S1").putExtra("storeName", "一店").putExtra("type", 3)).setup().get();
        waitUntil(() -> rows(a, rvAccc) == 1);
        RecordedRequest r = backend.last("/app/busin/busin-code/payment");
        assertEquals("3", r.getRequestUrl().queryParameter("type"));
        assertEquals("S1", r.getRequestUrl().queryParameter("store_num"));
        assertEquals("绑定商家小程序码", text(a, tv_toolbar_right_btn));

        // Camera permission is granted before the toolbar tap so the scan screen starts for result
        // with request code 1000 instead of a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(a, tv_toolbar_right_btn);
        waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1000, scan.requestCode);
        // Passing the scanned text back as codeResult makes the child screen start the bind
        // screen, whose codeType equals the incoming type 3.
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codeResult", "https://pay.example/B2"));
        Intent bindIntent = started(a);
        assertEquals(3, bindIntent.getIntExtra("codeType", 0));
        BindBusinCodeActivity bind = Robolectric.buildActivity(BindBusinCodeActivity.class, bindIntent).setup().get();
        assertEquals("一店", text(bind, tv_abbc_store_name));
        // The enter button stays disabled until a remark is typed.
        assertFalse(bind.findViewById(tv_abbc_btn_enter).isEnabled());
        type(bind, et_abbc_remark, "收银台");
        // The add reply is queued before the tap; the posted form must carry the scanned URL,
        // store number, remark and type.
        backend.ok("/app/busin/busin-code/add", null);
        tap(bind, tv_abbc_btn_enter);
        waitUntil(bind::isFinishing);
        assertEquals("绑定成功", toast());
        String body = form(backend.last("/app/busin/busin-code/add"));
        assertTrue(body, body.contains("url=https://pay.example/B2") && body.contains("store_num=S1") && body.contains("remark=收银台") && body.contains("type=3"));

        // Tapping the bound code opens the single-code screen, which prefixes the code with "ID:".
        tapItem(a, rvAccc, 0);
        StaticCodeActivity code = Robolectric.buildActivity(StaticCodeActivity.class, started(a)).setup().get();
        assertEquals("ID:B1", text(code, tvAscBusinCode));
        EditText remark = code.findViewById(et_asc_remark);
        remark.requestFocus();
        remark.setText("后厨");
        backend.ok("/app/busin/busin-code/edit", null);
        // The remark is sent when the field loses focus, so the edit reply is queued between
        // typing and clearing focus; the code goes in the query and the remark in the form.
        remark.clearFocus();
        waitUntil(() -> "备注修改成功".equals(toast()));
        assertEquals("B1", backend.last("/app/busin/busin-code/edit").getRequestUrl().queryParameter("code"));
        assertTrue(form(backend.last("/app/busin/busin-code/edit")).contains("remark=后厨"));

        // saving asks for storage first (once granted, Robolectric's fake MediaProvider refuses blankj's "image/*" insert)
        tap(code, tvAscSaveQrImg);
        ShadowActivity.PermissionsRequest ask = shadowOf(code).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, ask.requestedPermissions[0]);
        // Answering the permission request with a denial must produce the insufficient-permission
        // toast.
        code.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals("权限不足，无法保存二维码", toast());

        backend.ok("/app/busin/busin-code/unbind", null);
        // Unbinding from the menu goes through the confirm dialog; afterwards the screen finishes
        // and the unbind request carries the code as a query parameter.
        shadowOf(code).clickMenuItem(menu_static_code_release);
        confirm();
        waitUntil(code::isFinishing);
        assertEquals("解除成功", toast());
        assertEquals("B1", backend.last("/app/busin/busin-code/unbind").getRequestUrl().queryParameter("code"));
    }
}
