/*
 * Robolectric tests of the receipt feature: the month-grouped receipt list, the feature gate
 * reached from the manage menu, sharing, receipt details, photo upload, and the checks on the
 * create-payment-order form. Each test registers HTTP replies on the inherited backend before it
 * builds an activity, then drives views by clicking them and reads the recorded requests back. The
 * static helpers text, row and root are also used by WaiMaiTest through static imports. Lists fill
 * only after asynchronous responses, so row waits for data and for a bound view holder instead of
 * reading the RecyclerView at once.
 */
package com.hk.talrelin.receipt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hk.talrelin.bean.HomeMenuBean;
import com.hk.talrelin.ui.activity.ReceiptUnopenActivity;
import com.hk.talrelin.ui.fragment.ManageNewFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hk.talrelin.AppTest;
import com.hk.talrelin.R;
import com.hk.talrelin.ui.activity.CollectInfoActivity;
import com.hk.talrelin.ui.activity.CreatePaymentOrderActivity;
import com.hk.talrelin.ui.activity.ReceiptActivity;
import com.hk.talrelin.ui.activity.ReceiptDetailsActivity;
import com.hk.talrelin.widget.ReceiptShareDialog;
import com.hk.talrelin.widget.ShareReceiptQRDialog;
import com.hk.talrelin.widget.CreatePaymentOrderPhotoDialog;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ReceiptTest extends AppTest {

    /**
     * Casts whatever view has the id to TextView. An id that is missing under root or belongs to a
     * non-text view fails here rather than at the assertion.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the adapter holds more than pos items, so pos 3 needs at least 4 items. It then
     * scrolls so the holder gets bound. Without the scroll, an off-screen position has no view
     * holder, and the second wait would not be met.
     */
    static View row(View parent, int rvId, int pos) {
        RecyclerView rv = parent.findViewById(rvId);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos);
        rv.scrollToPosition(pos);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Uses the decor view so that lookups cover the whole window, including the toolbar, and not
     * just the content view.
     */
    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The last toast's text: blankj's ToastUtils shows it in android:id/message. */
    static String toast() {
        // Returns null when no toast has been shown yet, so an assertion against an expected text
        // fails with a null rather than throwing.
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Only id, title and created_at vary. Each receipt is 10.00 paid by 2 people, for a total of
     * 20.00. The values are pasted in without escaping, so the arguments must not contain quotes.
     */
    static String receipt(String id, String title, String at) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"amount\":\"10.00\",\"count\":\"2\",\"created_at\":\"" + at + "\",\"total_amount\":\"20.00\"}";
    }

    /**
     * The replies must be registered before setup(), because setup runs the activity's creation,
     * which requests stats and the first page. There are two May receipts and one April receipt,
     * newest first, so the list gets one header per month.
     */
    ReceiptActivity receipts() {
        backend.ok("/app/receipt/stats", "{\"amount\":\"30.00\"}");
        backend.ok("/app/receipt", "{\"list\":[" + receipt("r1", "午餐", "2024-05-03 10:00:00") + ","
                + receipt("r2", "晚餐", "2024-05-01 18:00:00") + "," + receipt("r3", "早餐", "2024-04-30 08:00:00") + "],\"total\":3}");
        return Robolectric.buildActivity(ReceiptActivity.class).setup().get();
    }

    @Test
    public void receiptsGroupByMonthAndOpenDetails() {
        ReceiptActivity a = receipts();
        // The rows are the May header (0), 午餐 (1), 晚餐 (2), the April header (3) and 早餐 (4).
        // Position 3 is therefore the April header.
        assertEquals("2024年04月", text(row(root(a), R.id.recycler_view, 3), R.id.title_date));
        assertEquals("2024年05月", text(row(root(a), R.id.recycler_view, 0), R.id.title_date));
        View first = row(root(a), R.id.recycler_view, 1);
        assertEquals("午餐", text(first, R.id.order_title));
        // The count "2" is rendered as "2人付款", and total_amount "20.00" as "￥20.00元".
        assertEquals("2人付款", text(first, R.id.pay_count));
        assertEquals("￥20.00元", text(first, R.id.total_amount));
        // The header amount comes from the stats reply, not from summing the list.
        assertEquals("30.00", ((TextView) a.findViewById(R.id.amount)).getText().toString());
        // The first page is requested with current=1.
        assertEquals("1", backend.last("/app/receipt").getRequestUrl().queryParameter("current"));

        // A month header row is not clickable into details, so no activity starts. The item row
        // starts the details screen with the receipt's id as the receiptId extra.
        row(root(a), R.id.recycler_view, 0).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        first.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ReceiptDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("r1", i.getStringExtra("receiptId"));

        // The next button leads to creating a new payment order.
        a.findViewById(R.id.next).performClick();
        assertEquals(CreatePaymentOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Two replies are registered for the same path. The assertions expect the first menu click to
     * see is_receipt "0" and the second to see "1".
     */
    @Test
    public void receiptsOpenOnlyWhereTheFeatureIsOn() {
        backend.ok("/app/my/merchant-info/receipt", "{\"is_receipt\":\"0\"}").ok("/app/my/merchant-info/receipt", "{\"is_receipt\":\"1\"}");
        AppCompatActivity manage = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // ManageNewFragment is hosted in a bare AppCompatActivity. commitNow makes its views exist
        // before the lookups below.
        manage.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ManageNewFragment()).commitNow();
        RecyclerView rv = manage.findViewById(R.id.power_recyclerview);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<HomeMenuBean, ?> menu = (BaseQuickAdapter<HomeMenuBean, ?>) rv.getAdapter();
        menu.addData(new HomeMenuBean(R.mipmap.ic_manage_takeout_new, "收款单")); // the tab's route; its menu lists no such entry now
        // The appended entry is last, so its index is size minus one.
        int at = menu.getData().size() - 1;
        // Calls the adapter's click listener directly with that index instead of clicking a bound
        // row.
        menu.getOnItemClickListener().onItemClick(menu, rv, at);
        // The start happens only after the merchant-info reply arrives, so the test waits for it.
        waitUntil(() -> shadowOf(manage).peekNextStartedActivity() != null);
        Intent off = shadowOf(manage).getNextStartedActivity();
        assertEquals(ReceiptUnopenActivity.class.getName(), off.getComponent().getClassName());
        ReceiptUnopenActivity u = Robolectric.buildActivity(ReceiptUnopenActivity.class, off).setup().get();
        assertEquals("收款单", ((Toolbar) u.findViewById(R.id.tb_toolbar)).getTitle());
        // This second click consumes the "1" reply, and the real receipt list opens instead of the
        // not-opened screen.
        menu.getOnItemClickListener().onItemClick(menu, rv, at);
        waitUntil(() -> shadowOf(manage).peekNextStartedActivity() != null);
        assertEquals(ReceiptActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareGoesToWeChatOrQrCode() {
        ReceiptActivity a = receipts();
        // The share link is fetched per receipt id. Row 1 is receipt r1, so its share button
        // requests this path.
        backend.ok("/app/receipt/share/r1", "{\"url\":\"https://r.example/s/r1\"}");
        row(root(a), R.id.recycler_view, 1).findViewById(R.id.share).performClick();
        // The dialog appears after the share reply, so the test waits for its type.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ReceiptShareDialog);
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.btn_friend).performClick(); // hands the link to the WeChat SDK (no WeChat here)
        // The QR button closes the share dialog and opens the QR dialog, which is checked below
        // through the latest dialog and isShowing.
        share.findViewById(R.id.btn_qr).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr instanceof ShareReceiptQRDialog);
        assertFalse(share.isShowing());
        assertTrue(text(qr.getWindow().getDecorView(), R.id.title).endsWith("收款单"));
        // The QR image view must hold a BitmapDrawable with a real bitmap, not be left empty.
        assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr)).getDrawable()).getBitmap());
        qr.findViewById(R.id.left).performClick(); // the card image to the WeChat SDK
    }

    @Test
    public void detailsShowWhatPayersFilledIn() {
        // The details reply is a JSON array of paid orders. Each order carries gather_data_show,
        // the answers the payer filled in.
        backend.ok("/app/receipt/r1", "[{\"amount\":\"10.00\",\"title\":\"午餐\",\"order_num\":\"O1\",\"pay_at\":\"2024-05-03 10:00:00\","
                + "\"gather_data_show\":[{\"title\":\"姓名\",\"value\":\"张三\"}]}]");
        ReceiptDetailsActivity a = Robolectric.buildActivity(ReceiptDetailsActivity.class,
                new Intent().putExtra("receiptId", "r1")).setup().get();
        View order = row(root(a), R.id.recycler_view, 0);
        // The amount gets a leading "+". Status reads 已收款 even though the reply has no status
        // field.
        assertEquals("+10.00", text(order, R.id.amount));
        assertEquals("O1", text(order, R.id.order_no_content));
        assertEquals("已收款", text(order, R.id.status_content));
        // The answers sit in a nested list inside the order row, so row is applied to the order
        // view rather than the window.
        View filled = row(order, R.id.items, 0);
        assertEquals("姓名", text(filled, R.id.title));
        assertEquals("张三", text(filled, R.id.content));
        assertNotNull(backend.last("/app/receipt/r1"));
    }

    @Test
    public void pickedPhotoIsUploadedAndSentWithTheOrder() throws Exception {
        // The upload reply is an array whose first url becomes the order's image.
        backend.ok("/app/common/public/upload", "[{\"url\":\"https://img.example/p.jpg\"}]").ok("/app/receipt", "{}");
        // The camera permission is granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CreatePaymentOrderActivity a = Robolectric.buildActivity(CreatePaymentOrderActivity.class).setup().get();
        a.findViewById(R.id.photo).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CreatePaymentOrderPhotoDialog);
        Dialog photo = ShadowDialog.getLatestDialog();
        photo.findViewById(R.id.choose_btn).performClick();
        assertNotNull(shadowOf(a).getNextStartedActivity()); // PictureSelector's gallery; its pick comes back through its listener
        LocalMedia picked = new LocalMedia();
        picked.setCompressPath(File.createTempFile("pick", ".jpg").getPath());
        // Simulates the picker result by calling its static listener with one LocalMedia whose
        // compress path is a real temp file. This gives the upload an existing file to send.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(picked)));
        // Save becomes enabled only once a picture is present.
        assertTrue(photo.findViewById(R.id.save).isEnabled());
        photo.findViewById(R.id.save).performClick();
        // getPath turns non-empty only after the upload reply is handled, so the create request
        // below carries the uploaded url.
        waitUntil(() -> !a.getPath().isEmpty());
        // clone() reads a copy of the recorded body buffer, so reading it does not drain the
        // original. The upload is multipart with the field name image_file[].
        assertTrue(backend.last("/app/common/public/upload").getBody().clone().readUtf8().contains("name=\"image_file[]\""));
        ((TextView) a.findViewById(R.id.edit_amount)).setText("8");
        ((TextView) a.findViewById(R.id.et_title)).setText("早餐");
        a.findViewById(R.id.create).performClick();
        waitUntil(() -> backend.last("/app/receipt") != null);
        // The create request's image field holds the url from the upload reply, not the local file
        // path.
        assertEquals("https://img.example/p.jpg", JsonParser.parseString(backend.last("/app/receipt").getBody().clone().readUtf8())
                .getAsJsonObject().get("image").getAsString());
    }

    @Test
    public void createOrderChecksTheFormAndSendsQuestions() throws Exception {
        backend.ok("/app/receipt", "{}");
        CreatePaymentOrderActivity a = Robolectric.buildActivity(CreatePaymentOrderActivity.class).setup().get();
        a.findViewById(R.id.create).performClick();
        // The amount is checked first: with both fields empty, only the amount message shows.
        assertEquals("请输入收款金额", toast());
        ((TextView) a.findViewById(R.id.edit_amount)).setText("12.5");
        a.findViewById(R.id.create).performClick();
        assertEquals("请输入收款标题", toast());
        // Neither failed attempt reaches the backend.
        assertNull(backend.last("/app/receipt"));

        a.findViewById(R.id.collect_info).performClick();
        // The question editor is started for a result with request code 12.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(12, started.requestCode);
        Intent ask = started.intent;
        // The editor is built from the very intent that was started, so the result can be matched
        // back to it.
        CollectInfoActivity c = Robolectric.buildActivity(CollectInfoActivity.class, ask).setup().get();
        c.findViewById(R.id.add).performClick();
        // An empty question is rejected.
        assertEquals("请输入问题", toast());
        ((TextView) c.findViewById(R.id.et_question)).setText("姓名");
        // This toggle marks the first question as required.
        c.findViewById(R.id.cb_required).performClick();
        c.findViewById(R.id.add).performClick();
        ((TextView) c.findViewById(R.id.et_question)).setText("口味");
        c.findViewById(R.id.cb_required).performClick(); // optional again
        ((TextView) c.findViewById(R.id.et_options)).setText("辣，不辣");
        c.findViewById(R.id.add).performClick();
        // Question row 1 is 口味, and its option row 1 is 不辣.
        assertEquals("不辣", text(row(row(root(c), R.id.rv_questions, 1), R.id.options, 1), R.id.value));
        c.findViewById(R.id.save).performClick();
        assertTrue(c.isFinishing());
        // Robolectric does not pass results between separately built activities, so the editor's
        // result intent is delivered to the form by hand.
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, shadowOf(c).getResultIntent());

        ((TextView) a.findViewById(R.id.et_title)).setText("团购");
        a.findViewById(R.id.create).performClick();
        // The success toast appears after the create reply, so the test waits for it before
        // reading the request.
        waitUntil(() -> "创建成功".equals(toast()));
        JsonObject body = JsonParser.parseString(backend.last("/app/receipt").getBody().clone().readUtf8()).getAsJsonObject();
        assertEquals("12.5", body.get("amount").getAsString());
        // num goes out as "0", because the test enters no value for it.
        assertEquals("0", body.get("num").getAsString());
        assertEquals("团购", body.get("title").getAsString());
        // The question without options is sent as type 1 with is_required 1. The one with options
        // is sent as type 2 with is_required 0, with each option wrapped as {"value": …}.
        assertEquals("[{\"type\":1,\"title\":\"姓名\",\"is_required\":1},{\"type\":2,\"title\":\"口味\",\"is_required\":0,\"options\":[{\"value\":\"辣\"},{\"value\":\"不辣\"}]}]",
                body.get("gather_data").toString());

        // change_input disables the amount field, and the next create sends amount "0".
        a.findViewById(R.id.change_input).performClick();
        assertFalse(a.findViewById(R.id.edit_amount).isEnabled());
        a.findViewById(R.id.create).performClick();
        // Waits for a second POST, this create plus the earlier one, because backend.last alone
        // would already match the first request.
        waitUntil(() -> backend.requests().stream().filter(r -> r.getMethod().equals("POST")).count() == 2);
        assertEquals("0", JsonParser.parseString(backend.last("/app/receipt").getBody().clone().readUtf8()).getAsJsonObject().get("amount").getAsString());
    }
}
