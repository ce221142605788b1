/*
 * Robolectric tests drive the store screens end to end: the paged store list, store detail, the
 * add/edit store form with its area picker, photo crop and map location, the manager, group and
 * leader pickers, group management, and Alipay shop sync. Each test queues replies on the mock
 * backend with backend.ok before the tap that triggers the request. It then checks the texts,
 * toasts and started screens, and the form or JSON body that was sent. Screens are built from the
 * intents the previous screen started, and results are carried back with result and deliver from
 * ScreenTest. pickArea and find locate the area picker's lists by the region alias they hold.
 */
package com.hk.talrelin.store;

import static com.hk.talrelin.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hk.talrelin.ui.activity.*;
import com.hk.talrelin.widget.NewAreaPickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.io.File;
import java.io.FileOutputStream;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class StoreTest extends ScreenTest {

    /**
     * One store-detail reply. It serves both as the query reply and as the dataJson extra that
     * opens the form in edit mode. Its empty group shows as unassigned, and its single picture
     * gives two photo rows, the picture plus the add cell.
     */
    static final String STORE = "{\"store_num\":\"S1\",\"store_name\":\"一店\",\"phone\":\"0571-1\",\"remark\":\"\","
            + "\"store_area\":{\"name\":[\"浙江\",\"杭州\",\"西湖\"],\"code\":[\"33\",\"3301\",\"330106\"]},\"store_address\":\"文三路1号\","
            + "\"staff_keeper\":{\"name\":\"张三\",\"code\":\"ST1\"},\"group_name\":{\"name\":\"\",\"code\":\"\"},"
            + "\"store_status\":{\"code\":\"1\",\"name\":\"正常\"},\"is_head\":\"0\",\"pic\":[\"http://img/1.jpg\"],"
            + "\"lat\":\"30.1\",\"lng\":\"120.1\",\"pay_is_service\":0,\"haima_switch\":\"off\"}";

    /**
     * Builds a list reply for the given stores, each with an empty staff_name that the list shows
     * as unassigned. For example, page(1, 2, "S1") gives
     * {"page":1,"total":2,"data":[{"store_num":"S1","store_name":"S1店",...}]}.
     */
    static String page(int page, int total, String... stores) {
        StringBuilder b = new StringBuilder();
        // A comma goes before every store but the first, since the builder is still empty for the
        // first one.
        for (String s : stores)
            b.append(b.length() == 0 ? "" : ",").append("{\"store_num\":\"").append(s).append("\",\"store_name\":\"").append(s)
                    .append("店\",\"staff_name\":\"\",\"store_area\":{\"name\":[\"浙江\",\"杭州\"]},\"store_status\":{\"code\":\"1\",\"name\":\"正常\"}}");
        return "{\"page\":" + page + ",\"total\":" + total + ",\"data\":[" + b + "]}";
    }

    @Test
    public void storeListPagesSearchesAndOpensDetail() {
        // Three list replies, used in request order: the first page, the second page for
        // load-more, then the search result.
        backend.ok("/app/my/store/list", page(1, 2, "S1")).ok("/app/my/store/list", page(2, 2, "S2"))
                .ok("/app/my/store/list", page(1, 1, "S2"));
        StoreManagementActivity a = Robolectric.buildActivity(StoreManagementActivity.class).setup().get();
        waitUntil(() -> rows(a, rv_asm) == 1);
        assertEquals("店长：暂未分配", ((android.widget.TextView) row(a, rv_asm, 0).itemView.findViewById(tv_ism_position)).getText().toString());
        // The method reference is retried until autoLoadMore reports that it started a load.
        waitUntil(((SmartRefreshLayout) a.findViewById(srl_asm))::autoLoadMore);
        waitUntil(() -> rows(a, rv_asm) == 2);
        // After load-more the list holds both stores, and the request asked for page 2.
        assertEquals("2", backend.last("/app/my/store/list").getRequestUrl().queryParameter("page"));

        // A search sends the text as store_name and restarts at page 1, replacing the rows rather
        // than appending to them, so the count goes back to 1.
        search(a, sv_asm, "S2");
        waitUntil(() -> rows(a, rv_asm) == 1);
        RecordedRequest r = backend.last("/app/my/store/list");
        assertEquals("S2", r.getRequestUrl().queryParameter("store_name"));
        assertEquals("1", r.getRequestUrl().queryParameter("page"));

        // The row's next button starts the detail screen with that row's store number.
        row(a, rv_asm, 0).itemView.findViewById(tv_ism_btn_next).performClick();
        Intent info = started(a);
        assertEquals(StoreInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("S2", info.getStringExtra("storeNum"));
    }

    @Test
    public void detailEditsStoreWithANewPhoto() throws Exception {
        backend.ok("/app/my/store/query", STORE);
        StoreInfoActivity info = Robolectric.buildActivity(StoreInfoActivity.class,
                new Intent().putExtra("storeNum", "S1").putExtra("storeName", "一店")).setup().get();
        // The edit button showing is the signal that the query reply has been bound to the views.
        waitUntil(() -> shown(info, tv_asti_btn_edit));
        assertEquals("S1", backend.last("/app/my/store/query").getRequestUrl().queryParameter("store_num"));
        assertEquals("门店区域：浙江-杭州-西湖", text(info, tv_asti_area));
        assertEquals("店长：张三", text(info, tv_asti_manager));
        assertEquals("所属分组：暂未分配", text(info, tv_asti_group));
        tap(info, tv_asti_btn_edit);
        // Robolectric does not launch started activities, so the form is built from the intent the
        // detail screen started.
        Intent edit = started(info);
        AddStoreActivity a = Robolectric.buildActivity(AddStoreActivity.class, edit).setup().get();
        assertEquals("修改门店信息", ((Toolbar) a.findViewById(tb_toolbar)).getTitle());
        assertEquals("一店", text(a, et_add_store_name));
        assertEquals("浙江-杭州-西湖", text(a, tv_add_store_area));
        // One stored picture plus the add cell.
        assertEquals(2, rows(a, rv_aas_photo));

        // a photo picked from the gallery goes through the crop screen
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real PNG is needed because the crop screen reads and rewrites the file.
            Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoCutActivity.startForResult(a, photo.getPath(), 1);
        // result checks that the crop screen was started for request code 1 and builds it from
        // that intent.
        PhotoCutActivity cut = result(a, PhotoCutActivity.class, 1);
        tap(cut, tv_apc_btn_enter);
        assertEquals(1, shadowOf(cut).getResultCode());
        // Confirming the crop returns result code 1 and an outPath whose file is not empty.
        assertTrue(new File(shadowOf(cut).getResultIntent().getStringExtra("outPath")).length() > 0);
        deliver(a, cut);
        // The new photo adds a row ahead of the add cell.
        assertEquals(3, rows(a, rv_aas_photo));

        // Saving uploads the new photo first, then posts the edit with the old URL and the
        // uploaded one. The null reply marks an empty success body.
        backend.ok("/app/common/public/upload", "[{\"code\":\"0\",\"url\":\"http://img/2.jpg\"}]").ok("/app/my/store/edit", null);
        tap(a, tv_aas_btn_enter);
        waitUntil(a::isFinishing);
        assertEquals("修改成功", toast());
        String body = form(backend.last("/app/my/store/edit"));
        assertTrue(body, body.contains("store_num=S1") && body.contains("staff_num=ST1") && body.contains("store_area[]=330106"));
        assertTrue(body, body.contains("pic[]=http://img/1.jpg") && body.contains("pic[]=http://img/2.jpg"));
        // In edit mode saving must never go to the add endpoint.
        assertNull(backend.last("/app/my/store/add"));
    }

    @Test
    public void addStoreChecksTheFormPicksAreaAndLocationThenAdds() throws Exception {
        // Granting location permission lets LocationActivity receive the simulated fix further
        // down.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AddStoreActivity a = Robolectric.buildActivity(AddStoreActivity.class).setup().get();
        assertEquals("添加门店", ((Toolbar) a.findViewById(tb_toolbar)).getTitle());
        // Picking a status clears the other options.
        tap(a, stv_add_store_not_open);
        tap(a, stv_add_store_normal);
        // The unselected colour on the first option shows that choosing another status deselected
        // it.
        assertEquals(Color.parseColor("#575757"), ((TextView) a.findViewById(stv_add_store_not_open)).getCurrentTextColor());
        // Validation reports one missing field per tap, in the order name, phone, then area.
        tap(a, tv_aas_btn_enter);
        assertEquals("请输入门店名称", toast());
        type(a, et_add_store_name, "新店");
        tap(a, tv_aas_btn_enter);
        assertEquals("请输入门店电话", toast());
        type(a, et_add_store_phone, "0571-2");
        tap(a, tv_aas_btn_enter);
        assertEquals("请选择门店区域", toast());

        // Five area replies: provinces when the picker opens, cities for the province, districts
        // for the city, then cities and districts again after the province is picked a second
        // time. Picking a district triggers no request.
        backend.ok("/app/common/region/area", "[{\"alias\":\"浙江省\",\"code\":\"33\"}]")
                .ok("/app/common/region/area", "[{\"alias\":\"杭州市\",\"code\":\"3301\"}]")
                .ok("/app/common/region/area", "[{\"alias\":\"西湖区\",\"code\":\"330106\"}]")
                .ok("/app/common/region/area", "[{\"alias\":\"杭州市\",\"code\":\"3301\"}]")
                .ok("/app/common/region/area", "[{\"alias\":\"西湖区\",\"code\":\"330106\"}]");
        tap(a, fl_add_store_btn_area);
        pickArea("浙江省");
        pickArea("杭州市");
        pickArea("西湖区");
        // Back on the city page, picking the province again rebuilds the pages after it.
        ViewPager pages = ShadowDialog.getLatestDialog().findViewById(com.hk.talrelin.R.id.viewpager);
        // The pager is moved back to the city page, and idle lets the move settle.
        pages.setCurrentItem(1, false);
        idle(100);
        // Picking the province builds a new adapter. Waiting for it to differ keeps the next pick
        // from hitting the old city list.
        PagerAdapter before = pages.getAdapter();
        pickArea("浙江省");
        waitUntil(() -> pages.getAdapter() != before);
        pickArea("杭州市");
        pickArea("西湖区");
        NewAreaPickerView picker = (NewAreaPickerView) ShadowDialog.getLatestDialog();
        // The picker's confirm button writes the chosen aliases to the form, joined by dashes.
        picker.findViewById(com.hk.talrelin.R.id.tv_btn).performClick();
        assertEquals("浙江省-杭州市-西湖区", text(a, tv_add_store_area));
        // reduce keeps the last area request. Its p_code of 3301 shows that the district list was
        // requested with the city code.
        assertEquals("3301", backend.requests().stream().filter(q -> q.getPath().startsWith("/app/common/region/area"))
                .reduce((x, y) -> y).get().getRequestUrl().queryParameter("p_code"));

        // The next missing field after the area is the map location.
        tap(a, tv_aas_btn_enter);
        assertEquals("请从地图选择位置", toast());
        tap(a, tv_aas_btn_address);
        // The address button starts LocationActivity for result with the form's location request
        // code.
        LocationActivity where = result(a, LocationActivity.class, AddStoreActivity.Companion.getADDRESS_LOCATION_CODE());
        // The reverse-geocoding reply is a bare JSON string holding the address.
        backend.ok("/broadcasting/v1/index/tmap/regeo", "\"杭州市西湖区文三路2号\"");
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // getBestProvider with enabledOnly set to true names a provider that can deliver the
        // simulated fix.
        Location here = new Location(lm.getBestProvider(new Criteria(), true));
        here.setLatitude(30.25);
        here.setLongitude(120.15);
        shadowOf(lm).simulateLocation(here);
        waitUntil(() -> text(where, tv_al_address).equals("杭州市西湖区文三路2号"));
        // Longitude comes first in lngAndLat, so 30.25 N, 120.15 E is sent as 120.15,30.25.
        assertEquals("120.15,30.25", backend.last("/broadcasting/v1/index/tmap/regeo").getRequestUrl().queryParameter("lngAndLat"));
        tap(where, tv_al_btn_enter);
        deliver(a, where);
        assertEquals("杭州市西湖区文三路2号", text(a, et_add_store_address));

        // Turning the service switch on makes a service staff name required. Turning it off again
        // lets the save go through with pay_is_service=0.
        tap(a, ivBtnSerSwitch);
        tap(a, tv_aas_btn_enter);
        assertEquals("请输入服务人员名称", toast());
        tap(a, ivBtnSerSwitch);

        backend.ok("/app/my/store/add", null);
        tap(a, tv_aas_btn_enter);
        waitUntil(a::isFinishing);
        assertEquals("添加成功", toast());
        // The add body has the map coordinates, status 1 from the status chosen earlier, and all
        // three area codes in pick order. It has no pic entries and makes no upload request
        // because no photo was added.
        String body = form(backend.last("/app/my/store/add"));
        assertTrue(body, body.contains("store_name=新店") && body.contains("lat=30.25") && body.contains("lng=120.15")
                && body.contains("store_status=1") && body.contains("pay_is_service=0"));
        assertTrue(body, body.contains("store_area[]=33&store_area[]=3301&store_area[]=330106") && !body.contains("pic[]"));
        assertNull(backend.last("/app/common/public/upload"));
    }

    @Test
    public void managerAndGroupComeFromTheirPickers() throws Exception {
        // The dataJson extra opens the form in edit mode, prefilled from STORE.
        AddStoreActivity a = Robolectric.buildActivity(AddStoreActivity.class, new Intent().putExtra("dataJson", STORE)).setup().get();
        backend.ok("/app/my/store/store-keeper", "[{\"staff_num\":\"ST2\",\"name\":\"李四\"}]");
        tap(a, fl_add_store_btn_manager);
        ChooseManageActivity m = result(a, ChooseManageActivity.class, ChooseManageActivity.REQUEST_CODE_CHOOSE_MANAGE);
        // A one-entry reply gives two rows, and position 1 is the replied staff member, as the
        // name checked after delivery shows.
        waitUntil(() -> rows(m, rv_acs) == 2);
        tapItem(m, rv_acs, 1);
        tap(m, tv_acs_btn_confirm);
        deliver(a, m);
        assertEquals("李四", text(a, tv_add_store_manageer));

        backend.ok("/app/my/store/group-list", "[{\"group_num\":\"G1\",\"group_name\":\"A组\"}]");
        tap(a, fl_add_store_btn_group);
        ChooseGroupActivity g = result(a, ChooseGroupActivity.class, AddStoreActivity.REQUEST_CODE_CHOOSE_GROUP);
        // The group picker follows the same pattern: one group replied, two rows, and position 1
        // selects it.
        waitUntil(() -> rows(g, rv_acs) == 2);
        tapItem(g, rv_acs, 1);
        tap(g, tv_acs_btn_confirm);
        deliver(a, g);
        assertEquals("A组", text(a, tv_add_store_group));

        backend.ok("/app/my/store/edit", null);
        tap(a, tv_aas_btn_enter);
        waitUntil(a::isFinishing);
        String body = form(backend.last("/app/my/store/edit"));
        // The edit body carries the codes picked in both screens.
        assertTrue(body, body.contains("staff_num=ST2") && body.contains("group_num=G1"));
    }

    @Test
    public void k12AsksForSchoolAndSceneThenSendsThem() throws Exception {
        AddStoreActivity a = Robolectric.buildActivity(AddStoreActivity.class, new Intent().putExtra("dataJson", STORE)).setup().get();
        // STORE has haima_switch off, so the school and scene fields start hidden.
        assertFalse(shown(a, fl_school_name) || shown(a, fl_store_scenes));
        tap(a, switch_k12);
        assertTrue(shown(a, fl_school_name) && shown(a, fl_school_id) && shown(a, fl_store_scenes));
        // With k12 on, the school name is required first, then the school ID.
        tap(a, tv_aas_btn_enter);
        assertEquals("请输入学校名称", toast());
        type(a, et_school_name, "一中");
        tap(a, tv_aas_btn_enter);
        assertEquals("请输入学校ID", toast());
        type(a, et_school_id, "K1");

        backend.ok("/app/my/store/scenes", "[{\"id\":\"SC1\",\"scene\":\"食堂\"}]");
        tap(a, fl_store_scenes);
        // dialog() throws until a list or question dialog is showing, so the catch turns that into
        // false and lets waitUntil keep polling.
        waitUntil(() -> { try { return dialog().getItems() != null; } catch (AssertionError e) { return false; } });
        choose("食堂");
        assertEquals("食堂", text(a, tv_store_scenes));
        backend.ok("/app/my/store/edit", null);
        tap(a, tv_aas_btn_enter);
        waitUntil(a::isFinishing);
        String body = form(backend.last("/app/my/store/edit"));
        // The body marks k12 as on and sends both the scene's id and its name.
        for (String f : new String[]{"haima_switch=on", "school_name=一中", "school_id=K1", "scene_id=SC1", "scene_name=食堂"})
            assertTrue(body, body.contains(f));
    }

    @Test
    public void photosStopAtFive() throws Exception {
        AddStoreActivity a = Robolectric.buildActivity(AddStoreActivity.class, new Intent().putExtra("dataJson", STORE)).setup().get();
        assertEquals(2, rows(a, rv_aas_photo));
        for (int i = 0; i < 4; i++) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cut" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            PhotoCutActivity.startForResult(a, photo.getPath(), 1);
            // Each result is handed straight to the form with code 1 and an outPath, skipping the
            // crop screen.
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 1, new Intent().putExtra("outPath", photo.getPath()));
        }
        // the fifth photo takes the place of the add button
        assertEquals(5, rows(a, rv_aas_photo));
        // One stored picture plus four new ones fill all five rows, and the last row is a photo
        // with its delete button showing.
        assertEquals(android.view.View.VISIBLE, row(a, rv_aas_photo, 4).itemView.findViewById(iv_isp_btn_delete).getVisibility());
    }

    /** Taps a region in the open area picker once its level has loaded. */
    static void pickArea(String alias) {
        // Each level loads from the backend, so this waits until some list in the picker holds the
        // alias.
        waitUntil(() -> find(alias) != null);
        RecyclerView rv = find(alias);
        BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Every position whose alias matches is clicked, since the loop does not stop at the first
        // match.
        for (int i = 0; i < ad.getData().size(); i++)
            if (((NewAreaPickerView.RegionBean) ad.getData().get(i)).getAlias().equals(alias)) ad.getOnItemClickListener().onItemClick(ad, rv, i);
    }

    /**
     * Returns null unless the latest dialog is a showing area picker. Otherwise it returns the
     * first RecyclerView in its view tree whose data holds the alias, casting every list's items
     * to RegionBean.
     */
    static RecyclerView find(String alias) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (!(d instanceof NewAreaPickerView) || !d.isShowing()) return null;
        for (RecyclerView rv : all(d.getWindow().getDecorView(), RecyclerView.class))
            for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData())
                if (((NewAreaPickerView.RegionBean) o).getAlias().equals(alias)) return rv;
        return null;
    }

    @Test
    public void groupsAreListedEditedAndAdded() throws Exception {
        // One group whose leader is shown on its row.
        backend.ok("/app/my/store-group/list", "{\"page\":1,\"total\":1,\"data\":[{\"group_name\":{\"name\":\"A组\",\"code\":\"G1\"},\"leader\":{\"name\":\"李四\",\"code\":\"L1\"}}]}");
        GroupManagementActivity list = Robolectric.buildActivity(GroupManagementActivity.class).setup().get();
        waitUntil(() -> rows(list, rv_asm) == 1);
        assertEquals("组长：李四", ((android.widget.TextView) row(list, rv_asm, 0).itemView.findViewById(tv_igm_leader)).getText().toString());
        // Tapping the row opens the group form in edit mode, filled from that group and labelled
        // for a change.
        row(list, rv_asm, 0).itemView.performClick();
        AddGroupActivity edit = Robolectric.buildActivity(AddGroupActivity.class, started(list)).setup().get();
        assertEquals("A组", text(edit, et_adg_name));
        assertEquals("确认修改", text(edit, tv_aag_btn_enter));
        type(edit, et_adg_name, "B组");
        backend.ok("/app/my/store-group/group-leader-list", "[{\"staff_num\":\"L2\",\"name\":\"王五\"}]");
        tap(edit, fl_adg_btn_leader);
        // The leader picker follows the same pattern: one replied leader at position 1 of two
        // rows.
        ChooseLeaderActivity leader = result(edit, ChooseLeaderActivity.class, ChooseLeaderActivity.REQUEST_CODE_CHOOSE_LEADER);
        waitUntil(() -> rows(leader, rv_acs) == 2);
        tapItem(leader, rv_acs, 1);
        tap(leader, tv_acs_btn_confirm);
        deliver(edit, leader);
        assertEquals("王五", text(edit, tv_adg_leader));
        backend.ok("/app/my/store-group/edit", null);
        tap(edit, tv_aag_btn_enter);
        waitUntil(edit::isFinishing);
        // The exact body fixes both the field order and the group number kept from the list row.
        assertEquals("group_num=G1&group_name=B组&staff_num=L2", form(backend.last("/app/my/store-group/edit")));

        // The list's enter button opens the same form in add mode, where an empty name is refused.
        tap(list, tv_asm_btn_enter);
        AddGroupActivity add = Robolectric.buildActivity(AddGroupActivity.class, started(list)).setup().get();
        tap(add, tv_aag_btn_enter);
        assertEquals("请输入分组名称", toast());
        type(add, et_adg_name, "C组");
        backend.ok("/app/my/store-group/add", null);
        tap(add, tv_aag_btn_enter);
        waitUntil(add::isFinishing);
        // No leader was picked, so staff_num is sent with an empty value.
        assertEquals("group_name=C组&staff_num=", form(backend.last("/app/my/store-group/add")));
    }

    @Test
    public void aliSyncButtonFollowsTheStatus() throws Exception {
        // Shop-info reply with status 0, which leaves the button offering to sync.
        backend.ok("/app/alipay/shop-info", "{\"params\":{\"store_name\":\"一店\",\"store_area\":[\"33\",\"3301\"],\"store_area_name\":[\"浙江\",\"杭州\"],"
                + "\"store_address\":\"文三路1号\",\"phone\":\"0571-1\",\"shop_category\":\"C1\",\"shop_category_name\":\"餐饮\",\"status\":\"0\"},"
                + "\"category\":[{\"code\":\"C1\",\"name\":\"餐饮\"}]}");
        AliSyncActivity a = Robolectric.buildActivity(AliSyncActivity.class, new Intent().putExtra("storeNum", "S1")).setup().get();
        waitUntil(() -> text(a, etName).equals("一店"));
        assertEquals("确认同步", text(a, tvSubmit));
        // A sync reply with status 99 switches the button to clearing and shows the approved
        // status.
        backend.ok("/app/alipay/shop", "{\"status\":\"99\"}");
        tap(a, tvSubmit);
        waitUntil(() -> text(a, tvSubmit).equals("清除同步记录"));
        assertEquals("审核结果：审核通过", text(a, tvStatus));
        // The sync sends a JSON body, not a form, carrying the area code array and the category
        // code.
        String sent = backend.last("/app/alipay/shop").getBody().readUtf8();
        assertTrue(sent, sent.contains("\"store_area\":[\"33\",\"3301\"]") && sent.contains("\"shop_category\":\"C1\""));

        // The same button is tapped again, and a tap within a second of the last would be dropped.
        later();
        backend.ok("/app/alipay/shop-close", null);
        tap(a, tvSubmit);
        // Clearing asks for confirmation first. Confirming posts shop-close with the store number
        // and returns the button to sync.
        confirm();
        waitUntil(() -> text(a, tvSubmit).equals("确认同步"));
        assertEquals("S1", backend.last("/app/alipay/shop-close").getRequestUrl().queryParameter("store_num"));
    }
}
