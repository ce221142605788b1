/*
 * Robolectric tests for the merchant ranking screen, the per-merchant coupon statistics screen and
 * the hub that opens them. The stored role and franchisee flag decide which screen opens, whether
 * a no-permission view shows, and whether any request is sent. The ranking helper stubs the list
 * endpoint and waits for the first row and for the pull-to-refresh to settle. nextList then waits
 * on the backend's cumulative request count, so every list reload that a tab, date or range change
 * triggers can be checked in turn. Dates are computed from the device clock with day().
 */
package com.hk.talrelin.smart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.hk.talrelin.R;
import com.hk.talrelin.ui.activity.LoginNewActivity;
import com.hk.talrelin.ui.activity.RedeemActivity;
import com.hk.talrelin.ui.activity.SmartBusinessActivity;
import com.hk.talrelin.ui.activity.SmartBusinessDetailActivity;
import com.hk.talrelin.ui.activity.SmartBusinessNavigateActivity;
import com.hk.talrelin.ui.activity.WriteOffFranchiseeCouponActivity;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SmartBusinessTest extends SmartTest {
    /**
     * The ranking list and the merchant detail each read a query built from the sort, period type
     * and date chosen on screen.
     */
    static final String LIST = "/app/marketing/franchisee-coupon-stat/list";
    static final String DETAIL = "/app/marketing/franchisee-coupon-stat/detail";

    /**
     * Returns today's date shifted by offset days as yyyyMMdd; day(-1) is yesterday. Calendar.add
     * carries across month and year ends, so on January 1 it gives December 31 of the previous
     * year.
     */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    /**
     * The wait for settling matters: a refresh still running could send or finish a request after
     * the test has started counting.
     */
    SmartBusinessActivity ranking() {
        backend.ok(LIST, "{\"page\":1,\"size\":20,\"total\":1,\"records\":[{\"merchant_name\":\"甲店\",\"merchant_num\":\"M1\","
                + "\"real_amount\":\"100.00\",\"sale_count\":\"5\",\"discount_amount\":\"10.00\",\"member_count\":\"3\"}]}");
        SmartBusinessActivity a = Robolectric.buildActivity(SmartBusinessActivity.class).setup().get();
        row(a, R.id.recyclerview, 0);
        settled(a);
        return a;
    }

    /**
     * count is the total number of requests recorded since the test began, over all endpoints, not
     * only the list. After ranking() it is 1, so the first reload waits for 2.
     */
    RecordedRequest nextList(SmartBusinessActivity a, int count) {
        waitUntil(() -> backend.requests().size() == count);
        settled(a);
        return backend.last(LIST);
    }

    @Test
    public void franchiseeGroupRanksMerchantsAndLogsOut() {
        // Role "7" with franchisee 1 gets the ranking, the logout button and no permission block.
        login("7", 1);
        SmartBusinessActivity a = ranking();
        View merchant = row(a, R.id.recyclerview, 0);
        assertEquals("甲店", text(merchant, R.id.name));
        assertEquals("100.00", text(merchant, R.id.real_amount));
        assertEquals("3", text(merchant, R.id.member));
        RecordedRequest r = backend.last(LIST);
        assertEquals("1", query(r, "page"));
        // The first load sorts by real_amount, uses type day and asks for yesterday's date.
        assertEquals("real_amount", query(r, "sort_by"));
        assertEquals("day", query(r, "type"));
        assertEquals(day(-1), query(r, "date"));
        assertEquals(View.GONE, a.findViewById(R.id.noPermission).getVisibility());

        ((TabLayout) a.findViewById(R.id.tab)).getTabAt(3).select();
        assertEquals("member_count", query(nextList(a, 2), "sort_by"));

        merchant.findViewById(R.id.detail).performClick();
        Intent detail = next(a);
        assertEquals(SmartBusinessDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("M1", detail.getStringExtra("merchantNum"));

        // For this role the toolbar's right button reads 退出登录. Confirming its dialog shows 登出成功
        // and returns to the login screen.
        assertEquals("退出登录", text(a.getWindow().getDecorView(), R.id.tv_toolbar_right_btn));
        a.findViewById(R.id.tv_toolbar_right_btn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("登出成功", toast());
        assertEquals(LoginNewActivity.class.getName(), started(a));
    }

    @Test
    public void dateRangesGoIntoTheQuery() {
        login("5", 1);
        SmartBusinessActivity a = ranking();
        // The button opens the period choices. Today and yesterday each reload the list with that
        // day as the date, giving requests 2 and 3.
        a.findViewById(R.id.button).performClick();
        a.findViewById(R.id.today).performClick();
        assertEquals(day(0), query(nextList(a, 2), "date"));
        a.findViewById(R.id.yesterday).performClick();
        assertEquals(day(-1), query(nextList(a, 3), "date"));

        a.findViewById(R.id.custom).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.custom_time_layout).getVisibility());
        // Month picker position 0 is January of the current year. It shows as year-1, unpadded,
        // but is sent as year01 with type month.
        turn(a, R.id.monthPicker, 0);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(year + "-1", text(a.getWindow().getDecorView(), R.id.month));
        a.findViewById(R.id.submit).performClick();
        RecordedRequest month = nextList(a, 4);
        assertEquals(year + "01", query(month, "date"));
        assertEquals("month", query(month, "type"));

        // custom_type switches to a start/end range. The year picker position counts from 2000:
        // for a current year of 2025, position 24 is 2024. Day positions are zero-based, so 19 is
        // the 20th and 9 is the 10th.
        a.findViewById(R.id.custom_type).performClick();
        a.findViewById(R.id.start).performClick();
        turn(a, R.id.yearPicker, year - 1 - 2000);
        turn(a, R.id.monthPicker, 0);
        turn(a, R.id.dayPicker, 19);
        a.findViewById(R.id.end).performClick();
        turn(a, R.id.dayPicker, 9);
        a.findViewById(R.id.submit).performClick();
        // A start after the end only shows a toast. The count staying at 4 after idling shows no
        // request was sent.
        assertEquals("开始时间应在结束时间之前", toast());
        idle(500);
        assertEquals(4, backend.requests().size());

        a.findViewById(R.id.start).performClick();
        // Moving the start to position 4, the 5th, makes the range valid: January 5 to 10 of last
        // year, sent as start and end with type custom and no date.
        turn(a, R.id.dayPicker, 4);
        a.findViewById(R.id.submit).performClick();
        RecordedRequest range = nextList(a, 5);
        assertEquals((year - 1) + "0105", query(range, "start"));
        assertEquals((year - 1) + "0110", query(range, "end"));
        assertEquals("custom", query(range, "type"));
        assertNull(query(range, "date"));
        // The displayed range uses unpadded month and day joined by 至.
        assertEquals((year - 1) + "-1-5至" + (year - 1) + "-1-10", text(a.getWindow().getDecorView(), R.id.time));
    }

    @Test
    public void roleAndFranchiseeDecideWhatOpens() throws Exception {
        login("5", 1);
        // The hub is reached the way a user would: the manage tab's smart_business entry.
        AppCompatActivity manage = manageTab();
        manage.findViewById(R.id.smart_business).performClick();
        SmartBusinessNavigateActivity hub = Robolectric.buildActivity(SmartBusinessNavigateActivity.class, next(manage)).setup().get();
        // With franchisee 1 the data button opens the ranking. The scan and gift entries open
        // write-off and redeem.
        hub.findViewById(R.id.ivDataList).performClick();
        assertEquals(SmartBusinessActivity.class.getName(), started(hub));
        hub.findViewById(R.id.llScan).performClick();
        assertEquals(WriteOffFranchiseeCouponActivity.class.getName(), started(hub));
        hub.findViewById(R.id.llGift).performClick();
        assertEquals(RedeemActivity.class.getName(), started(hub));
        // With franchisee 2 and a stored MERCHANT_NUM, the same data button instead opens that
        // merchant's detail. The sleep separates this click from the previous one by more than a
        // second.
        login("5", 2);
        pref("MERCHANT_NUM", "M9");
        Thread.sleep(1100);
        hub.findViewById(R.id.ivDataList).performClick();
        Intent detail = next(hub);
        assertEquals(SmartBusinessDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("M9", detail.getStringExtra("merchantNum"));

        // Both screens are opened under roles "1" and the no-permission view is shown. The request
        // count must not change after idling, which proves neither screen asked the backend.
        int sent = backend.requests().size();
        login("1", 0);
        SmartBusinessActivity staff = Robolectric.buildActivity(SmartBusinessActivity.class).setup().get();
        assertEquals(View.VISIBLE, staff.findViewById(R.id.noPermission).getVisibility());
        login("1", 1);
        Robolectric.buildActivity(SmartBusinessActivity.class).setup();
        SmartBusinessDetailActivity d = Robolectric.buildActivity(SmartBusinessDetailActivity.class,
                new Intent().putExtra("merchantNum", "M1")).setup().get();
        assertEquals(View.VISIBLE, d.findViewById(R.id.noPermission).getVisibility());
        idle(1000);
        assertEquals(sent, backend.requests().size());
    }

    @Test
    public void merchantDetailShowsCouponStatistics() {
        login("5", 2);
        backend.ok(DETAIL, "{\"coupon_used_count\":\"8\",\"discount_amount\":\"40.00\",\"member_count\":\"6\","
                + "\"list\":[{\"coupon_name\":\"满50减5\",\"coupon_used_count\":\"8\",\"discount_amount\":\"40.00\"}]}");
        SmartBusinessDetailActivity a = Robolectric.buildActivity(SmartBusinessDetailActivity.class,
                new Intent().putExtra("merchantNum", "M1")).setup().get();
        // The coupon row is read at position 1, not 0. The totals come from the top-level count,
        // amount and member fields.
        View coupon = row(a, R.id.recyclerview, 1);
        assertEquals("满50减5", text(coupon, R.id.tv_name));
        assertEquals("8", text(a.getWindow().getDecorView(), R.id.count));
        assertEquals("40.00", text(a.getWindow().getDecorView(), R.id.money));
        assertEquals("6", text(a.getWindow().getDecorView(), R.id.people));
        RecordedRequest r = backend.last(DETAIL);
        assertEquals("M1", query(r, "merchant_num"));
        // The detail defaults to yesterday and is reloaded with today after the same period
        // buttons as the ranking.
        assertEquals(day(-1), query(r, "date"));
        assertEquals(View.GONE, a.findViewById(R.id.noPermission).getVisibility());
        settled(a);
        a.findViewById(R.id.button).performClick();
        a.findViewById(R.id.today).performClick();
        waitUntil(() -> day(0).equals(query(backend.last(DETAIL), "date")));
        // Under role "5" with franchisee 2 the right button opens coupon write-off. Under role "7"
        // with franchisee 2 it shows no text.
        a.findViewById(R.id.tv_toolbar_right_btn).performClick();
        assertEquals(WriteOffFranchiseeCouponActivity.class.getName(), started(a));

        login("7", 2);
        SmartBusinessDetailActivity group = Robolectric.buildActivity(SmartBusinessDetailActivity.class,
                new Intent().putExtra("merchantNum", "M1")).setup().get();
        assertEquals("", text(group.getWindow().getDecorView(), R.id.tv_toolbar_right_btn));
    }
}
