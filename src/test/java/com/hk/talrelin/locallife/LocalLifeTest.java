/*
 * Drives the local-life merchant screens end to end in Robolectric, against canned backend
 * replies, and checks both what each screen shows and the requests it sends. The tests build
 * activities or fragments, tap views, accept dialogs and hand activity results back by hand, then
 * wait for the screen to settle. The helpers find list rows, read text, pick times and find edit
 * boxes, so each test can stay a straight script. Several tests use hold and lateReplyIsDropped to
 * park one load's io work on a TestScheduler and release it after a newer load has landed. They
 * then check that the list kept only the newer load's rows.
 */
package com.hk.talrelin.locallife;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.view.ViewGroup;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.hk.talrelin.AppTest;
import com.hk.talrelin.R;
import com.hk.talrelin.ui.activity.JoinLocalLifeActivity;
import com.hk.talrelin.ui.activity.ChooseTimeActivity;
import com.hk.talrelin.ui.activity.JoinLocalLifeResultActivity;
import com.hk.talrelin.ui.activity.LocalLifeIntentionActivity;
import com.hk.talrelin.ui.activity.RedeemLocalLifeRecordsActivity;
import com.hk.talrelin.ui.activity.LocalLifeSecretActivity;
import com.hk.talrelin.ui.activity.LocalLifeSecretBackListActivity;
import com.hk.talrelin.ui.activity.LocalLifeSecretJoinListActivity;
import com.hk.talrelin.ui.activity.LocalLifeSecretUsedListActivity;
import com.hk.talrelin.ui.activity.RedeemLocalLifeActivity;
import com.hk.talrelin.ui.activity.LocalLifeEvaluationListActivity;
import com.hk.talrelin.ui.activity.LocationActivity;
import com.hk.talrelin.ui.activity.LocalLifeSecretSoldListActivity;
import com.hk.talrelin.ui.activity.LocalLifeSecretTimeoutListActivity;
import com.hk.talrelin.ui.fragment.LocalLifeFragment;
import com.hk.talrelin.util.SPUtils;
import android.widget.RadioGroup;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LocalLifeTest extends AppTest {
    /**
     * Prefix of every broadcasting endpoint path stubbed and checked below; the merchant base-info
     * path in the join test is not under it.
     */
    static final String B = "/broadcasting/v1";

    /**
     * Throws ClassCastException if id is not a TextView, and NullPointerException if root has no
     * view with that id.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at pos once the list's data has come (before that the adapter shows its empty view). */
    static View row(Activity a, int rvId, int pos) {
        // The lambda captures rv, so each retry of the wait rereads the adapter rather than a copy
        // of its data.
        RecyclerView rv = a.findViewById(rvId);
        // Both checks are needed: data can be set before layout, and the holder is null until the
        // RecyclerView has bound position pos.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > pos && rv.findViewHolderForAdapterPosition(pos) != null);
        // Read again after the wait because the condition's holder is not kept; by this point it
        // is non-null.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** io work started from here until RxJavaPlugins.reset() waits on the returned scheduler, as a reply that comes late. */
    static TestScheduler hold() {
        TestScheduler io = new TestScheduler();
        // Every Schedulers.io() lookup now returns io, whose work runs only when triggerActions is
        // called. So a request started now stays parked until the test releases it.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        return io;
    }

    /**
     * Counts the adapter's data, not the bound child views, so rows that are off screen still
     * count and the empty view does not.
     */
    static int rows(Activity a, int rvId) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(rvId)).getAdapter()).getData().size();
    }

    /** first's reply comes after second's, which brings count rows: the list keeps second's rows alone. */
    static void lateReplyIsDropped(Activity a, int rvId, int count, Runnable first, Runnable second) {
        // Installed before first runs so that first's request is the one parked on late.
        TestScheduler late = hold();
        first.run();
        // Reset before second runs so second uses the real io scheduler and its reply lands
        // without any trigger.
        RxJavaPlugins.reset();
        lateReplyIsDropped(late, a, rvId, count, second);
    }

    /** The same, with first's work already held on late. */
    static void lateReplyIsDropped(TestScheduler late, Activity a, int rvId, int count, Runnable second) {
        second.run();
        // Waiting for second's rows first ensures the late reply is the last one to arrive, which
        // is the order under test.
        waitUntil(() -> rows(a, rvId) == count);
        // Releases first's parked work; if the screen did not drop it, its rows would be added or
        // would replace second's. For example, a one-row reply would leave 2 rows or the wrong row
        // instead of count 1.
        late.triggerActions();
        // Gives the released reply time to reach the main thread before the count is checked.
        idle(200);
        assertEquals(count, rows(a, rvId));
    }

    @After
    public void releaseIo() {
        // Runs even when a test fails after hold(), so a parked io handler never leaks into the
        // next test.
        RxJavaPlugins.reset();
    }

    @Test
    public void storesUnreadCountAndEvaluations() {
        // Two merchants come back. The assertions below expect the second one, "二店" with
        // merchantNo 7, to be the one shown and stored.
        backend.ok(B + "/app/merchant/select-merchant", "[{\"merchantName\":\"一店\",\"merchantNo\":3,\"scriptStatusList\":[\"0\"]},{\"merchantName\":\"二店\",\"merchantNo\":7}]");
        backend.ok(B + "/mini/merchant/evaluation/countUnread", 5);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LocalLifeFragment()).commitNow();
        // The unread count arrives on its own request, so the test waits for it before reading the
        // other views.
        waitUntil(() -> "5".equals(text(host.getWindow().getDecorView(), R.id.unread_number)));
        assertEquals("二店", text(host.getWindow().getDecorView(), R.id.select_title));
        // The chosen merchant number is stored as a string under LOCAL_LIFE_MERCHANT_NO in
        // SPUtils, where other screens can read it.
        assertEquals("7", SPUtils.getInstance().getString("LOCAL_LIFE_MERCHANT_NO"));
        // The secret-room entry is expected to stay hidden for the shown merchant, which has no
        // scriptStatusList.
        assertEquals(View.GONE, host.findViewById(R.id.goto_secret_room).getVisibility());
        host.findViewById(R.id.evaluation_control).performClick();
        // Keeps the launched intent so its result can be handed back to host at the end.
        Intent open = next(host);
        assertEquals(LocalLifeEvaluationListActivity.class.getName(), open.getComponent().getClassName());

        // Two replies are stubbed for the same path. The first feeds the initial load. The second
        // feeds the reload after a reply is sent and gives e1's new reply its server id r1.
        backend.ok(B + "/mini/merchant/evaluation/pageByMerchantId", "{\"list\":[{\"id\":\"e1\",\"groupMealId\":\"g1\",\"userName\":\"张三\",\"evaluateContent\":\"好吃\",\"rating\":4.5},"
                + "{\"id\":\"e2\",\"userName\":\"李\",\"evaluateContent\":\"一般\",\"replayList\":[{\"id\":\"r9\",\"evaluateContent\":\"谢谢\"}]}],\"total\":2}");
        backend.ok(B + "/mini/merchant/evaluation/pageByMerchantId", "{\"list\":[{\"id\":\"e1\",\"groupMealId\":\"g1\",\"userName\":\"张三\",\"evaluateContent\":\"好吃\","
                + "\"replayList\":[{\"id\":\"r1\",\"evaluateContent\":\"欢迎再来\"}]},"
                + "{\"id\":\"e2\",\"userName\":\"李\",\"evaluateContent\":\"一般\",\"replayList\":[{\"id\":\"r9\",\"evaluateContent\":\"谢谢\"}]}],\"total\":2}");
        backend.ok(B + "/mini/merchant/evaluation/replyEvaluate", true);
        backend.ok(B + "/mini/merchant/evaluation/report", true);
        backend.ok(B + "/mini/merchant/evaluation/deleteReplayById", true);
        LocalLifeEvaluationListActivity a = Robolectric.buildActivity(LocalLifeEvaluationListActivity.class).setup().get();
        View first = row(a, R.id.rv_local_life_evaluation, 0);
        View second = row(a, R.id.rv_local_life_evaluation, 1);
        // The user name is masked to its first character followed by three asterisks.
        assertEquals("张***", text(first, R.id.tv_evaluation_user));
        assertEquals("谢谢", text(second, R.id.tv_evaluation_reply));
        // The first page is requested as "current":"1", a string in the JSON body.
        assertTrue(backend.last(B + "/mini/merchant/evaluation/pageByMerchantId").getBody().readUtf8().contains("\"current\":\"1\""));

        first.findViewById(R.id.tv_evaluation_reply_btn).performClick();
        // The reply dialog is the latest dialog shown; findEdit takes the first EditText in its
        // view tree.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEdit(d.getWindow().getDecorView());
        input.setText("欢迎再来");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reply block turns visible only after replyEvaluate succeeds.
        waitUntil(() -> first.findViewById(R.id.ll_evaluation_reply).getVisibility() == View.VISIBLE);
        assertEquals("欢迎再来", text(first, R.id.tv_evaluation_reply));
        String body = backend.last(B + "/mini/merchant/evaluation/replyEvaluate").getBody().readUtf8();
        // The reply is sent with the evaluation's id as rootId and its groupMealId, both taken
        // from row e1.
        assertTrue(body, body.contains("\"rootId\":\"e1\"") && body.contains("\"groupMealId\":\"g1\""));
        // The list reloads, so the new reply carries its server id when it is deleted at once.
        waitUntil(() -> backend.requests().stream().filter(r -> r.getPath().endsWith("pageByMerchantId")).count() == 2);
        // Lets the reloaded data bind to the rows before the delete is tapped.
        idle(100);
        // The row is looked up after the reload, so its delete sends r1 from the second stubbed
        // page.
        row(a, R.id.rv_local_life_evaluation, 0).findViewById(R.id.tv_evaluation_reply_delete).performClick();
        waitUntil(() -> backend.last(B + "/mini/merchant/evaluation/deleteReplayById") != null);
        assertEquals("r1", backend.last(B + "/mini/merchant/evaluation/deleteReplayById").getRequestUrl().queryParameter("evaluateId"));

        first.findViewById(R.id.tv_evaluation_report).performClick();
        // A successful report turns the report button's text to 已举报.
        waitUntil(() -> "已举报".equals(text(first, R.id.tv_evaluation_report)));
        second.findViewById(R.id.tv_evaluation_reply_delete).performClick();
        waitUntil(() -> second.findViewById(R.id.ll_evaluation_reply).getVisibility() == View.GONE);
        // e2 already had reply r9 in the first load, so deleting it needs no reload.
        assertEquals("r9", backend.last(B + "/mini/merchant/evaluation/deleteReplayById").getRequestUrl().queryParameter("evaluateId"));

        a.findViewById(R.id.exit_evaluation).performClick();
        // Leaving the evaluation list sets result code 200.
        assertEquals(200, shadowOf(a).getResultCode());
        // Handing that 200 back to the host fragment is expected to refetch the unread count, so
        // countUnread is requested a second time.
        shadowOf(host).receiveResult(open, 200, null);
        waitUntil(() -> backend.requests().stream().filter(r -> r.getPath().endsWith("countUnread")).count() == 2);
    }

    static String toast() {
        // Assumes a custom toast view holding tv_toast; throws NullPointerException if no toast
        // has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /**
     * Opens the time picker behind the view with that id, sets it to hour:00 and confirms. For
     * example, hour 9 gives 09:00 in the submitted body.
     */
    static void pickTime(Activity a, int id, int hour) {
        a.findViewById(id).performClick();
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, 0);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void joinFormPrefillsValidatesAndSubmits() {
        // The address field is a JSON array held in a string; the form shows its three parts
        // joined with "-". The area code 110101 is later sent as countyId.
        backend.ok("/app/my/merchant-info/base-info", "{\"base_info\":{\"short_name\":\"好店\",\"province\":\"11\",\"city\":\"1101\",\"area\":\"110101\",\"address\":\"[\\\"北京\\\",\\\"北京市\\\",\\\"东城区\\\"]\"},\"contact_info\":{\"contact_name\":\"王五\",\"contact_phone\":\"13900000000\"}}");
        backend.ok(B + "/app/merchant/add-merchant-join", null);
        JoinLocalLifeActivity a = Robolectric.buildActivity(JoinLocalLifeActivity.class).setup().get();
        waitUntil(() -> "北京-北京市-东城区".equals(text(a.getWindow().getDecorView(), R.id.area_belong_to)));
        assertEquals("好店", text(a.getWindow().getDecorView(), R.id.input_merchant_name));
        assertEquals("13900000000", text(a.getWindow().getDecorView(), R.id.input_contact_phone));

        // With no business hours the form refuses to submit and shows a toast.
        a.findViewById(R.id.submit_join).performClick();
        assertEquals("营业时间不能为空", toast());
        pickTime(a, R.id.start_time, 9);
        // A start time alone is not enough: the same toast comes back and nothing is posted, as
        // checked next.
        a.findViewById(R.id.submit_join).performClick();
        assertEquals("营业时间不能为空", toast());
        assertNull(backend.last(B + "/app/merchant/add-merchant-join"));

        pickTime(a, R.id.end_time, 22);
        ((EditText) a.findViewById(R.id.input_merchant_story)).setText("老字号");
        // The counter shows the story's length over 100; "老字号" is 3 characters, so it reads 3/100.
        assertEquals("3/100", text(a.getWindow().getDecorView(), R.id.input_size));
        // Location permissions are granted first so that the tap opens LocationActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        a.findViewById(R.id.select_location).performClick();
        Intent where = next(a);
        assertEquals(LocationActivity.class.getName(), where.getComponent().getClassName());
        // The picker hands back its coordinates as strings. Latitude "39.9087243" is sent as the
        // number 39.908724, as asserted below.
        shadowOf(a).receiveResult(where, Activity.RESULT_OK,
                new Intent().putExtra("finalLat", "39.9087243").putExtra("finalLgt", "116.3975").putExtra("finalAddress", "东长安街1号"));
        assertEquals("东长安街1号", text(a.getWindow().getDecorView(), R.id.address_detail));
        a.findViewById(R.id.submit_join).performClick();
        // A successful submit finishes the form with result code 200.
        waitUntil(a::isFinishing);
        assertEquals(200, shadowOf(a).getResultCode());
        String body = backend.last(B + "/app/merchant/add-merchant-join").getBody().readUtf8();
        // The two picked hours, 9 and 22, are sent as the pair ["09:00","22:00"].
        assertTrue(body, body.contains("\"time\":[\"09:00\",\"22:00\"]") && body.contains("\"latitude\":39.908724")
                && body.contains("\"countyId\":\"110101\"") && body.contains("\"story\":\"老字号\""));
    }

    @Test
    public void secretListsRefundThroughTheSharedDialog() {
        // The sold, timeout, used and back lists all load from this path and differ by the type
        // query parameter.
        String list = B + "/app/escape/room/script/sale";
        backend.ok(list, "{\"list\":[{\"recordId\":\"R1\",\"topicName\":\"古堡\",\"count\":\"2\",\"amount\":\"98\",\"userName\":\"赵\",\"mobile\":\"13800001111\"}],\"total\":1}");
        backend.ok(B + "/boss/escaperoom/script/refund/R1", true);
        // The topic id comes in through the "id" extra and is sent as topicId.
        LocalLifeSecretSoldListActivity sold = Robolectric.buildActivity(LocalLifeSecretSoldListActivity.class, new Intent().putExtra("id", "T1")).setup().get();
        row(sold, R.id.rv_local_life_secret, 0).findViewById(R.id.back).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Closing with iv_close dismisses the refund dialog without a refund; the second tap below
        // confirms with ok.
        d.findViewById(R.id.iv_close).performClick();
        assertFalse(d.isShowing());
        row(sold, R.id.rv_local_life_secret, 0).findViewById(R.id.back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // A confirmed refund reloads the list, so this path sees a second request.
        waitUntil(() -> backend.requests().stream().filter(r -> r.getPath().startsWith(list)).count() == 2);
        assertEquals("1", backend.last(list).getRequestUrl().queryParameter("type"));
        assertEquals("T1", backend.last(list).getRequestUrl().queryParameter("topicId"));
        // a search's late reply does not join the next search's list
        View search = sold.findViewById(R.id.search_click);
        // Two searches with one stubbed row; if the first search's late reply were kept, the list
        // would end with 2 rows or the wrong row instead of 1.
        lateReplyIsDropped(sold, R.id.rv_local_life_secret, 1, search::performClick, search::performClick);

        // a pull while the first load is slow: that load's late reply does not join the list
        TestScheduler late = hold();
        LocalLifeSecretTimeoutListActivity timeout = Robolectric.buildActivity(LocalLifeSecretTimeoutListActivity.class, new Intent().putExtra("id", "T1")).setup().get();
        // Reset right after setup so the pull-to-refresh below runs on the real io scheduler.
        RxJavaPlugins.reset();
        lateReplyIsDropped(late, timeout, R.id.rv_local_life_secret, 1, ((SmartRefreshLayout) timeout.findViewById(R.id.srl_local_life_secret))::autoRefresh);
        // The timeout list asks for type 4, where the sold list asked for type 1.
        assertEquals("4", backend.last(list).getRequestUrl().queryParameter("type"));
        row(timeout, R.id.rv_local_life_secret, 0).findViewById(R.id.back).performClick();
        Dialog t = ShadowDialog.getLatestDialog();
        // The timeout list's refund dialog closes through cancel_2 rather than iv_close.
        t.findViewById(R.id.cancel_2).performClick();
        assertFalse(t.isShowing());
        row(timeout, R.id.rv_local_life_secret, 0).findViewById(R.id.back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Counts refund calls to R1 across both screens: one from the sold list and one from here.
        waitUntil(() -> backend.requests().stream().filter(r -> r.getPath().startsWith(B + "/boss/escaperoom/script/refund/R1")).count() == 2);
    }

    @Test
    public void rejectedApplicationReopensTheFormWithItsData() {
        // No merchants come back, so the fragment shows the join entry; join-status 2 with a
        // reviewResult is expected to route to the result screen.
        backend.ok(B + "/app/merchant/select-merchant", "[]");
        backend.ok(B + "/app/merchant/join-status", "{\"joinStatus\":2,\"reviewResult\":\"照片不清晰\",\"merchantId\":\"M9\"}");
        backend.ok(B + "/app/merchant/details-review", "{\"merchantName\":\"好店\",\"time\":[\"09:00\",\"21:00\"],\"story\":\"老店\","
                + "\"provinceName\":\"北京\",\"cityName\":\"北京市\",\"countyName\":\"东城区\"}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LocalLifeFragment()).commitNow();
        // The click listener is set only after the join status has loaded, so the test waits for
        // it before tapping.
        waitUntil(() -> host.findViewById(R.id.join_local_life).hasOnClickListeners());
        host.findViewById(R.id.join_local_life).performClick();
        Intent result = next(host);
        assertEquals(JoinLocalLifeResultActivity.class.getName(), result.getComponent().getClassName());

        JoinLocalLifeResultActivity r = Robolectric.buildActivity(JoinLocalLifeResultActivity.class, result).setup().get();
        // The reviewer's reason is shown after the prefix 失败原因：.
        assertEquals("失败原因：照片不清晰", text(r.getWindow().getDecorView(), R.id.error_msg));
        r.findViewById(R.id.click_btn).performClick();
        Intent form = next(r);
        // Tapping retry fetches the rejected application by the merchantId from join-status, M9.
        assertEquals("M9", backend.last(B + "/app/merchant/details-review").getRequestUrl().queryParameter("merchantId"));
        JoinLocalLifeActivity j = Robolectric.buildActivity(JoinLocalLifeActivity.class, form).setup().get();
        // Checked with no wait after setup, so the reviewed data reaches the form through the
        // intent it was started with.
        assertEquals("好店", text(j.getWindow().getDecorView(), R.id.input_merchant_name));
        assertEquals("21:00", text(j.getWindow().getDecorView(), R.id.end_time));
        assertEquals("北京-北京市-东城区", text(j.getWindow().getDecorView(), R.id.area_belong_to));
        // A 200 from the form is expected to finish the result screen with 200 as well.
        shadowOf(r).receiveResult(form, 200, null);
        assertTrue(r.isFinishing());
        assertEquals(200, shadowOf(r).getResultCode());
    }

    @Test
    public void redeemByCodeAndRefundFromTheHistory() {
        // The current time in the same yyyy-MM-dd HH:mm:ss form that checkTime uses, set on both
        // history rows.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String records = B + "/mini/merchant/check/records";
        backend.ok(records, "{\"list\":[{\"id\":\"h1\",\"recordId\":\"R7\",\"attachedName\":\"双人餐\",\"attachedType\":2,\"checkTime\":\"" + now + "\",\"count\":\"1\"},"
                + "{\"id\":\"h2\",\"attachedName\":\"次卡\",\"attachedType\":1,\"checkStatus\":2,\"checkTime\":\"" + now + "\",\"count\":\"1\"}],\"total\":2}");
        backend.ok(B + "/mini/merchant/check/product/C123", "{\"attachedName\":\"双人餐\",\"attachedType\":2,\"count\":\"1\"}");
        backend.ok(B + "/mini/merchant/check/product", true);
        backend.ok(B + "/app/merchant/check/group/launch", true);
        RedeemLocalLifeActivity a = Robolectric.buildActivity(RedeemLocalLifeActivity.class).setup().get();
        assertEquals("已退还", text(row(a, R.id.redeem_local_life_recycler, 1), R.id.cancel_redeem));
        assertEquals("退款", text(row(a, R.id.redeem_local_life_recycler, 0), R.id.cancel_redeem));

        ((TextView) a.findViewById(R.id.scan_code_result)).setText("C123");
        a.findViewById(R.id.submit_redeem).performClick();
        // The confirm dialog appears only after the lookup returns, so the test waits for its
        // redeem button.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.redeem_button) != null);
        assertEquals("数量：1", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.number));
        ShadowDialog.getLatestDialog().findViewById(R.id.redeem_button).performClick();
        // A successful redeem reloads the history, which makes the second records request.
        waitUntil(() -> backend.requests().stream().filter(q -> q.getPath().startsWith(records)).count() == 2);
        assertEquals("核销成功", toast());
        String body = backend.last(B + "/mini/merchant/check/product").getBody().readUtf8();
        // The redeem body carries the code and checkApp "3".
        assertTrue(body, body.contains("\"checkCode\":\"C123\"") && body.contains("\"checkApp\":\"3\""));

        row(a, R.id.redeem_local_life_recycler, 0).findViewById(R.id.cancel_redeem).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Closing the refund dialog sends nothing; the refund goes out only after the ok below.
        d.findViewById(R.id.close).performClick();
        assertFalse(d.isShowing());
        row(a, R.id.redeem_local_life_recycler, 0).findViewById(R.id.cancel_redeem).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitUntil(() -> backend.last(B + "/app/merchant/check/group/launch") != null);
        // The refund targets row 0's recordId R7.
        assertTrue(backend.last(B + "/app/merchant/check/group/launch").getBody().readUtf8().contains("\"recordId\":\"R7\""));
    }

    @Test
    public void secretRoomCountersOpenTheirLists() {
        String list = B + "/app/escape/room/script/sale";
        // The counters come from countList; verCount 3 is expected in number_used.
        backend.ok(B + "/app/escape/room/script/page", "{\"list\":[{\"id\":\"T1\",\"topicName\":\"古堡\",\"countList\":{\"soldCount\":5,\"verCount\":3,\"refCount\":1}}],\"total\":1}");
        backend.ok(list, "{\"list\":[{\"recordId\":\"R1\",\"topicName\":\"古堡\",\"count\":\"2\",\"amount\":\"98\",\"userName\":\"赵\",\"mobile\":\"13800001111\"}],\"total\":1}");
        LocalLifeSecretActivity a = Robolectric.buildActivity(LocalLifeSecretActivity.class).setup().get();
        View r = row(a, R.id.rv_local_life_secret, 0);
        assertEquals("古堡", text(r, R.id.name));
        assertEquals("3", text(r, R.id.number_used));
        // Index i pairs each counter with the screen it opens and the type that screen asks for,
        // so the three arrays must stay the same length and order.
        Class<?>[] screens = {LocalLifeSecretUsedListActivity.class, LocalLifeSecretBackListActivity.class};
        int[] counters = {R.id.ll_used, R.id.ll_back};
        String[] types = {"2", "3"};
        for (int i = 0; i < screens.length; i++) {
            r.findViewById(counters[i]).performClick();
            Intent open = next(a);
            assertEquals(screens[i].getName(), open.getComponent().getClassName());
            assertEquals("T1", open.getStringExtra("id"));
            // Built from the launched intent so the screen gets the topic id through the "id"
            // extra.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), open).setup();
            String type = types[i];
            // The wait also checks the type because the previous pass left an earlier request on
            // the same path.
            waitUntil(() -> backend.last(list) != null && type.equals(backend.last(list).getRequestUrl().queryParameter("type")));
            assertEquals("T1", backend.last(list).getRequestUrl().queryParameter("topicId"));
        }

        // a range picked while the used list's first load is slow: that load's late reply does not join the list
        TestScheduler late = hold();
        LocalLifeSecretUsedListActivity used = Robolectric.buildActivity(LocalLifeSecretUsedListActivity.class, new Intent().putExtra("id", "T1")).setup().get();
        RxJavaPlugins.reset();
        used.findViewById(R.id.calendar_view).performClick();
        Intent pick = next(used);
        // Picking a date range is the second load here; only its one row may stay once the parked
        // load is released.
        lateReplyIsDropped(late, used, R.id.rv_local_life_secret, 1,
                () -> shadowOf(used).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("startTime", "2024-05-01").putExtra("endTime", "2024-05-31")));
    }

    @Test
    public void intentionsListByTimeRange() {
        String list = B + "/app/order/appoint/list";
        backend.ok(list, "{\"list\":[{\"nickname\":\"小王\",\"mobile\":\"13800001111\",\"attachedName\":\"双人餐\",\"attachedTime\":\"2024-05-01 12:00\"}],\"total\":1}");
        LocalLifeIntentionActivity a = Robolectric.buildActivity(LocalLifeIntentionActivity.class).setup().get();
        // Nickname and mobile are shown together, with the mobile's middle four digits masked.
        assertEquals("小王(138****1111)", text(row(a, R.id.rv_local_life_intention, 0), R.id.tv_user_info));
        // Before a range is picked, the label reads 近七天.
        assertEquals("近七天", text(a.getWindow().getDecorView(), R.id.show_time));
        a.findViewById(R.id.calendar_view).performClick();
        Intent pick = next(a);
        assertEquals(ChooseTimeActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("startTime", "2024-05-01").putExtra("endTime", "2024-05-31"));
        // The picked range is sent as startDate and endDate, and shown as the two dates joined by
        // "-".
        waitUntil(() -> "2024-05-01".equals(backend.last(list).getRequestUrl().queryParameter("startDate")));
        assertEquals("2024-05-31", backend.last(list).getRequestUrl().queryParameter("endDate"));
        assertEquals("2024-05-01-2024-05-31", text(a.getWindow().getDecorView(), R.id.show_time));

        // the late list of a range already left does not join the next range's list
        waitUntil(() -> rows(a, R.id.rv_local_life_intention) == 1);
        // The June range is parked and the July range lands first; the list must keep July's
        // single row.
        lateReplyIsDropped(a, R.id.rv_local_life_intention, 1,
                () -> shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("startTime", "2024-06-01").putExtra("endTime", "2024-06-30")),
                () -> shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("startTime", "2024-07-01").putExtra("endTime", "2024-07-31")));
    }

    @Test
    public void redeemRecordsByKind() {
        String list = B + "/app/statistics/page";
        // Both page requests get the same two rows; detail requests append /Detail to the same
        // path.
        backend.ok(list, "{\"list\":[{\"id\":\"R1\",\"name\":\"券一\"},{\"id\":\"R2\",\"name\":\"券二\"}],\"total\":2}");
        backend.ok(list + "/Detail", "{\"list\":[{\"userName\":\"小王\",\"mobile\":\"13900000000\",\"checkCode\":\"C1\"}],\"total\":1}");
        // The "密室" extra set to false hides the escape-room tab, and the list opens on type 1.
        RedeemLocalLifeRecordsActivity a = Robolectric.buildActivity(RedeemLocalLifeRecordsActivity.class, new Intent().putExtra("密室", false)).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.type_mishi).getVisibility());
        waitUntil(() -> backend.last(list) != null);
        assertEquals("1", backend.last(list).getRequestUrl().queryParameter("type"));

        // a search's late reply does not join the next search's list
        View search = a.findViewById(R.id.search_btn);
        // Two rows per reply, so a kept late reply would leave 4 rows or a mix of rows.
        lateReplyIsDropped(a, R.id.rv_redeem_local_life_records, 2, search::performClick, search::performClick);

        // nor does a detail reply for the row the user has left join the newly opened row's details
        RecyclerView rv = a.findViewById(R.id.rv_redeem_local_life_records);
        BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Parks the detail request for row 0 so that it can come back after row 1's detail.
        TestScheduler late = hold();
        // Calls the adapter's item listener directly, the way a tap on row 0 would.
        ad.getOnItemClickListener().onItemClick(ad, rv, 0);
        idle(100);
        RxJavaPlugins.reset();
        ad.getOnItemClickListener().onItemClick(ad, rv, 1);
        idle(100);
        // Details load into a nested list inside the opened row.
        RecyclerView details = row(a, R.id.rv_redeem_local_life_records, 1).findViewById(R.id.rv_inside);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) details.getAdapter()).getData().size() == 1);
        late.triggerActions();
        idle(200);
        // Row 1's nested list still has its one item after row 0's late detail is released.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) details.getAdapter()).getData().size());
        assertEquals("R2", backend.last(list + "/Detail").getRequestUrl().queryParameter("id"));

        // The group-meal tab moves the pager to page 1, and that page loads with type 2.
        a.findViewById(R.id.type_tuancan).performClick();
        assertEquals(1, ((ViewPager2) a.findViewById(R.id.pager)).getCurrentItem());
        waitUntil(() -> backend.requests().stream().anyMatch(r -> "2".equals(r.getRequestUrl().queryParameter("type"))));
    }

    @Test
    public void joinListByDayShowsPlayersAndRemovesOne() {
        String list = B + "/app/escape/room/script/group";
        // needPeoples 2 is shown as "差2人即可开场，还可加入".
        backend.ok(list, "{\"list\":[{\"scheduleId\":\"S5\",\"currentPlayers\":4,\"needPeoples\":2,\"maxPeoples\":8,\"timeSlot\":\"14:00-16:00\"}],\"total\":1}");
        backend.ok(B + "/app/escape/room/script/groupSale", "{\"groupSales\":[{\"nickname\":\"小李\",\"topicCount\":2,\"mobile\":\"13900000000\",\"saleRecordId\":\"SR1\"}]}");
        backend.ok(B + "/boss/escaperoom/script/refund/SR1", true);
        LocalLifeSecretJoinListActivity a = Robolectric.buildActivity(LocalLifeSecretJoinListActivity.class, new Intent().putExtra("id", "T1")).setup().get();
        View r = row(a, R.id.rv_local_life_secret, 0);
        assertEquals("差2人即可开场，还可加入", text(r, R.id.state));
        assertEquals("T1", backend.last(list).getRequestUrl().queryParameter("topicId"));
        // The day comes from the screen's own request rather than the test's clock, so later day
        // offsets are measured from the date the screen chose.
        LocalDate today = LocalDate.parse(backend.last(list).getRequestUrl().queryParameter("date"));

        r.performClick();
        // Tapping a row fetches its players from groupSale and shows them in a dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.user_recycler) != null);
        Dialog users = ShadowDialog.getLatestDialog();
        RecyclerView rv = users.findViewById(R.id.user_recycler);
        waitUntil(() -> rv.getChildCount() == 1);
        assertEquals("小李", text(rv.getChildAt(0), R.id.name));
        rv.getChildAt(0).findViewById(R.id.back).performClick();
        // Cancel closes the confirm dialog with no refund; the load count is taken only
        // afterwards, so it can serve as the baseline.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        long loads = backend.requests().stream().filter(q -> q.getPath().startsWith(list)).count();
        rv.getChildAt(0).findViewById(R.id.back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitUntil(() -> backend.last(B + "/boss/escaperoom/script/refund/SR1") != null);
        // After the refund, the players dialog is dismissed and the day list loads again.
        waitUntil(() -> !users.isShowing() && backend.requests().stream().filter(q -> q.getPath().startsWith(list)).count() > loads);

        ((RadioGroup) a.findViewById(R.id.group_time)).getChildAt(1).performClick();
        // The radio button at index 1 is expected to ask for the day after the first request's
        // date.
        waitUntil(() -> today.plusDays(1).toString().equals(backend.last(list).getRequestUrl().queryParameter("date")));

        // the late list of a day already left does not join the next day's list
        waitUntil(() -> rows(a, R.id.rv_local_life_secret) == 1);
        RadioGroup days = a.findViewById(R.id.group_time);
        // Day index 2 is parked and day index 3 lands first; the last request asks for today plus
        // 3.
        lateReplyIsDropped(a, R.id.rv_local_life_secret, 1, days.getChildAt(2)::performClick, days.getChildAt(3)::performClick);
        assertEquals(today.plusDays(3).toString(), backend.last(list).getRequestUrl().queryParameter("date"));
    }

    /**
     * Searches depth first and returns the first EditText in pre-order, or null when the tree has
     * none.
     */
    static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        return null;
    }
}
