/*
 * Robolectric screen tests for terminal devices. They cover the per-store terminal count list with
 * role-dependent add buttons and 20-item paging. They also cover one store's device list, with
 * category filter, default use, release, broadcast settings, and campaign-device signing and store
 * transfer. The rest cover the campaign detail screen and the category, name and final add/edit
 * chain. Role comes from the POSITION preference set before a screen is built, and each screen
 * later in a chain is built from the intent the previous one started. Each step queues a reply for
 * a path, drives the screen, and checks views plus the query, form or JSON body of the last
 * request to that path.
 */
package com.hk.talrelin.terminal;

import static com.hk.talrelin.R.id.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hk.talrelin.store.ScreenTest;
import com.hk.talrelin.ui.activity.*;
import com.hk.talrelin.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.afollestad.materialdialogs.MaterialDialog;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;

public class TerminalTest extends ScreenTest {

    /**
     * Builds one device as JSON, deriving fields from the id. device_sn is "SN" plus the id,
     * sys_code is "C" plus the id, remarks and the category name get fixed prefixes, the store is
     * always S1 and d_use "0". Example: device("2", ..., "3", "BIND") yields device_sn SN2 and
     * sys_code C2, which the broadcast-settings intent later carries as temp.
     */
    static String device(String id, String name, String category, String bind) {
        return "{\"id\":\"" + id + "\",\"device_name\":\"" + name + "\",\"device_category\":\"" + category
                + "\",\"device_category_name\":\"类" + category + "\",\"device_sn\":\"SN" + id + "\",\"store_num\":\"S1\",\"store_name\":\"一店\""
                + ",\"bind_status\":\"" + bind + "\",\"d_use\":\"0\",\"remarks\":\"备" + id + "\",\"sys_code\":\"C" + id + "\"}";
    }

    /**
     * Looks up a view inside the row at the given adapter position of the store device list.
     */
    static View btn(TerminalStoreActivity a, int position, int id) {
        return row(a, rv_ats, position).itemView.findViewById(id);
    }

    @Test
    public void terminalsByStoreDependOnRole() {
        // The count string "3" fills the header total, and the store's sum "3" fills the row's
        // terminal count.
        backend.ok("/app/my/terminal/admin-list", "{\"count\":\"3\",\"data\":[{\"store_num\":\"S1\",\"store_name\":\"一店\",\"sum\":\"3\"}]}");
        TerminalEquipmentActivity a = Robolectric.buildActivity(TerminalEquipmentActivity.class).setup().get();
        waitUntil(() -> rows(a, rv_ate) == 1);
        assertEquals("终端设备：共3个", text(a, tv_ate_num));
        View row = row(a, rv_ate, 0).itemView;
        assertEquals("终端数：3", ((TextView) row.findViewById(tv_icc_store_num)).getText().toString());
        // Before any POSITION is set, the row's add button is visible and the examine button opens
        // the store device list with the row's number and name.
        assertEquals(View.VISIBLE, row.findViewById(tv_icc_btn_busin_code_add).getVisibility());
        row.findViewById(tv_icc_btn_examine).performClick();
        Intent i = started(a);
        assertEquals(TerminalStoreActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("S1", i.getStringExtra("storeNum"));
        assertEquals("一店", i.getStringExtra("storeName"));

        // a group leader adds terminals only with the terminal authority
        pref("POSITION", "3");
        // With POSITION "3" and terminal authority 0, the freshly built screen hides the add
        // button in its row.
        SPUtils.getInstance().putInt("TERMINAL_AUTHORITY", 0);
        TerminalEquipmentActivity b = Robolectric.buildActivity(TerminalEquipmentActivity.class).setup().get();
        waitUntil(() -> rows(b, rv_ate) == 1);
        assertEquals(View.GONE, row(b, rv_ate, 0).itemView.findViewById(tv_icc_btn_busin_code_add).getVisibility());
    }

    /**
     * Builds stores numbered from..to inclusive, each with sum 1, while always reporting count 21.
     * Example: stores(1, 20) is a full page of 20; stores(21, 21) is a one-item page.
     */
    static String stores(int from, int to) {
        StringBuilder b = new StringBuilder();
        for (int n = from; n <= to; n++) b.append(b.length() == 0 ? "" : ",").append("{\"store_num\":\"S").append(n).append("\",\"store_name\":\"S").append(n).append("\",\"sum\":\"1\"}");
        return "{\"count\":\"21\",\"data\":[" + b + "]}";
    }

    @Test
    public void storesPageAndSearch() {
        // a full page (20) lets the next one load; a shorter one is the last
        backend.ok("/app/my/terminal/admin-list", stores(1, 20)).ok("/app/my/terminal/admin-list", stores(21, 21))
                .ok("/app/my/terminal/admin-list", stores(2, 2));
        TerminalEquipmentActivity a = Robolectric.buildActivity(TerminalEquipmentActivity.class).setup().get();
        // The first page has exactly 20 rows, so load more is still allowed and asks for page 2,
        // bringing the list to 21.
        waitUntil(() -> rows(a, rv_ate) == 20);
        waitUntil(((SmartRefreshLayout) a.findViewById(srl_ate))::autoLoadMore);
        waitUntil(() -> rows(a, rv_ate) == 21);
        assertEquals("2", backend.last("/app/my/terminal/admin-list").getRequestUrl().queryParameter("page"));
        // The second page holds fewer than 20 items, so load more is switched off and autoLoadMore
        // now returns false.
        assertFalse(((SmartRefreshLayout) a.findViewById(srl_ate)).autoLoadMore());

        // Searching sends store_name with page reset to 1 and replaces the list with the single S2
        // row.
        search(a, sv_ate, "S2");
        waitUntil(() -> rows(a, rv_ate) == 1);
        assertEquals("S2", backend.last("/app/my/terminal/admin-list").getRequestUrl().queryParameter("store_name"));
        assertEquals("1", backend.last("/app/my/terminal/admin-list").getRequestUrl().queryParameter("page"));
    }

    @Test
    public void storeDevicesPageAndBroadcastSettings() throws Exception {
        // Two one-device pages of category 3; unlike the store list, this screen sends page in the
        // form body, not the query.
        backend.ok("/app/my/terminal/store-list", "[" + device("1", "音箱", "3", "BIND") + "]")
                .ok("/app/my/terminal/store-list", "[" + device("2", "音箱", "3", "BIND") + "]");
        TerminalStoreActivity a = Robolectric.buildActivity(TerminalStoreActivity.class, new Intent().putExtra("storeNum", "S1")).setup().get();
        waitUntil(() -> rows(a, rv_ats) == 1);
        // The bottom add bar shows for this role, and load more is triggered to fetch the second
        // device.
        assertTrue(shown(a, ll_ats_bottom));
        waitUntil(((SmartRefreshLayout) a.findViewById(srl_ats))::autoLoadMore);
        waitUntil(() -> rows(a, rv_ats) == 2);
        assertTrue(form(backend.last("/app/my/terminal/store-list")).contains("page=2"));
        // For this category the default button is labelled for broadcast settings and opens the
        // voice chooser. It passes the store number, type "2" and the row device's sys_code C2 as
        // temp.
        assertEquals("播报设置", ((TextView) btn(a, 1, tv_itst1_btn_default)).getText().toString());
        btn(a, 1, tv_itst1_btn_default).performClick();
        Intent i = started(a);
        assertEquals(VoiceChooseStaffAndQrActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("S1", i.getStringExtra("storeNum"));
        assertEquals("2", i.getStringExtra("type"));
        assertEquals("C2", i.getStringExtra("temp"));

        // a shop assistant sees no device buttons and no add bar
        pref("POSITION", "2");
        // POSITION "2" is set before building, so the bottom bar and each row's button group
        // ll_itst1 are hidden.
        TerminalStoreActivity staff = Robolectric.buildActivity(TerminalStoreActivity.class, new Intent().putExtra("storeNum", "S1")).setup().get();
        waitUntil(() -> rows(staff, rv_ats) == 1);
        assertFalse(shown(staff, ll_ats_bottom));
        assertEquals(View.GONE, btn(staff, 0, ll_itst1).getVisibility());
    }

    @Test
    public void storeDevicesFilterReleaseAndPrinter() throws Exception {
        // the stand-in answers each queued reply once, in order, and repeats the last
        backend.ok("/app/my/terminal/store-list", "[" + device("1", "收银机", "1", "BIND") + "," + device("2", "打印机", "2", "BIND") + "]")
                .ok("/app/my/terminal/store-list", "[" + device("2", "打印机", "2", "BIND") + "]");
        // The store number from the intent goes into the form body. The category 1 device shows a
        // release button, and the category 2 device's default button carries the printer label.
        TerminalStoreActivity a = Robolectric.buildActivity(TerminalStoreActivity.class,
                new Intent().putExtra("storeNum", "S1").putExtra("storeName", "一店")).setup().get();
        waitUntil(() -> rows(a, rv_ats) == 2);
        assertTrue(form(backend.last("/app/my/terminal/store-list")).contains("store_num=S1"));
        assertEquals("SN码：SN1", ((TextView) btn(a, 0, iv_itst1_sn)).getText().toString());
        assertEquals(View.VISIBLE, btn(a, 0, tv_itst1_btn_release).getVisibility());
        assertEquals("使用此打印机", ((TextView) btn(a, 1, tv_itst1_btn_default)).getText().toString());

        // category filter: the picker lists "全部" and the server's categories
        backend.ok("/app/my/terminal/categories", "[{\"id\":\"2\",\"name\":\"打印机\"}]");
        tap(a, tv_toolbar_right_btn);
        waitUntil(() -> shown(a, ll_ats_select));
        assertEquals(2, rows(a, rv_ats_dialog));
        // Picking row 1 refetches with device_category 2, puts the category name on the toolbar
        // button and closes the picker.
        tapItem(a, rv_ats_dialog, 1);
        waitUntil(() -> rows(a, rv_ats) == 1);
        assertEquals("打印机", text(a, tv_toolbar_right_btn));
        assertFalse(shown(a, ll_ats_select));
        assertTrue(form(backend.last("/app/my/terminal/store-list")).contains("device_category=2"));

        // After filtering, row 0 is the printer device with id 2; its default button posts d_use
        // 1.
        backend.ok("/app/my/terminal/duse", null);
        btn(a, 0, tv_itst1_btn_default).performClick();
        waitUntil(() -> backend.last("/app/my/terminal/duse") != null);
        assertTrue(form(backend.last("/app/my/terminal/duse")).contains("d_use=1"));

        backend.ok("/app/my/terminal/update", null);
        // Release needs confirmation, then posts an update with the row's id and status 0.
        btn(a, 0, tv_itst1_btn_release).performClick();
        confirm();
        waitUntil(() -> backend.last("/app/my/terminal/update") != null);
        String body = form(backend.last("/app/my/terminal/update"));
        assertTrue(body, body.contains("id=2") && body.contains("status=0"));
    }

    @Test
    public void alipayN7SignsShowsCampaignAndMovesStore() throws Exception {
        // Two campaign devices: 7 is unbound and 8 is bound. The unbound one shows the
        // pending-signature state and the bound one the transfer label, and release is hidden for
        // them.
        backend.ok("/app/my/terminal/store-list", "[" + device("7", "支付宝N7（活动）", "1", "UN_BIND") + "," + device("8", "支付宝N7（活动）", "1", "BIND") + "]");
        TerminalStoreActivity a = Robolectric.buildActivity(TerminalStoreActivity.class, new Intent().putExtra("storeNum", "S1")).setup().get();
        waitUntil(() -> rows(a, rv_ats) == 2);
        assertEquals("待签约", ((TextView) btn(a, 0, tv_itst1_btn_1027state)).getText().toString());
        assertEquals("换绑", ((TextView) btn(a, 1, tv_itst1_btn_1027bind)).getText().toString());
        assertEquals(View.GONE, btn(a, 0, tv_itst1_btn_release).getVisibility());

        // On the unbound device the state button posts a JSON body, not a form, with its device_sn
        // to pyp-sign.
        backend.ok("/app/my/terminal/pyp-sign", "{\"activity_info_url\":\"https://sign.example/1\"}");
        btn(a, 0, tv_itst1_btn_1027state).performClick();
        waitUntil(() -> backend.last("/app/my/terminal/pyp-sign") != null);
        assertTrue(backend.last("/app/my/terminal/pyp-sign").getBody().readUtf8().contains("\"device_sn\":\"SN7\""));

        // On the bound device the same button instead opens the campaign detail screen with the
        // device's SN as the sn extra.
        btn(a, 1, tv_itst1_btn_1027state).performClick();
        Intent detail = started(a);
        assertEquals(Active1027Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SN8", detail.getStringExtra("sn"));

        // Transfer first fetches the store list and then posts pyp-transfer, so both replies are
        // queued before the tap.
        backend.ok("/app/store-alipay/index", "{\"list\":[{\"store_name\":\"一店\",\"store_num\":\"S1\"},{\"store_name\":\"二店\",\"store_num\":\"S2\"}]}")
                .ok("/app/my/terminal/pyp-transfer", null);
        btn(a, 1, tv_itst1_btn_1027bind).performClick();
        waitUntil(() -> com.afollestad.materialdialogs.MaterialDialog.class.isInstance(org.robolectric.shadows.ShadowDialog.getLatestDialog())
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(ok_button) != null);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView stores = d.findViewById(dialog_recycler_view);
        // The dialog's list is measured and laid out by hand so that
        // findViewHolderForAdapterPosition returns a holder to click.
        stores.measure(0, 0);
        stores.layout(0, 0, 1000, 1000);
        // Confirming with no store chosen only raises the select-a-store toast.
        d.findViewById(ok_button).performClick();
        assertEquals("请选择门店", toast());
        // Position 1 is store S2; the transfer body pairs S2 with the bound device's SN8.
        stores.findViewHolderForAdapterPosition(1).itemView.performClick();
        d.findViewById(ok_button).performClick();
        waitUntil(() -> "换绑成功".equals(toast()));
        String body = backend.last("/app/my/terminal/pyp-transfer").getBody().readUtf8();
        assertTrue(body, body.contains("\"store_num\":\"S2\"") && body.contains("\"device_sn\":\"SN8\""));
        backend.ok("/app/my/terminal/unbind", null);
        // On the unbound device the bind button unbinds after confirmation, sending its SN as a
        // query parameter.
        btn(a, 0, tv_itst1_btn_1027bind).performClick();
        confirm();
        waitUntil(() -> backend.last("/app/my/terminal/unbind") != null);
        assertEquals("SN7", backend.last("/app/my/terminal/unbind").getRequestUrl().queryParameter("device_sn"));
    }

    @Test
    public void campaignDetail() {
        // One campaign with one period; the screen turns activityType and status into localized
        // labels and shows subActivityStatus SUCCESS as the period's status text.
        backend.ok("/app/my/terminal/pyp-activity", "{\"activityType\":\"DEPOSIT_PROMO_TASK\",\"status\":\"EFFECTED\",\"startTime\":\"2024-01-01\","
                + "\"endTime\":\"2024-06-30\",\"activityDvcSn\":\"SN8\",\"skipDates\":[],\"periodList\":[{\"periodNo\":1,\"subActivityStatus\":\"SUCCESS\","
                + "\"startTime\":\"2024-01-01\",\"endTime\":\"2024-01-31\",\"fulfillAmount\":\"100\",\"targetTradeDays\":20,\"referTradeDays\":21}]}");
        Active1027Activity a = Robolectric.buildActivity(Active1027Activity.class, new Intent().putExtra("sn", "SN8")).setup().get();
        waitUntil(() -> rows(a, rv_periods) == 1);
        assertEquals("SN8", backend.last("/app/my/terminal/pyp-activity").getRequestUrl().queryParameter("device_sn"));
        assertEquals("活动类型：先采后返类型活动", text(a, tv_type));
        assertEquals("活动状态：开启", text(a, tv_status));
        assertEquals("成功", ((TextView) row(a, rv_periods, 0).itemView.findViewById(tv_period_status)).getText().toString());
    }

    @Test
    public void addingTheN7CampaignDeviceSignsFirst() throws Exception {
        pref("POSITION", "3");
        // The device name is parsed with fastjson into the intent's data; this campaign name makes
        // the screen show the campaign section ll_active.
        com.hk.talrelin.bean.TerminalNameBean n7 = com.alibaba.fastjson.JSON.parseObject("{\"id\":\"12\",\"name\":\"支付宝N7（活动）\"}", com.hk.talrelin.bean.TerminalNameBean.class);
        AddTerminalEquipentChildFinalActivity add = Robolectric.buildActivity(AddTerminalEquipentChildFinalActivity.class, new Intent()
                .putExtra("data", n7).putExtra("type", "收银机").putExtra("deviceCategory", "1").putExtra("storeNum", "S1")).setup().get();
        assertTrue(shown(add, ll_active));
        // Choosing get_money_back and entering the SN makes the add post carry solution_id. The
        // signing request follows with a JSON device_sn, so both replies are queued in that order.
        add.findViewById(get_money_back).performClick();
        type(add, et_aatecgf_sn, "SN7");
        backend.ok("/app/my/terminal/add", null).ok("/app/my/terminal/pyp-sign", "{\"activity_info_url\":\"https://sign.example/7\"}");
        tap(add, tv_aatecgf_btn_enter);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().findViewById(goto_alipay) != null);
        assertTrue(form(backend.last("/app/my/terminal/add")).contains("solution_id=ISIS00825689"));
        assertTrue(backend.last("/app/my/terminal/pyp-sign").getBody().readUtf8().contains("\"device_sn\":\"SN7\""));
        // While the signing dialog is open no screen has started; only after it is dismissed does
        // the success toast appear and the store list start with the store number.
        assertNull(org.robolectric.Shadows.shadowOf(add).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        waitUntil(() -> "添加成功".equals(toast()));
        assertEquals("S1", started(add).getStringExtra("storeNum"));
    }

    @Test
    public void addThenEditTerminal() throws Exception {
        // POSITION "3" is set before the chain: categories, then names fetched with category_id in
        // the form, then the final screen showing the scan-code section for this name.
        pref("POSITION", "3");
        backend.ok("/app/my/terminal/categories", "[{\"id\":\"1\",\"name\":\"收银机\",\"desc\":\"台式\"}]");
        AddTerminalEquipmentActivity cats = Robolectric.buildActivity(AddTerminalEquipmentActivity.class, new Intent().putExtra("storeNum", "S1")).setup().get();
        waitUntil(() -> rows(cats, rv_aate) == 1);
        tapItem(cats, rv_aate, 0);
        backend.ok("/app/my/terminal/names", "[{\"id\":\"11\",\"name\":\"MDP860\"}]");
        AddTerminalEquipmentChildActivity names = Robolectric.buildActivity(AddTerminalEquipmentChildActivity.class, started(cats)).setup().get();
        waitUntil(() -> rows(names, rv_aatc) == 1);
        assertEquals("终端类型：收银机", text(names, tv_aatc_type));
        assertTrue(form(backend.last("/app/my/terminal/names")).contains("category_id=1"));
        tapItem(names, rv_aatc, 0);
        AddTerminalEquipentChildFinalActivity add = Robolectric.buildActivity(AddTerminalEquipentChildFinalActivity.class, started(names)).setup().get();
        assertEquals("收银机", text(add, tv_aatecgf_type));
        assertTrue(shown(add, ll_scan_code));
        // Submitting with an empty SN only shows the enter-SN prompt.
        tap(add, tv_aatecgf_btn_enter);
        assertEquals("请输入设备SN码", toast());
        type(add, et_aatecgf_sn, "SN9");
        type(add, et_aatecgf_remark, "前台");
        // The scan result handed back through receiveResult becomes pay_url in the add form.
        tap(add, scan_qr_img);
        org.robolectric.Shadows.shadowOf(add).receiveResult(started(add), android.app.Activity.RESULT_OK,
                new Intent().putExtra("codeResult", "https://pay.example/q"));
        backend.ok("/app/my/terminal/add", null);
        tap(add, tv_aatecgf_btn_enter);
        waitUntil(() -> "添加成功".equals(toast()));
        String body = form(backend.last("/app/my/terminal/add"));
        assertTrue(body, body.contains("device_category=1") && body.contains("device_id=11") && body.contains("device_sn=SN9")
                && body.contains("store_num=S1") && body.contains("pay_url=https://pay.example/q"));
        // After a successful add the screen opens the store device list with the same store
        // number.
        Intent back = started(add);
        assertEquals(TerminalStoreActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("S1", back.getStringExtra("storeNum"));

        backend.ok("/app/my/terminal/store-list", "[" + device("3", "收银机", "1", "BIND") + "]");
        TerminalStoreActivity list = Robolectric.buildActivity(TerminalStoreActivity.class, back).setup().get();
        waitUntil(() -> rows(list, rv_ats) == 1);
        // The update button opens the same final screen in edit mode, with the SN prefilled from
        // the device and the field disabled. Submitting posts to update with id, remarks and
        // status 1, then returns to the store list.
        btn(list, 0, tv_itst1_btn_update).performClick();
        AddTerminalEquipentChildFinalActivity edit = Robolectric.buildActivity(AddTerminalEquipentChildFinalActivity.class, started(list)).setup().get();
        assertEquals("SN3", text(edit, et_aatecgf_sn));
        assertFalse(edit.findViewById(et_aatecgf_sn).isEnabled());
        type(edit, et_aatecgf_remark, "后厨");
        backend.ok("/app/my/terminal/update", null);
        tap(edit, tv_aatecgf_btn_enter);
        waitUntil(() -> "修改成功".equals(toast()));
        body = form(backend.last("/app/my/terminal/update"));
        assertTrue(body, body.contains("id=3") && body.contains("remarks=后厨") && body.contains("status=1"));
        assertEquals("S1", started(edit).getStringExtra("storeNum"));
    }
}
