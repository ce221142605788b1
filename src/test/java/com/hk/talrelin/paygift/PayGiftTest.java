/*
 * Tests the pay-gift campaign screens in Robolectric: the list with its filter, the effect tab and
 * its charts, paging from the manage tab, the build form's checks and request body, the coupon
 * pickers, the detail screen with stop, and the home banner. Each test stubs backend replies in
 * the order the screen will ask for them, drives views through the helpers of ScreenTest, and then
 * reads both the screen and the last request to a path. gift builds one list entry so that list
 * replies stay short.
 */
package com.hk.talrelin.paygift;

import static com.hk.talrelin.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.hk.talrelin.store.ScreenTest;
import com.hk.talrelin.ui.activity.*;
import java.util.ArrayList;
import okhttp3.HttpUrl;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hk.talrelin.bean.HomeMenuBean;
import com.hk.talrelin.ui.fragment.ManageNewFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import android.widget.GridView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PayGiftTest extends ScreenTest {

    /**
     * Builds one campaign entry; for example, gift("G1", 10) gives name 活动G1 and title 副G1, with
     * send_type 10 and fixed January dates.
     */
    static String gift(String id, int status) {
        return "{\"id\":\"" + id + "\",\"name\":\"活动" + id + "\",\"title\":\"副" + id + "\",\"status\":" + status
                + ",\"send_type\":10,\"start_at\":\"2024-01-01\",\"end_at\":\"2024-02-01\"}";
    }

    /**
     * Opens the date picker behind id and presses tvBtnNext, which takes the picker's preset date.
     */
    static void pickDate(int id, BuildActivityActivity a) {
        tap(a, id);
        ShadowDialog.getLatestDialog().findViewById(tvBtnNext).performClick();
    }

    @Test
    public void listDetailsAndFilterRoundTrip() throws Exception {
        // Two replies are queued for the list path: G1 for the first load, then an empty list for
        // the filtered reload.
        backend.ok("/app/pay-gifts", "{\"total\":1,\"list\":[" + gift("G1", 10) + "]}").ok("/app/pay-gifts", "{\"total\":0,\"list\":[]}");
        PayGiftActivity a = Robolectric.buildActivity(PayGiftActivity.class).setup().get();
        waitUntil(() -> rows(a, recyclerView) == 1);
        HttpUrl u = backend.last("/app/pay-gifts").getRequestUrl();
        assertEquals("1", u.queryParameter("page"));
        assertEquals("10", u.queryParameter("status"));
        // Each row's title shows the campaign name, not its title field.
        assertEquals("活动G1", ((TextView) row(a, recyclerView, 0).itemView.findViewById(title)).getText().toString());
        tapItem(a, recyclerView, 0);
        Intent details = started(a);
        assertEquals(ActivityDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("G1", details.getStringExtra("id"));

        tap(a, tv_toolbar_right_btn);
        // The filter is opened for a result with request code 8645.
        PayGiftFilterActivity filter = result(a, PayGiftFilterActivity.class, 8645);
        tap(filter, statusBtn);
        choose("已终止");
        // The first search reply has G3 and G4; the second, for the "G3" search, has only G3.
        backend.ok("/app/pay-gifts/search", "[" + gift("G3", 30) + "," + gift("G4", 30) + "]")
                .ok("/app/pay-gifts/search", "[" + gift("G3", 30) + "]");
        tap(filter, activitiesBtn);
        ChooseActivitiesActivity pick = result(filter, ChooseActivitiesActivity.class, 452);
        waitUntil(() -> rows(pick, recyclerView) == 2);
        // The activity search carries the status picked in the filter, where 已终止 maps to 30.
        assertEquals("30", backend.last("/app/pay-gifts/search").getRequestUrl().queryParameter("status"));
        // Picks G4, which the next search leaves out of the list.
        tapItem(pick, recyclerView, 1);
        // a pick survives a search whose results leave it out
        search(pick, search, "G3");
        waitUntil(() -> rows(pick, recyclerView) == 1);
        // Picks G3 as well, so both are selected when the picker is submitted.
        tapItem(pick, recyclerView, 0);
        tap(pick, sumit);
        deliver(filter, pick);
        assertEquals("详情", text(filter, tvActivities));
        tap(filter, next);
        deliver(a, filter);
        // The filtered reload gets the empty reply, so the list ends with no rows.
        waitUntil(() -> rows(a, recyclerView) == 0);
        u = backend.last("/app/pay-gifts").getRequestUrl();
        assertEquals("30", u.queryParameter("status"));
        // Chosen ids are sent as repeated ids[] values in pick order: G4 first, then G3.
        assertEquals(java.util.Arrays.asList("G4", "G3"), u.queryParameterValues("ids[]"));

        // the effect tab: totals, charts and the rules
        backend.ok("/app/pay-gifts/total", "{\"count\":2,\"received_users_count\":10,\"consumed_users_count\":4,\"receive_coupons_count\":12,\"consumed_coupons_count\":6}")
                .ok("/app/pay-gifts/line", "[{\"date\":\"01-01\",\"receive_count\":3,\"consume_count\":1}]");
        tap(a, show);
        waitUntil(() -> a.findViewById(activityNum) != null && "2".equals(text(a, activityNum)));
        assertEquals("核销优惠券数：6", text(a, consumedCouponsCount));
        // The line chart first asks for daily data; trendRight switches it to total.
        assertEquals("daily", backend.last("/app/pay-gifts/line").getRequestUrl().queryParameter("data_type"));
        tap(a, trendRight);
        waitUntil(() -> "total".equals(backend.last("/app/pay-gifts/line").getRequestUrl().queryParameter("data_type")));
        tap(a, tvTip);
        assertEquals(ChartTipActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void managerOpensTheListFromTheManageTabAndPages() {
        // POSITION 5 is set before the fragment is built, so the manage tab reads it on creation.
        pref("POSITION", "5");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ManageNewFragment()).commitNow();
        idle(100);
        host.findViewById(tool_change_btn).performClick();
        RecyclerView tools = host.findViewById(tool_recyclerview);
        BaseQuickAdapter<HomeMenuBean, ?> ad = (BaseQuickAdapter<HomeMenuBean, ?>) tools.getAdapter();
        int at = 0;
        while (!"支付有礼".equals(ad.getData().get(at).getText())) at++;
        ad.getOnItemClickListener().onItemClick(ad, tools, at);
        Intent open = started(host);
        assertEquals(PayGiftActivity.class.getName(), open.getComponent().getClassName());

        // Total 2 with one row per page, so the second page reaches the total.
        backend.ok("/app/pay-gifts", "{\"total\":2,\"list\":[" + gift("G1", 10) + "]}").ok("/app/pay-gifts", "{\"total\":2,\"list\":[" + gift("G2", 10) + "]}");
        PayGiftActivity a = Robolectric.buildActivity(PayGiftActivity.class, open).setup().get();
        waitUntil(() -> rows(a, recyclerView) == 1);
        // Retries autoLoadMore until the layout accepts it, which it does only once the first page
        // has loaded.
        waitUntil(((SmartRefreshLayout) a.findViewById(smartRefreshLayout))::autoLoadMore);
        waitUntil(() -> rows(a, recyclerView) == 2);
        assertEquals("2", backend.last("/app/pay-gifts").getRequestUrl().queryParameter("page"));
        // the page that reaches the total ends load-more
        SmartRefreshLayout srl = a.findViewById(smartRefreshLayout);
        waitUntil(() -> srl.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        // After the page that reaches the total, autoLoadMore returns false.
        assertFalse(srl.autoLoadMore());
    }

    @Test
    public void buildChecksTheFormThenCreates() throws Exception {
        BuildActivityActivity a = Robolectric.buildActivity(BuildActivityActivity.class).setup().get();
        tap(a, sumit);
        // The form checks its fields in this order: name, time, limit, then content.
        assertEquals("请输入活动名称", toast());
        type(a, etName, "满10送券");
        type(a, etSubName, "回店礼");
        later();
        tap(a, sumit);
        assertEquals("请选择活动时间", toast());
        pickDate(tvStartTime, a);
        pickDate(tvEndTime, a);
        // Both "0" and "." are rejected as limits with the same toast.
        for (String limit : new String[]{"0", "."}) {
            type(a, etLimit, limit);
            later();
            tap(a, sumit);
            assertEquals("请输入合法数字", toast());
        }
        type(a, etLimit, "10");
        later();
        tap(a, sumit);
        assertEquals("请完善发放内容", toast());

        tap(a, contentType);
        choose("单张券");
        backend.ok("/app/coupons/search", "[{\"id\":\"C1\",\"title\":\"满10减2\"},{\"id\":\"C2\",\"title\":\"9折\"}]");
        tap(a, addCoupon);
        // The coupon picker is opened for a result with request code 44454.
        ChooseCouponActivity pick = result(a, ChooseCouponActivity.class, 44454);
        waitUntil(() -> rows(pick, recyclerView) == 2);
        assertEquals("pay_gift", backend.last("/app/coupons/search").getRequestUrl().queryParameter("search_from"));
        tapItem(pick, recyclerView, 0);
        // With a single coupon, the second tap adds nothing: one coupon comes back, and the body
        // later carries C1.
        tapItem(pick, recyclerView, 1);
        tap(pick, submit);
        ArrayList<ChooseCouponActivity.CouponBean> chosen = shadowOf(pick).getResultIntent().getParcelableArrayListExtra("data");
        assertEquals(1, chosen.size());
        deliver(a, pick);
        assertEquals("重新添加", text(a, addCoupon));
        assertEquals(1, rows(a, recyclerViewCoupon));

        backend.ok("/app/pay-gifts", null);
        later();
        tap(a, sumit);
        waitUntil(a::isFinishing);
        assertEquals("创建成功", toast());
        String body = backend.last("/app/pay-gifts").getBody().readUtf8();
        // The threshold is sent as the string "10"; the send type, purpose and periods mode go as
        // numbers.
        assertTrue(body, body.contains("\"name\":\"满10送券\"") && body.contains("\"threshold\":\"10\"") && body.contains("\"send_type\":10")
                && body.contains("\"id\":\"C1\"") && body.contains("\"purpose\":10") && body.contains("\"periods_mode\":0"));
    }

    @Test
    public void partialTimesMiniProgramAndColourGoIntoTheCampaign() throws Exception {
        BuildActivityActivity a = Robolectric.buildActivity(BuildActivityActivity.class).setup().get();
        type(a, etName, "午市礼");
        type(a, etSubName, "回店");
        pickDate(tvStartTime, a);
        pickDate(tvEndTime, a);
        // The start date is read back so the expected available_date range can be built from it.
        String day = text(a, tvStartTime);
        tap(a, dateType);
        choose("有效期内，部分时间发券");
        assertTrue(shown(a, dateGroup));
        // Partial-time mode shows one date row with its jia button.
        assertTrue(row(a, recyclerViewDate, 0).itemView.findViewById(jia).isShown());
        tap(a, sumit);
        assertEquals("请选择可用时段", toast());
        // Sets both ends of date row 0 by confirming each picker's preset value.
        for (int id : new int[] {startTime, endTime}) {
            row(a, recyclerViewDate, 0).itemView.findViewById(id).performClick();
            ShadowDialog.getLatestDialog().findViewById(tvBtnNext).performClick();
        }
        tap(a, btnTimeArea);
        later();
        tap(a, sumit);
        assertEquals("请选择发券时间段", toast());
        // Confirming the picker on item 1 adds a slot ending 00:00, which is sent after the
        // whole-day slot.
        tapItem(a, recyclerViewTime, 1); // the whole day is there from the start
        ShadowDialog.getLatestDialog().findViewById(tvBtnNext).performClick();

        tap(a, objective);
        // The merchant mini-program objective needs an appid before submit; it is sent as purpose
        // 20.
        choose("商家小程序");
        later();
        tap(a, sumit);
        assertEquals("请输入小程序appid", toast());
        type(a, etAppid, "wx1");
        type(a, etPath, "pages/index");

        tap(a, color);
        idle(100);
        // The colour chooser is a fragment, so it is found among the activity's fragments; colours
        // stays null if none was added.
        ColorChooserDialog colours = null;
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof ColorChooserDialog) colours = (ColorChooserDialog) f;
        MaterialDialog cd = (MaterialDialog) colours.getDialog();
        GridView grid = (GridView) cd.findViewById(md_grid);
        // Taps the first swatch; the body expects it as bg_color.
        grid.getAdapter().getView(0, null, grid).performClick();
        cd.getActionButton(DialogAction.POSITIVE).performClick();

        type(a, etLimit, "5");
        tap(a, contentType);
        choose("单张券");
        backend.ok("/app/coupons/search", "[{\"id\":\"C1\",\"title\":\"满10减2\"}]");
        tap(a, addCoupon);
        ChooseCouponActivity pick = result(a, ChooseCouponActivity.class, 44454);
        waitUntil(() -> rows(pick, recyclerView) == 1);
        tapItem(pick, recyclerView, 0);
        tap(pick, submit);
        deliver(a, pick);
        backend.ok("/app/pay-gifts", null);
        later();
        tap(a, sumit);
        waitUntil(a::isFinishing);
        String body = backend.last("/app/pay-gifts").getBody().readUtf8();
        assertTrue(body, body.contains("\"periods_mode\":1") && body.contains("\"available_date\":[{\"start\":\"" + day + "\",\"end\":\"" + day + "\"}]")
                && body.contains("\"available_time\":[{\"start\":\"00:00\",\"end\":\"23:59\"},{\"start\":\"00:00\",\"end\":\"00:00\"}]") && body.contains("\"purpose\":20")
                && body.contains("\"appid\":\"wx1\"") && body.contains("\"path\":\"pages/index\"") && body.contains("\"bg_color\":\"#63b359\""));
    }

    @Test
    public void giftPackTakesAtMostFiveCoupons() {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= 6; i++) b.append(i == 1 ? "" : ",").append("{\"id\":\"C").append(i).append("\",\"title\":\"券").append(i).append("\"}");
        backend.ok("/app/coupons/search", "[" + b + "]");
        // sendType 20 opens the picker in gift-pack mode, which shows the tip.
        ChooseCouponActivity pick = Robolectric.buildActivity(ChooseCouponActivity.class, new Intent().putExtra("sendType", 20)).setup().get();
        waitUntil(() -> rows(pick, recyclerView) == 6);
        assertTrue(shown(pick, tip));
        for (int i = 0; i < 6; i++) tapItem(pick, recyclerView, i);
        tap(pick, submit);
        // All six rows are tapped, but only five come back.
        assertEquals(5, shadowOf(pick).getResultIntent().<ChooseCouponActivity.CouponBean>getParcelableArrayListExtra("data").size());
    }

    @Test
    public void detailsPreviewAndStop() {
        // send_type 20 is expected to show as 券包, and status 10 as 进行中 with the stop group shown.
        backend.ok("/app/pay-gifts/G1", "{\"name\":\"活动G1\",\"status\":10,\"send_type\":20,\"periods_mode\":0,\"purpose\":10,\"threshold\":\"10\","
                + "\"coupons\":[{\"title\":\"满10减2\",\"small_image\":\"http://img/s.png\",\"big_image\":\"http://img/b.png\"}]}");
        ActivityDetailsActivity a = Robolectric.buildActivity(ActivityDetailsActivity.class, new Intent().putExtra("id", "G1")).setup().get();
        waitUntil(() -> rows(a, recyclerViewBottom) == 1);
        assertEquals("进行中", text(a, tvStatus));
        assertEquals("券包", text(a, couponType));
        assertTrue(shown(a, stopGroup));
        // The small-image button opens a preview dialog, dismissed by hand here.
        row(a, recyclerViewBottom, 0).itemView.findViewById(smallShow).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        preview.dismiss();

        backend.ok("/app/pay-gifts/G1/terminate", null);
        tap(a, stop);
        confirm();
        waitUntil(a::isFinishing);
        assertEquals("操作成功", toast());
        // Stopping a campaign sends a PUT to its terminate path and finishes the screen.
        assertEquals("PUT", backend.last("/app/pay-gifts/G1/terminate").getMethod());

        backend.ok("/app/pay-gifts/G2", "{\"name\":\"活动G2\",\"status\":30,\"send_type\":10,\"end_at\":\"2024-03-01\"}");
        ActivityDetailsActivity stopped = Robolectric.buildActivity(ActivityDetailsActivity.class, new Intent().putExtra("id", "G2")).setup().get();
        waitUntil(() -> "已终止".equals(text(stopped, tvStatus)));
        assertFalse(shown(stopped, stopGroup));
        // A stopped single-coupon campaign hides the stop group and has six rows in the top list.
        assertEquals(6, rows(stopped, recyclerViewTop));
    }

    @Test
    public void homeBannerOpensTheAdsPage() {
        pref("POSITION", "5");
        // the home tab loads its parts together, and a part that fails cancels the banner too
        backend.ok("/app/order/order/today", "{\"real_amount\":\"0\",\"coustomer_count\":0,\"deal_count\":0}").ok("/app/notice/number", "{\"number\":0}")
                .ok("/app/shift-record/work-status", "{\"status\":0}").ok("/app/order/order/store-list", "[]")
                .ok("/app/order/order/index", "{\"page\":\"1\",\"result\":[]}")
                .ok("/web/eachend/public/baner-carousel", "[{\"link\":\"\",\"photo\":\"http://img/a.png\",\"type\":7,\"visit_type\":1}]");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.hk.talrelin.ui.fragment.HomeNewFragment()).commitNow();
        // The banner's first child holds the pages, which are added once the carousel reply has
        // loaded.
        android.view.ViewGroup pager = (android.view.ViewGroup) ((android.view.ViewGroup) host.findViewById(banner)).getChildAt(0);
        waitUntil(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        AdsActivity a = Robolectric.buildActivity(AdsActivity.class, started(host)).setup().get();
        // The banner is expected to open AdsActivity titled 广告配置.
        assertEquals("广告配置", ((Toolbar) a.findViewById(tb_toolbar)).getTitle());
    }
}
