/*
 * Robolectric tests for the staff screens: the paged, searchable staff list, the detail screen and
 * its edit form, and the add form whose sections and posted fields follow the chosen position.
 * They also cover the store, group and franchisee-group pickers and the handover settlement and
 * record screens. Each test queues backend replies for the paths a screen calls, builds the
 * activity, waits for rows or texts to appear, then drives taps and typing. The checks cover both
 * the views and the query or form of the last request to a path, so each test proves what was sent
 * as well as what was shown. cell and cellShown read one child view of a list row through the
 * inherited row helper.
 */
package com.hk.talrelin.staff;

import static com.hk.talrelin.R.id.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.hk.talrelin.store.ScreenTest;
import com.hk.talrelin.ui.activity.*;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import okhttp3.HttpUrl;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StaffTest extends ScreenTest {

    /**
     * Reply for /app/my/staff/query in the edit test. Its codes (position 1, store S1, refund 1,
     * status 1, payment_authority 1) and its account reappear in the expected edit body below, so
     * a change here must be matched there.
     */
    static final String STAFF = "{\"staff_num\":\"ST1\",\"name\":\"张三\",\"position\":{\"code\":\"1\",\"name\":\"店长\"},"
            + "\"account_mobile\":\"zs0001\",\"create_at\":\"2024-01-01\",\"store\":{\"code\":\"S1\",\"name\":\"一店\"},"
            + "\"refund_authority\":{\"code\":\"1\",\"name\":\"可以退款\"},\"status\":{\"code\":\"1\",\"name\":\"正常\"},\"pwd\":\"123456\","
            + "\"terminal_authority\":0,\"timecard_authority\":0,\"payment_authority\":1,\"pc_login_authority\":0}";

    /**
     * Casts the found view to TextView, so the id must name a text view in the row layout or the
     * cast fails the test; callers wait for the row count first so the row exists.
     */
    static String cell(Activity a, int list, int position, int id) {
        return ((TextView) row(a, list, position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts as shown; GONE and INVISIBLE both give false.
     */
    static boolean cellShown(Activity a, int list, int position, int id) {
        return row(a, list, position).itemView.findViewById(id).getVisibility() == android.view.View.VISIBLE;
    }

    @Test
    public void staffListSearchesPagesAndOpensDetail() throws Exception {
        // Three replies for one list path, which the test relies on being used in order: page 1
        // with two rows and total 3, then a failure envelope with code 500000, then page 2 with
        // one row. Since total is 3 and only two rows arrive, the list still offers load-more.
        backend.ok("/app/my/staff/new-list", "{\"page\":1,\"total\":3,\"list\":["
                + "{\"name\":\"张三\",\"staff_num\":\"ST1\",\"username\":\"zs0001\",\"position\":\"1\",\"position_desc\":\"店长\",\"status\":\"1\",\"store\":{\"store_name\":\"一店\"}},"
                + "{\"name\":\"老王\",\"staff_num\":\"ST2\",\"username\":\"lw0001\",\"position\":\"4\",\"position_desc\":\"老板\",\"status\":\"0\"}]}")
                .envelope("/app/my/staff/new-list", "500000", "服务繁忙", null)
                .ok("/app/my/staff/new-list", "{\"page\":2,\"total\":3,\"list\":[{\"name\":\"李四\",\"staff_num\":\"ST3\",\"position\":\"3\",\"status\":\"1\",\"group\":{\"group_name\":\"A组\"}}]}");
        StaffManagementActivity a = Robolectric.buildActivity(StaffManagementActivity.class).setup().get();
        waitUntil(() -> rows(a, rv_asm) == 2);
        // The page size sent is 20 even though the reply held two rows.
        assertEquals("20", backend.last("/app/my/staff/new-list").getRequestUrl().queryParameter("size"));
        assertEquals("所属门店：一店", cell(a, rv_asm, 0, tv_ism_ascription));
        // The first row has a store, so its ascription line shows; the second has neither store
        // nor group, so the same view is hidden there.
        assertTrue(cellShown(a, rv_asm, 0, tv_ism_ascription));
        assertFalse(cellShown(a, rv_asm, 1, tv_ism_ascription));
        // The second row's status "0" is shown as 停止使用.
        assertEquals("停止使用", cell(a, rv_asm, 1, tv_ism_status));

        // The first load-more fails; the retry asks for the same page again.
        waitUntil(((SmartRefreshLayout) a.findViewById(srl_asm))::autoLoadMore);
        // Counting list requests by path prefix: a count of two means the first load and the
        // failed load-more have both gone out, so the next autoLoadMore is the retry rather than a
        // call racing the first.
        waitUntil(() -> backend.requests().stream().filter(r -> r.getPath().startsWith("/app/my/staff/new-list")).count() == 2);
        waitUntil(((SmartRefreshLayout) a.findViewById(srl_asm))::autoLoadMore);
        waitUntil(() -> rows(a, rv_asm) == 3);
        // The third row carries a group and no store, so the ascription line switches to the group
        // label.
        assertEquals("所属分组：A组", cell(a, rv_asm, 2, tv_ism_ascription));
        // page=2 on the retry shows the failed load did not advance the page number.
        assertEquals("2", backend.last("/app/my/staff/new-list").getRequestUrl().queryParameter("page"));

        // Picking the store-name search type and searching restarts paging. The wait keys on
        // page=1 because the request before it asked for page 2.
        tap(a, tvSearchType);
        choose("门店名称");
        type(a, etSearch, "一店");
        tap(a, ivSearch);
        waitUntil(() -> "1".equals(backend.last("/app/my/staff/new-list").getRequestUrl().queryParameter("page")));
        HttpUrl url = backend.last("/app/my/staff/new-list").getRequestUrl();
        // The chosen label 门店名称 goes out as search_type store_name, with the typed text as
        // keyword.
        assertEquals("store_name", url.queryParameter("search_type"));
        assertEquals("一店", url.queryParameter("keyword"));

        tap(a, iv_asm_add);
        assertEquals(AddStaffActivity.class.getName(), started(a).getComponent().getClassName());
        // A row tap opens the detail screen with that row's staff_num as the staffNum extra.
        row(a, rv_asm, 0).itemView.performClick();
        Intent info = started(a);
        assertEquals(StaffInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("ST1", info.getStringExtra("staffNum"));
    }

    @Test
    public void detailOpensTheEditFormWhichSendsAnEdit() throws Exception {
        backend.ok("/app/my/staff/query", STAFF);
        // Built with the same extras a row tap sends.
        StaffInfoActivity info = Robolectric.buildActivity(StaffInfoActivity.class,
                new Intent().putExtra("staffName", "张三").putExtra("staffNum", "ST1")).setup().get();
        // Waiting on the store text ensures the query reply has been applied before the other
        // fields are read.
        waitUntil(() -> text(info, tv_asi_staff_store).equals("一店"));
        assertEquals("店长", text(info, tv_asi_staff_position));
        assertEquals("zs0001", text(info, tv_asi_staff_phone));
        assertTrue(shown(info, ll_asi_staff_permission));
        tap(info, iv_toolbar_right_btn);
        // The edit form is built from the Intent the detail screen started, so it opens in edit
        // mode with the title 编辑员工.
        AddStaffActivity edit = Robolectric.buildActivity(AddStaffActivity.class, started(info)).setup().get();
        assertEquals("编辑员工", ((Toolbar) edit.findViewById(tb_toolbar)).getTitle());
        // In edit mode the account field is locked. For this position the store row shows while
        // the equipment section stays hidden.
        assertFalse(edit.findViewById(et_aas_phone).isEnabled());
        assertTrue(shown(edit, ll_aas_store));
        assertFalse(shown(edit, equipmentView));
        type(edit, et_aas_name, "张三丰");
        // Queued only after the form is open, with no data in the reply.
        backend.ok("/app/my/staff/edit", null);
        tap(edit, tv_aas_btn_enter);
        waitUntil(edit::isFinishing);
        assertEquals("修改成功", toast());
        String body = form(backend.last("/app/my/staff/edit"));
        // Only the name was typed; every other expected field comes from STAFF, so the form posts
        // the whole record, not just the change.
        for (String f : new String[]{"staff_num=ST1", "name=张三丰", "account_mobile=zs0001", "position=1", "store_num=S1", "status=1", "refund_authority=1", "payment_authority=1"})
            assertTrue(body, body.contains(f));
        assertNull(backend.last("/app/my/staff/add"));
    }

    @Test
    public void addFormFollowsThePositionAndChecksInput() throws Exception {
        // Built without extras, the form is in add mode with no position, so the store, group and
        // equipment sections all start hidden.
        AddStaffActivity a = Robolectric.buildActivity(AddStaffActivity.class).setup().get();
        assertEquals("添加员工", ((Toolbar) a.findViewById(tb_toolbar)).getTitle());
        assertFalse(shown(a, ll_aas_store) || shown(a, ll_aas_group) || shown(a, equipmentView));
        tap(a, fl_aas_btn_position);
        assertEquals("[店长, 店员, 组长, 老板]", dialog().getItems().toString());
        choose("组长");
        // 组长 reveals the group, equipment, system login and collection sections but not store;
        // switching to 店员 below swaps group and equipment for store.
        assertTrue(shown(a, ll_aas_group) && shown(a, equipmentView) && shown(a, systemLoginView) && shown(a, collectionView));
        assertFalse(shown(a, ll_aas_store));
        later();
        tap(a, fl_aas_btn_position);
        choose("店员");
        assertTrue(shown(a, ll_aas_store) && shown(a, collectionView));
        assertFalse(shown(a, ll_aas_group) || shown(a, equipmentView));

        // One store in the reply, yet the picker shows two rows, so that store sits at index 1.
        backend.ok("/app/my/staff/store", "[{\"store_num\":\"S1\",\"store_name\":\"一店\"}]");
        tap(a, fl_aas_btn_store);
        ChooseStoreActivity store = result(a, ChooseStoreActivity.class, ChooseStoreActivity.REQUEST_CODE);
        waitUntil(() -> rows(store, rv_acs) == 2);
        // The picker asks for stores of position 2, the code the 店员 choice is posted with below.
        assertEquals("2", backend.last("/app/my/staff/store").getRequestUrl().queryParameter("position"));
        tapItem(store, rv_acs, 1);
        tap(store, tv_acs_btn_confirm);
        deliver(a, store);
        assertEquals("一店", text(a, tv_aas_store));

        // Validation runs name, then account, then password, each stopping at its toast before any
        // request. "xl01" has 4 characters against a minimum of 6, and "123" has 3 against 6.
        tap(a, tv_aas_btn_enter);
        assertEquals("请输入姓名", toast());
        type(a, et_aas_name, "小李");
        type(a, et_aas_phone, "xl01");
        later();
        tap(a, tv_aas_btn_enter);
        assertEquals("账号必须大于等于6个字符，字母、数字、邮箱皆可", toast());
        type(a, et_aas_phone, "xl0001");
        type(a, et_aas_pwd, "123");
        later();
        tap(a, tv_aas_btn_enter);
        assertEquals("密码位数不能小于6位", toast());
        type(a, et_aas_pwd, "123456");
        backend.ok("/app/my/staff/add", null);
        later();
        tap(a, tv_aas_btn_enter);
        waitUntil(a::isFinishing);
        assertEquals("添加成功", toast());
        String body = form(backend.last("/app/my/staff/add"));
        // refund_authority is 0 for a new staff member, whereas in the edit test it came from the
        // server.
        for (String f : new String[]{"position=2", "store_num=S1", "status=1", "account_mobile=xl0001", "refund_authority=0"})
            assertTrue(body, body.contains(f));
    }

    @Test
    public void groupLeaderGetsAGroupFromThePicker() throws Exception {
        AddStaffActivity a = Robolectric.buildActivity(AddStaffActivity.class).setup().get();
        tap(a, fl_aas_btn_position);
        choose("组长");
        backend.ok("/app/my/staff/group", "[{\"group_num\":\"G1\",\"group_name\":\"A组\"}]");
        tap(a, fl_aas_btn_group);
        // The group picker answers on REQUEST_CODE_CHOOSE_GROUP. As with stores, one group gives
        // two rows, so it is at index 1.
        ChooseGroupActivity pick = result(a, ChooseGroupActivity.class, AddStaffActivity.REQUEST_CODE_CHOOSE_GROUP);
        waitUntil(() -> rows(pick, rv_acs) == 2);
        tapItem(pick, rv_acs, 1);
        tap(pick, tv_acs_btn_confirm);
        deliver(a, pick);
        assertEquals("A组", text(a, tv_aas_group));

        type(a, et_aas_name, "小吴");
        type(a, et_aas_phone, "xw0001");
        type(a, et_aas_pwd, "123456");
        backend.ok("/app/my/staff/add", null);
        tap(a, tv_aas_btn_enter);
        waitUntil(a::isFinishing);
        String body = form(backend.last("/app/my/staff/add"));
        // 组长 posts position=3, with the picked group's group_num sent as store_group_num.
        assertTrue(body, body.contains("position=3") && body.contains("store_group_num=G1"));
    }

    @Test
    public void franchiseeLeaderGetsAGroupFromThePicker() throws Exception {
        // FRANCHISEE=1 must be in the spUtils preferences before the form is built for the 综合体组长
        // option to be offered.
        RuntimeEnvironment.getApplication().getSharedPreferences("spUtils", 0).edit().putInt("FRANCHISEE", 1).commit();
        AddStaffActivity a = Robolectric.buildActivity(AddStaffActivity.class).setup().get();
        tap(a, fl_aas_btn_position);
        choose("综合体组长");
        assertTrue(shown(a, ll_aas_franchisee_group));
        // That position shows the franchisee group row and hides the refund section.
        assertFalse(shown(a, refundView));
        backend.ok("/merchant/franchisee-group/group-list", "{\"list\":[{\"id\":\"F1\",\"name\":\"万达综合体\"}],\"total\":1,\"page\":1}");
        tap(a, fl_aas_btnfranchisee__group);
        ChooseFranchiseeGroupActivity pick = result(a, ChooseFranchiseeGroupActivity.class, AddStaffActivity.REQUEST_CODE_CHOOSE_FRANCHISEE_GROUP);
        // This picker lists one row per item, so the single franchisee group is at index 0.
        waitUntil(() -> rows(pick, rv_acs) == 1);
        tapItem(pick, rv_acs, 0);
        tap(pick, tv_acs_btn_confirm);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(pick).getResultCode());
        deliver(a, pick);
        assertEquals("万达综合体", text(a, tv_aas_franchisee_group));

        type(a, et_aas_name, "小周");
        type(a, et_aas_phone, "xz0001");
        type(a, et_aas_pwd, "123456");
        backend.ok("/app/my/staff/add", null);
        tap(a, tv_aas_btn_enter);
        waitUntil(a::isFinishing);
        String body = form(backend.last("/app/my/staff/add"));
        // The picked item's id goes out as franchisee_group_id, with position=7.
        assertTrue(body, body.contains("position=7") && body.contains("franchisee_group_id=F1"));
    }

    @Test
    public void handoverShowsTheShiftAndHandsOver() throws Exception {
        // Two replies for the current-shift path. Error envelope 300001 goes to a first screen,
        // which toasts its message; the shift data goes to a second, fresh screen.
        backend.envelope("/app/shift-record/current", "300001", "当前未上班", null)
                .ok("/app/shift-record/current", "{\"staff_name\":\"张三\",\"store_name\":\"一店\",\"start_at\":\"08:00\",\"count\":3,\"amount\":\"66.00\"}");
        // This instance is not kept; it only consumes the error reply.
        Robolectric.buildActivity(HandoverSettlementActivity.class).setup();
        waitUntil(() -> "当前未上班".equals(toast()));
        HandoverSettlementActivity a = Robolectric.buildActivity(HandoverSettlementActivity.class).setup().get();
        // Amount and start time are shown behind the prefixes 交易金额： and 上班时间：.
        waitUntil(() -> text(a, tv_ahs_amount).equals("交易金额：66.00"));
        assertEquals("上班时间：08:00", text(a, tv_ahs_start));
        backend.ok("/app/shift-record/off-work", "{}");
        tap(a, tv_ahs_btn_enter);
        // The handover asks for confirmation before off-work is posted; the screen then closes
        // with 交班成功.
        confirm();
        waitUntil(a::isFinishing);
        assertEquals("交班成功", toast());
        assertEquals("POST", backend.last("/app/shift-record/off-work").getMethod());
    }

    @Test
    public void handoverRecordsPage() {
        // Two pages of one record each with total 2, so a single load-more brings the list to its
        // total.
        backend.ok("/app/shift-record/records", "{\"total\":2,\"data\":[{\"staff_name\":\"张三\",\"store_name\":\"一店\",\"start_at\":\"08:00\",\"end_at\":\"17:00\",\"amount\":\"66.00\"}]}")
                .ok("/app/shift-record/records", "{\"total\":2,\"data\":[{\"staff_name\":\"李四\",\"store_name\":\"二店\",\"start_at\":\"09:00\",\"end_at\":\"18:00\",\"amount\":\"8.00\"}]}");
        HandoverRecordActivity a = Robolectric.buildActivity(HandoverRecordActivity.class).setup().get();
        waitUntil(() -> rows(a, rv_ahr) == 1);
        // Name and store combine as name（store）, and start and end times join with " ~ ".
        assertEquals("张三（一店）", cell(a, rv_ahr, 0, tv_ihr_name));
        assertEquals("08:00 ~ 17:00", cell(a, rv_ahr, 0, tv_ihr_time));
        waitUntil(((SmartRefreshLayout) a.findViewById(srl_ahr))::autoLoadMore);
        waitUntil(() -> rows(a, rv_ahr) == 2);
        HttpUrl url = backend.last("/app/shift-record/records").getRequestUrl();
        // The load-more asks for page 2 with the same page size of 20 as the staff list.
        assertEquals("2", url.queryParameter("page"));
        assertEquals("20", url.queryParameter("size"));
    }
}
