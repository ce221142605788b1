/*
 * Robolectric tests of the report screens. Finance and operating reports follow the role stored in
 * POSITION, and the tests cover drilling down from merchant to store to staff, the
 * per-payment-method breakdown, and the two date pickers. replies() answers every finance and
 * operating scope with the same bodies. report(role) stores the role and the names, builds the
 * activity and waits until finance data is shown. Requests default to yesterday's date, which the
 * tests compare against YESTERDAY.
 */
package com.hk.talrelin.report;

import static com.hk.talrelin.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.hk.talrelin.R;
import com.hk.talrelin.store.ScreenTest;
import com.hk.talrelin.ui.activity.*;
import com.hk.talrelin.util.DateUtils;
import java.util.Date;
import okhttp3.HttpUrl;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class ReportTest extends ScreenTest {
    /**
     * One paid entry and one refund entry, one store and one staff member. The store_num and
     * staff_num match the preferences set in report, so both drill-down levels find data.
     */
    static final String FINANCE = "{\"total_income\":\"1234.56\",\"consume_income\":\"1000.00\",\"total_refund\":\"10.00\",\"arrive_amount\":\"1200.00\","
            + "\"paid_payments\":[{\"amount\":\"1000.00\",\"count\":3,\"name\":\"微信\"}],\"refund_payments\":[{\"amount\":\"10.00\",\"count\":1,\"name\":\"微信\"}],"
            + "\"stores\":[{\"store_name\":\"一号店\",\"store_num\":\"S1\",\"revenue\":\"800.00\",\"arrive_amount\":\"700.00\"}],"
            + "\"staffs\":[{\"staff_name\":\"小李\",\"staff_num\":\"ST1\",\"revenue\":\"5.00\",\"arrive_amount\":\"4.00\"}]}";
    /**
     * The operating reply only has to fill the sale count; its lists are empty.
     */
    static final String OPERATE = "{\"sale_count\":\"3\",\"stores\":[],\"staffs\":[]}";
    /**
     * Computed once when the class loads, as now minus 86,400,000 ms (24 hours), formatted as
     * yyyyMMdd, which is the form the date query parameter takes.
     */
    static final String YESTERDAY = DateUtils.dateToString(new Date(System.currentTimeMillis() - 86400000L), "yyyyMMdd");

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits for any request to the path, then returns the URL of the latest one, so repeated calls
     * see newer requests.
     */
    HttpUrl asked(String path) {
        waitUntil(() -> backend.last(path) != null);
        return backend.last(path).getRequestUrl();
    }

    private void replies() {
        // The merchant, group, store and staff scopes all get identical finance and operating
        // bodies. Only the request path and query show which scope a role used.
        for (String who : new String[]{"merchant", "group", "store", "staff"})
            backend.ok("/app/report/finance/" + who, FINANCE).ok("/app/report/operating/" + who, OPERATE);
        // The order lists answer empty, with total 0.
        backend.ok("/app/order/order/list", "{\"total\":0,\"result\":[]}").ok("/app/order/order-member/list", "{\"total\":0,\"result\":[]}");
    }

    /**
     * POSITION selects the scope, and the name preferences supply the toolbar title and the
     * store_num or staff_num query values.
     */
    private ReportActivity report(String role) {
        pref("POSITION", role);
        pref("MERCHANT_NAME", "商户A");
        pref("STORE_NAME", "一号店");
        pref("NAME", "小李");
        pref("STORE_NUM", "S1");
        pref("STAFF_NUM", "ST1");
        replies();
        ReportActivity a = Robolectric.buildActivity(ReportActivity.class).setup().get();
        // Waiting on the total income text ensures the finance reply has been applied before any
        // assertion runs.
        waitUntil(() -> text(a, tvFinanceTotalIncome).equals("1234.56"));
        return a;
    }

    @Test
    public void reportsFollowTheRole() {
        // Role "5" uses the merchant scope, titled with the merchant name.
        ReportActivity a = report("5");
        assertEquals("商户A", text(a, tv_toolbar_center_title));
        TabLayout tabs = a.findViewById(tl_report);
        assertEquals("财务", text(tabs.getTabAt(0).getCustomView(), tv_itor));
        assertEquals("经营", text(tabs.getTabAt(1).getCustomView(), tv_itor));
        HttpUrl u = asked("/app/report/finance/merchant");
        // Defaults are type=day, yesterday's date and sort_by=revenue.
        assertEquals("day", u.queryParameter("type"));
        assertEquals(YESTERDAY, u.queryParameter("date"));
        assertEquals("revenue", u.queryParameter("sort_by"));
        CharSequence income = ((TextView) a.findViewById(tvFinanceTotalIncome)).getText();
        RelativeSizeSpan[] small = ((Spanned) income).getSpans(0, income.length(), RelativeSizeSpan.class);
        assertEquals(1, small.length);
        // "1234.56" has one RelativeSizeSpan starting at index 4, the "." character, so the
        // decimal part ".56" is sized differently from "1234".
        assertEquals(4, ((Spanned) income).getSpanStart(small[0]));
        // The store list shows for the merchant scope and is hidden for the store scope, as
        // checked later.
        assertEquals(View.VISIBLE, a.findViewById(rvFinance).getVisibility());
        tabs.getTabAt(1).select();
        // The operating tab's views exist only after the tab is shown, so the lookup is
        // null-checked before reading the text.
        waitUntil(() -> a.findViewById(tvOperateSaleCount) != null && text(a, tvOperateSaleCount).equals("3"));
        assertEquals(YESTERDAY, asked("/app/report/operating/merchant").queryParameter("date"));

        // Role "3" uses the group scope.
        report("3");
        asked("/app/report/finance/group");

        ReportActivity store = report("1");
        assertEquals("一号店", text(store, tv_toolbar_center_title));
        // The store scope sends its store_num from the STORE_NUM preference.
        assertEquals("S1", asked("/app/report/finance/store").queryParameter("store_num"));
        assertEquals(View.GONE, store.findViewById(rvFinance).getVisibility());

        ReportActivity staff = report("2");
        assertEquals("小李", text(staff, tv_toolbar_center_title));
        assertEquals("ST1", asked("/app/report/finance/staff").queryParameter("staff_num"));
        // For the staff role, the second tab of the order lists is 充值订单.
        assertEquals("充值订单", text(((TabLayout) staff.findViewById(tlFsf)).getTabAt(1).getCustomView(), tv_itor));
    }

    @Test
    public void storeOperateSortsByNetSales() {
        ReportActivity store = report("1");
        ((TabLayout) store.findViewById(tl_report)).getTabAt(1).select();
        waitUntil(() -> store.findViewById(tvOperateSaleCount) != null && text(store, tvOperateSaleCount).equals("3"));
        // This button switches the sort to net_sales in ascending order. The wait re-reads the
        // latest request until it carries the new sort.
        store.findViewById(llOperateBtnShouEr).performClick();
        waitUntil(() -> "net_sales".equals(asked("/app/report/operating/store").queryParameter("sort_by")));
        assertEquals("asc", asked("/app/report/operating/store").queryParameter("order"));
    }

    @Test
    public void storeAndStaffDrillDown() {
        ReportActivity a = report("5");
        RecyclerView stores = a.findViewById(rvFinance);
        waitUntil(() -> stores.getChildCount() > 0);
        // The store row shows that store's revenue, 800.00, from FINANCE.
        assertEquals("800.00", text(stores.getChildAt(0), tv_ifr_operating_amount));
        stores.getChildAt(0).performClick();
        Intent i = next(a);
        assertEquals(StoreReportActivity.class.getName(), i.getComponent().getClassName());
        // The store's store_num is passed on so the store report can query its own scope.
        assertEquals("S1", i.getStringExtra("store_num"));

        StoreReportActivity s = Robolectric.buildActivity(StoreReportActivity.class, i).setup().get();
        assertEquals("一号店", text(s, tv_toolbar_center_title));
        HttpUrl u = asked("/app/report/finance/store");
        assertEquals("S1", u.queryParameter("store_num"));
        // The store report opens on the same default day as the parent.
        assertEquals(YESTERDAY, u.queryParameter("date"));
        RecyclerView staffs = s.findViewById(rvFinance);
        waitUntil(() -> staffs.getChildCount() > 0);
        staffs.getChildAt(0).performClick();
        Intent j = next(s);
        assertEquals(StaffReportActivity.class.getName(), j.getComponent().getClassName());

        StaffReportActivity f = Robolectric.buildActivity(StaffReportActivity.class, j).setup().get();
        assertEquals("小李", text(f, tv_toolbar_center_title));
        HttpUrl w = asked("/app/report/finance/staff");
        assertEquals("ST1", w.queryParameter("staff_num"));
        // The staff report sends both staff_num and the parent store's store_num.
        assertEquals("S1", w.queryParameter("store_num"));
        assertEquals(YESTERDAY, w.queryParameter("date"));
    }

    @Test
    public void realIncomeBreakdownByPaymentMethod() {
        ReportActivity a = report("5");
        // This button opens the breakdown by payment method, titled with the merchant name.
        a.findViewById(llFinanceBtnShangJiaShiShou).performClick();
        Intent i = next(a);
        assertEquals(RealIncomeStatActivity.class.getName(), i.getComponent().getClassName());
        RealIncomeStatActivity r = Robolectric.buildActivity(RealIncomeStatActivity.class, i).setup().get();
        assertEquals("商户A", ((Toolbar) r.findViewById(tb_toolbar)).getTitle().toString());
        // The header shows total_income, and each row is a paid_payments entry with its name and
        // count.
        assertEquals("1234.56", text(r, ivAris));
        RecyclerView rows = r.findViewById(rvAris);
        waitUntil(() -> rows.getChildCount() > 0);
        assertEquals("微信", text(rows.getChildAt(0), tv_isis_name));
        assertEquals("3", text(rows.getChildAt(0), tv_isis_count));

        a.findViewById(llFinanceBtnTuiKuan).performClick();
        RealIncomeStatActivity refunds = Robolectric.buildActivity(RealIncomeStatActivity.class, next(a)).setup().get();
        // The refund button reuses the same screen, labelled 退款总金额 and showing total_refund,
        // 10.00.
        assertEquals("退款总金额", text(refunds, tvArisReal));
        assertEquals("10.00", text(refunds, ivAris));
    }

    /**
     * Calls NumberPicker's hidden setValueInternal(value, notify) through reflection. With notify
     * true the picker fires its value-change listener, which a plain setValue does not, so the
     * screen reacts as it would to a user scroll. position is a picker value, not an index.
     */
    static void turn(Activity a, int picker, int position) {
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, a.findViewById(picker), "setValueInternal",
                ClassParameter.from(int.class, position), ClassParameter.from(boolean.class, true));
    }

    @Test
    public void selectedDayReachesTheReport() {
        ReportActivity a = report("1");
        ((Toolbar) a.findViewById(tb_toolbar)).getMenu().performIdentifierAction(menu_report_fragment_time, 0);
        Intent ask = next(a);
        assertEquals(SelectTimeActivity.class.getName(), ask.getComponent().getClassName());
        SelectTimeActivity t = Robolectric.buildActivity(SelectTimeActivity.class, ask).setup().get();
        t.findViewById(submit).performClick();
        // Submitting before any picker is turned is refused.
        assertEquals("请选择日期", toast());
        NumberPicker years = t.findViewById(yearPicker);
        turn(t, yearPicker, years.getMaxValue() - 1);
        // After the year is turned, the `month` view holds the chosen day as yyyy-MM-dd, and the
        // result echoes it.
        String day = text(t, month);
        t.findViewById(submit).performClick();
        Intent result = shadowOf(t).getResultIntent();
        assertEquals(day, result.getStringExtra("startTime"));
        assertEquals(day, result.getStringExtra("showTime"));
        assertEquals("day", result.getStringExtra("dateType"));

        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, result);
        assertEquals(day, text(a, tv_fr_time));
        // The report shows the day as picked, and the request sends it with the dashes removed,
        // for example 2023-05-01 becomes 20230501.
        waitUntil(() -> day.replace("-", "").equals(backend.last("/app/report/finance/store").getRequestUrl().queryParameter("date")));

        String today = DateUtils.dateToString(new Date(), "yyyy-MM-dd");
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("dateType", "day")
                .putExtra("startTime", today).putExtra("endTime", today).putExtra("showTime", today));
        // A day equal to today is rejected with a toast, and the shown date keeps the previous
        // choice.
        assertEquals("不能查询大于且包含当天的日期哦", toast());
        assertEquals(day, text(a, tv_fr_time));
    }

    @Test
    public void chooseTimeMonthDayAndCustom() {
        ChooseTimeActivity c = Robolectric.buildActivity(ChooseTimeActivity.class).setup().get();
        String thisMonth = DateUtils.dateToString(new Date(), "yyyy-MM");
        // Confirming at once returns the current month, starting on day 01 at 00:00:00, with
        // timeType 0.
        tap(c, tv_act_btn_enter);
        Intent m = shadowOf(c).getResultIntent();
        assertEquals("month", m.getStringExtra("dateType"));
        assertEquals(thisMonth + "-01 00:00:00", m.getStringExtra("startTime"));
        assertEquals(0, m.getIntExtra("timeType", -1));

        ChooseTimeActivity d = Robolectric.buildActivity(ChooseTimeActivity.class).setup().get();
        tap(d, tv_act_btn_day);
        assertEquals(View.VISIBLE, d.findViewById(ll_act_day).getVisibility());
        tap(d, tv_act_btn_enter);
        String today = DateUtils.dateToString(new Date(), "yyyy-MM-dd");
        // Day mode shows the day pickers and, confirmed at once, ends today at 23:59:59.
        assertEquals(today + " 23:59:59", shadowOf(d).getResultIntent().getStringExtra("endTime"));

        ChooseTimeActivity e = Robolectric.buildActivity(ChooseTimeActivity.class).setup().get();
        tap(e, tv_act_btn_diy);
        tap(e, tv_act_btn_enter);
        // Custom mode requires a start date before confirming.
        assertEquals("请选择开始日期", toast());
        NumberPicker years = e.findViewById(wp_act_diy_year);
        turn(e, wp_act_diy_year, years.getValue() + 1);
        // One year picker serves both ends, and the start and end buttons choose which end it
        // edits. Here the start is moved a year later than the end to trigger the order check.
        tap(e, ll_act_btn_end_time);
        turn(e, wp_act_diy_year, years.getValue() - 1);
        tap(e, tv_act_btn_enter);
        assertEquals("开始时间不能晚于结束时间", toast());
        // An invalid range keeps the picker open.
        assertFalse(e.isFinishing());
        tap(e, ll_act_btn_start_time);
        turn(e, wp_act_diy_year, years.getValue() - 1);
        tap(e, tv_act_btn_enter);
        Intent r = shadowOf(e).getResultIntent();
        assertEquals("custom", r.getStringExtra("dateType"));
        // The custom showTime is the start and end joined by 至.
        assertEquals(r.getStringExtra("startTime") + "至" + r.getStringExtra("endTime"), r.getStringExtra("showTime"));

        ReportActivity staff = report("2");
        ((Toolbar) staff.findViewById(tb_toolbar)).getMenu().performIdentifierAction(menu_report_fragment_time, 0);
        Intent ask = next(staff);
        assertEquals(ChooseTimeActivity.class.getName(), ask.getComponent().getClassName());
        // The staff role accepts results from ChooseTimeActivity, and the current month is refused
        // with a toast.
        shadowOf(staff).receiveResult(ask, Activity.RESULT_OK, m);
        assertEquals("不能查询大于且包含当月的月份哦", toast());
    }
}
