/*
 * Robolectric tests for the main screen and its four bottom tabs. They cover tab titles, the
 * version check with its update dialog or forced logout, the notification prompt, and home figures
 * with store picking. Also tested are the collect flow, gated by work status, camera permission
 * and payment authority, banner and notice links, and the menus each role sees on the manage and
 * mine tabs. main(role) seeds the spUtils preferences, queues the home tab's replies, then builds
 * MainNewActivity. tab, frag, v, t, menu and tapMenu read whichever fragment the NavHostFragment
 * shows at that moment. Since a and controller are replaced on each main call, tests calling it
 * more than once read the newest screen.
 */
package com.hk.talrelin.start;

import static com.hk.talrelin.R.id.*;
import static com.hk.talrelin.start.StartTest.sp;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hk.talrelin.bean.HomeMenuBean;
import com.hk.talrelin.push.VoiceService;
import com.hk.talrelin.store.ScreenTest;
import com.hk.talrelin.ui.activity.*;
import com.hk.talrelin.ui.fragment.*;
import com.hk.talrelin.widget.ChangePwdDialog;
import com.hk.talrelin.widget.UpdateVersionDialog;
import java.util.ArrayList;
import java.util.List;
import com.afollestad.materialdialogs.MaterialDialog;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends ScreenTest {

    /**
     * Set by main and replaced on each call.
     */
    MainNewActivity a;
    ActivityController<MainNewActivity> controller;

    /** The main screen as a user of the role reaches it, with the home tab's replies. */
    MainNewActivity main(String role) {
        // 41005 is the VERSION_CODE a completed login writes in StartTest; the logout test lowers
        // it to 41004, after which the screen clears the token. POSITION holds the role string.
        sp().edit().putInt("VERSION_CODE", 41005).putString("TOKEN", "TK").putString("POSITION", role)
                .putString("STORE_NAME", "一店").putString("STORE_NUM", "S1").putString("MERCHANT_NUM", "M1").commit();
        // Default home tab replies. A test needing a different first reply for one of these paths
        // queues it before calling main, relying on replies being used in the order queued.
        backend.ok("/app/order/order/today", "{\"real_amount\":\"12.50\",\"coustomer_count\":3,\"deal_count\":4}")
                .ok("/app/notice/number", "{\"number\":2}").ok("/app/shift-record/work-status", "{\"status\":0}")
                .ok("/app/order/order/store-list", "[{\"store_name\":\"二店\",\"store_num\":\"S2\"}]")
                .ok("/app/order/order/index", "{\"page\":\"1\",\"result\":[{\"data\":[{\"order_no\":\"O1\",\"type\":\"1\",\"store_name\":\"一店\",\"deal_amount\":\"5.00\"}]}]}")
                .ok("/web/eachend/public/baner-carousel", "[]");
        controller = Robolectric.buildActivity(MainNewActivity.class).setup();
        a = controller.get();
        idle(100);
        return a;
    }

    /**
     * Selecting the bottom item swaps the NavHostFragment destination. The idle comes before the
     * new fragment is read.
     */
    Fragment tab(int id) {
        ((BottomNavigationView) a.findViewById(bnv_main)).setSelectedItemId(id);
        idle(100);
        return frag();
    }

    Fragment frag() {
        // The child manager's primary navigation fragment is the destination currently shown, so
        // this follows both tab switches and navigate calls.
        return ((NavHostFragment) a.getSupportFragmentManager().findFragmentById(nav_host)).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    View v(int id) {
        // requireView throws if the fragment has no view yet.
        return frag().requireView().findViewById(id);
    }

    String t(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    List<String> menu(int list) {
        List<String> out = new ArrayList<>();
        // Each adapter item is cast to HomeMenuBean and its text kept in adapter order, so the
        // list assertions check order as well as content.
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) v(list)).getAdapter()).getData()) out.add(((HomeMenuBean) o).getText());
        return out;
    }

    void tapMenu(int list, String label) {
        BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) ((RecyclerView) v(list)).getAdapter();
        // Fires the adapter's click listener directly with the label's index in the current data;
        // a label not in the list gives index -1.
        ad.getOnItemClickListener().onItemClick(ad, v(list), menu(list).indexOf(label));
    }

    @Test
    public void mainScreenHostsFourTabsAndDoesItsDuties() throws Exception {
        // ISV_SHORT_NAME becomes the first tab's title.
        sp().edit().putString("ISV_SHORT_NAME", "青禾云").commit();
        backend.ok("/app/auth/push-object", "{}").ok("/app/auth/user-info", "{\"payment_authority\":0}")
                .ok("/app/common/version/version-check", "{\"and_version\":\"9.0.0\",\"update_flag\":\"1\",\"update_desc\":\"修复问题\"}");
        main("1");
        BottomNavigationView nav = a.findViewById(bnv_main);
        assertEquals("青禾云 数字经营 学院 我的", nav.getMenu().getItem(0).getTitle() + " " + nav.getMenu().getItem(1).getTitle()
                + " " + nav.getMenu().getItem(2).getTitle() + " " + nav.getMenu().getItem(3).getTitle());
        assertTrue(frag() instanceof HomeNewFragment);
        // The user-info reply's payment_authority is stored as PAYMENT_AUTHORITY, the key the
        // collect test sets directly.
        waitUntil(() -> sp().getInt("PAYMENT_AUTHORITY", -1) == 0);
        // The push registration body is JSON carrying MERCHANT_NUM from the preferences.
        assertTrue(form(backend.last("/app/auth/push-object")).contains("\"merchant_num\":\"M1\""));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        Dialog up = ShadowDialog.getLatestDialog();
        assertEquals("V9.0.0", ((TextView) up.findViewById(tv_duv_version)).getText().toString());
        // update_flag "1" hides the cancel button, so this update cannot be dismissed; the version
        // is shown with a V prefix.
        assertEquals(View.GONE, up.findViewById(tv_duv_cancel).getVisibility());
        // Opening the main screen also starts VoiceService.
        assertEquals(VoiceService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(tab(nav_school) instanceof SchoolFragment);
        assertTrue(tab(nav_mine) instanceof MineNewFragment);
        assertEquals(nav_mine, nav.getSelectedItemId());
    }

    @Test
    public void updateStartsTheDownloadAndInstallsTheApkThroughTheFileProvider() throws Exception {
        backend.ok("/app/common/version/version-check", "{\"and_version\":\"9.0.0\",\"update_flag\":\"0\",\"android_url\":\"https://dl.example/a.apk\"}");
        main("1");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        Dialog up = ShadowDialog.getLatestDialog();
        later();
        // Tapping update stores the new version as NEW_VERSION and shows the progress view.
        up.findViewById(tv_duv_update).performClick();
        assertEquals("9.0.0", sp().getString("NEW_VERSION", null));
        assertEquals(View.VISIBLE, up.findViewById(progress).getVisibility());
        // Aria's download runs nowhere under Robolectric: hand its finished file to the install step as taskComplete does
        java.io.File apk = new java.io.File(a.getExternalFilesDir("apk"), "laicaitong-9.0.0.apk");
        // The apk must exist in the external apk folder before install is handed it.
        assertTrue(apk.createNewFile());
        UpdateVersionDialog.Companion.install(apk, a);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // install starts an activity with the package-archive type and a content URI under the
        // app's FileProvider authority.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.hk.talrelin.provider.FileProvider", install.getData().getAuthority());
    }

    @Test
    public void mainScreenLogsOutOldVersionsAndAsksForNotifications() {
        backend.ok("/app/common/version/version-check", "{\"and_version\":\"4.1.5\",\"update_flag\":\"0\"}");
        // With notifications off, the screen asks about them first; confirming opens the app's
        // notification settings.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
        main("1");
        confirm();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        idle(500);
        // With this version reply no update dialog follows, even after further idling.
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);

        // Dropping the stored VERSION_CODE to 41004 and opening the main screen again removes
        // TOKEN and routes to login.
        sp().edit().putInt("VERSION_CODE", 41004).commit();
        Robolectric.buildActivity(MainNewActivity.class).setup();
        assertFalse(sp().contains("TOKEN"));
        assertEquals(LoginNewActivity.class.getName(), StartTest.next());
    }

    @Test
    public void homeShowsTodayOrdersAndStorePicking() throws Exception {
        // NEED_CHANGE_PWD set before launch makes the main screen show ChangePwdDialog.
        sp().edit().putBoolean("NEED_CHANGE_PWD", true).commit();
        // For role "3" the work status is hidden and the store reads 全部门店 and can be changed.
        // Collecting is refused with a dialog.
        main("3");
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ChangePwdDialog && d.isShowing()));
        waitUntil(() -> t(income).equals("12.50"));
        assertEquals("3", t(people_count));
        waitUntil(() -> t(notice_count).equals("2"));
        assertEquals(View.GONE, v(work).getVisibility());
        assertEquals("全部门店", t(store));
        RecyclerView orders = (RecyclerView) v(order_recyclerview);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().size() == 1);
        ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getOnItemClickListener().onItemClick((BaseQuickAdapter) orders.getAdapter(), orders, 0);
        // An order of type "1" opens TransactionDetailActivity with orderType cash.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(TransactionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("cash", detail.getStringExtra("orderType"));

        // The picker lists the store-list reply. Picking 二店 updates the label and reloads today's
        // figures with store_num S2.
        v(store).performClick();
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getItems() != null));
        choose("二店");
        assertEquals("二店", t(store));
        waitUntil(() -> "S2".equals(backend.last("/app/order/order/today").getRequestUrl().queryParameter("store_num")));
        later();
        v(collection_btn).performClick();
        assertTrue(dialog().getContentView().getText().toString().startsWith("组长账号登录不能收款"));
    }

    @Test
    public void collectingNeedsWorkPermissionAndAuthority() throws Exception {
        // For role "1", work-status 0 shows 未上班, and the store is fixed to the user's own with its
        // picker disabled.
        main("1");
        waitUntil(() -> t(work).equals("未上班"));
        assertEquals("一店", t(store));
        assertFalse(v(store).isEnabled());
        backend.ok("/app/shift-record/on-work", "{}");
        // Collecting while off work asks to start work; confirming posts on-work and the label
        // turns to 上班中.
        v(collection_btn).performClick();
        confirm();
        waitUntil(() -> t(work).equals("上班中"));
        later();
        v(work).performClick();
        assertEquals(HandoverSettlementActivity.class.getName(), StartTest.next());
        // Camera permission is granted so later taps reach the authority check, which follows
        // PAYMENT_AUTHORITY as changed between taps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        sp().edit().putInt("PAYMENT_AUTHORITY", 0).commit();
        later();
        v(collection_btn).performClick();
        // This refusal is read with bToast, not toast.
        waitUntil(() -> "没有App收款权限，请联系管理员开通".equals(StartTest.bToast()));
        sp().edit().putInt("PAYMENT_AUTHORITY", 1).commit();
        later();
        v(collection_btn).performClick();
        // With authority 1 the scanner is started for a result.
        waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        assertEquals(ScanCodeCollectionActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void homeBannerOfRole5AndNoticeOpenTheirPages() throws Exception {
        // A type 0 banner with visit_type 2 opens WebActivity with its link as the url extra.
        backend.ok("/web/eachend/public/baner-carousel", "[{\"link\":\"https://h5.example/a\",\"photo\":\"p\",\"type\":0,\"visit_type\":2}]");
        backend.ok("/app/notice/number", "{\"number\":0}"); // all notices read: no badge, until a new one comes
        // main queues notice number 2 after the 0 above. The first load takes 0, and the reload
        // after the restart below takes 2.
        main("5");
        waitUntil(() -> v(notice_count).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, v(banner).getVisibility());
        waitUntil(() -> !all(v(banner), android.widget.ImageView.class).isEmpty());
        all(v(banner), android.widget.ImageView.class).get(0).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/a", web.getStringExtra("url"));
        later();
        v(notice).performClick();
        assertEquals(NoticeActivity.class.getName(), StartTest.next());
        controller.pause().stop().restart().start().resume(); // back on the home tab, which reloads
        waitUntil(() -> v(notice_count).getVisibility() == View.VISIBLE && t(notice_count).equals("2"));
    }

    @Test
    public void manageMenusFollowTheRole() throws Exception {
        main("5");
        tab(nav_manage);
        assertEquals(View.VISIBLE, v(power_group).getVisibility());
        assertEquals("[会员管理, 优惠券, 券核销, 次卡数据]", menu(tool_recyclerview).toString());
        // Toggling the tool switch relabels it 私域 and adds 支付有礼 to the tool menu.
        v(tool_change_btn).performClick();
        assertEquals("私域", t(tool_change_btn));
        assertEquals("[会员管理, 优惠券, 券核销, 次卡数据, 支付有礼]", menu(tool_recyclerview).toString());
        tapMenu(tool_recyclerview, "会员管理");
        Intent member = shadowOf(a).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), member.getComponent().getClassName());
        // Member management opens with userType "20".
        assertEquals("20", member.getStringExtra("userType"));
        tapMenu(power_recyclerview, "花呗分期");
        assertEquals(HuaBeiActivity.class.getName(), StartTest.next());
        backend.ok("/app/mall/check", "{\"tenant_num\":\"T1\",\"type\":\"1\",\"related_num\":\"R1\"}");
        v(store_btn).performClick();
        waitUntil(() -> backend.last("/app/mall/check") != null);

        // the home banner of type 8 goes to this tab through the navigation graph
        tab(nav_home);
        androidx.navigation.fragment.NavHostFragment.findNavController(frag()).navigate(to_manage);
        idle(100);
        assertTrue(frag() instanceof ManageNewFragment);
        // The bottom bar selection follows a graph navigation too, not only taps on the bar.
        assertEquals(nav_manage, ((BottomNavigationView) a.findViewById(bnv_main)).getSelectedItemId());

        // Calling main again replaces a. Role 3 hides the power and smart business sections and
        // gets three tools; role 2 gets a different three.
        main("3");
        tab(nav_manage);
        assertEquals(View.GONE, v(power_group).getVisibility());
        assertEquals(View.GONE, v(smart_business).getVisibility());
        assertEquals("[会员管理, 优惠券, 次卡数据]", menu(tool_recyclerview).toString());
        main("2");
        tab(nav_manage);
        assertEquals("[会员管理, 优惠券, 券核销]", menu(tool_recyclerview).toString());
    }

    @Test
    public void mineShowsRoleMenusWalletAndAlipayAuth() throws Exception {
        sp().edit().putString("NAME", "张三").commit();
        // The auth path has two replies, used in order. One serves the tab's own load; the other
        // answers the auth=1 request sent by tapping 支付宝授权, after which the PID dialog appears.
        backend.ok("/app/order/order/today-arrive-money", "{\"arrive_amount\":\"88.00\"}").ok("/app/bank-promotion/banners", "{\"value\":\"\"}")
                .ok("/app/alipay/auth", "{\"ali_sp_auth\":3}").ok("/app/alipay/auth", "{\"ali_sp_auth\":0}")
                .ok("/app/finance/wallet/index", "{\"withdrawable\":\"1.00\"}").ok("/app/my/merchant-info/d0-status", "{\"d0\":\"1\"}");
        main("5");
        tab(nav_mine);
        assertEquals("张三", t(name));
        // Role 5 is labelled 管理员 and gets all seven manage items.
        assertEquals("管理员", t(role));
        waitUntil(() -> t(today_money).equals("88.00"));
        assertEquals("[交接班, 语音播报, 终端设备, 收款码, 员工管理, 门店管理, 门店分组]", menu(manage_recyclerview).toString());
        // The more list fills in as its replies return, so the test waits for four items and
        // checks them regardless of order.
        waitUntil(() -> menu(more_recyclerview).size() == 4);
        assertTrue(menu(more_recyclerview).containsAll(java.util.Arrays.asList("专属客服", "支付宝授权", "富民钱包", "新大陆D0")));
        tapMenu(more_recyclerview, "富民钱包");
        assertEquals(FinanceWalletActivity.class.getName(), StartTest.next());
        tapMenu(more_recyclerview, "支付宝授权");
        waitUntil(() -> "1".equals(backend.last("/app/alipay/auth").getRequestUrl().queryParameter("auth")));
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MaterialDialog && d.isShowing()
                && ((MaterialDialog) d).getContentView() != null
                && ((MaterialDialog) d).getContentView().getText().toString().equals("请先联系服务商，配置PID后再进行授权")));

        main("1");
        tab(nav_mine);
        // Role 1 gets only the first five manage items and no more section.
        assertEquals("[交接班, 语音播报, 终端设备, 收款码, 员工管理]", menu(manage_recyclerview).toString());
        assertEquals(View.GONE, v(more).getVisibility());
        // The same 交接班 item opens settlement for role 1 but the record list for role 3.
        tapMenu(manage_recyclerview, "交接班");
        assertEquals(HandoverSettlementActivity.class.getName(), StartTest.next());
        main("3");
        tab(nav_mine);
        tapMenu(manage_recyclerview, "交接班");
        assertEquals(HandoverRecordActivity.class.getName(), StartTest.next());
    }
}
