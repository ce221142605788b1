/*
 * Drives the channel enrolment screens against canned backend answers. The basic info screen lists
 * the channels and hands the chosen channel's id and code to ChannelInfoActivity, which builds
 * editable rows from the field description. The enrolment test submits again and again, each time
 * expecting the tip for the first required row still empty. It then fills that row: typed text, a
 * bank chosen on BankListActivity, or a photo from the Matisse picker. Finally it checks that the
 * photo is uploaded and the update request carries every value.
 */
package com.hk.talrelin.wallet;

import static com.hk.talrelin.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hk.talrelin.bean.MerchantChannelEditBean;
import com.hk.talrelin.store.ScreenTest;
import com.hk.talrelin.ui.activity.*;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import com.zhihu.matisse.Matisse;
import org.robolectric.shadows.ShadowActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChannelEnrolTest extends ScreenTest {

    /**
     * One group of four fields: the first three have is_required 1 and are demanded in order,
     * while remark has is_required 2 and stays empty on the final, successful submit. The adapter
     * holds one row more than the fields, so 开户名, 开户银行 and 银行卡照片 sit at positions 1, 2 and 3.
     */
    static final String FIELDS = "{\"entry_status\":200,\"mcht_fields\":[{\"name\":\"结算信息\",\"group_sort\":1,\"sort\":1,\"list\":["
            + "{\"type\":\"string\",\"label\":\"开户名\",\"name\":\"acc_name\",\"default\":\"\",\"is_required\":1,\"desc\":\"\",\"is_edit\":false,\"sort\":1},"
            + "{\"type\":\"bankcode\",\"label\":\"开户银行\",\"name\":\"bank_code\",\"default\":\"\",\"bank_name\":\"\",\"is_required\":1,\"desc\":\"\",\"is_edit\":false,\"sort\":2},"
            + "{\"type\":\"photo\",\"label\":\"银行卡照片\",\"name\":\"card_pic\",\"default\":\"\",\"is_required\":1,\"desc\":\"\",\"is_edit\":false,\"sort\":3},"
            + "{\"type\":\"string\",\"label\":\"备注\",\"name\":\"remark\",\"default\":\"\",\"is_required\":2,\"desc\":\"\",\"is_edit\":false,\"sort\":4}]}]}";

    @Test
    public void basicInfoListsTheChannelsThatOpenEnrolment() {
        backend.ok("/app/channel/index", "[{\"channel_id\":\"7\",\"channel_code\":\"lkl\",\"channel_name\":\"拉卡拉\"}]");
        BasicInfoActiity b = Robolectric.buildActivity(BasicInfoActiity.class,
                new Intent().putExtra("json", "{\"base_info\":{\"full_name\":\"好店有限公司\"}}")).setup().get();
        // endsWith leaves room for a label in front of the name taken from base_info.full_name in
        // the json extra.
        assertTrue(text(b, tv_abi_full_name).endsWith("好店有限公司"));
        waitUntil(() -> rows(b, recyclerview) == 1);
        tapItem(b, recyclerview, 0);
        Intent i = started(b);
        assertEquals(ChannelInfoActivity.class.getName(), i.getComponent().getClassName());
        // The enrolment tests below open ChannelInfoActivity with these same two string extras.
        assertEquals("7", i.getStringExtra("channelId"));
        assertEquals("lkl", i.getStringExtra("channelCode"));
    }

    @Test
    public void checkboxRowWithoutDefaultStillLoads() {
        // The replacement hits the single closing "}]}]}" at the end of FIELDS, so a fifth field,
        // a checkbox with an empty default, is appended to the same list. mcc and area get empty
        // answers, so only the field list matters.
        backend.ok("/app/channel/mcc", "[]").ok("/app/channel/area", "{\"region\":[]}").ok("/app/channel/channel-fields-info", FIELDS.replace("}]}]}",
                "},{\"type\":\"checkbox\",\"label\":\"经营范围\",\"name\":\"scope\",\"default\":\"\",\"enums\":[{\"code\":\"a\",\"name\":\"餐饮\"}],\"is_required\":1,\"desc\":\"\",\"is_edit\":false,\"sort\":5}]}]}"));
        ChannelInfoActivity a = Robolectric.buildActivity(ChannelInfoActivity.class,
                new Intent().putExtra("channelId", "7").putExtra("channelCode", "lkl")).setup().get();
        // The toolbar button reading 确认修改 is taken as the sign that the field list has loaded.
        waitUntil(() -> "确认修改".equals(text(a, tv_toolbar_right_btn)));
        // Five fields plus the one extra row give 6.
        assertEquals(6, ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(recyclerView)).getAdapter()).getData().size());
    }

    @Test
    public void enrolmentChecksRequiredRowsPicksTheBankAndUploadsPhotos() throws Exception {
        backend.ok("/app/channel/mcc", "[]").ok("/app/channel/area", "{\"region\":[]}").ok("/app/channel/channel-fields-info", FIELDS);
        ChannelInfoActivity a = Robolectric.buildActivity(ChannelInfoActivity.class,
                new Intent().putExtra("channelId", "7").putExtra("channelCode", "lkl")).setup().get();
        waitUntil(() -> "确认修改".equals(text(a, tv_toolbar_right_btn)));
        BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(recyclerView)).getAdapter();
        assertEquals(5, ad.getData().size());
        // With every row empty, the tip names the first required row.
        tap(a, tv_toolbar_right_btn);
        assertEquals("请填写开户名", BankPromotionTest.tip());
        ((EditText) row(a, recyclerView, 1).itemView.findViewById(info)).setText("张三");
        later();
        tap(a, tv_toolbar_right_btn);
        assertEquals("请选择开户银行", BankPromotionTest.tip());

        // The bank list is registered before the bank row is clicked, so it is in place when
        // BankListActivity asks for it.
        backend.ok("/app/channel/bank", "[{\"bank_name\":\"中国银行\",\"bank_code\":\"104\"}]");
        row(a, recyclerView, 2).itemView.findViewById(info).performClick();
        // 401 is the request code the bank row is expected to start BankListActivity with.
        BankListActivity banks = result(a, BankListActivity.class, 401);
        waitUntil(() -> rows(banks, recyclerView) == 1);
        tapItem(banks, recyclerView, 0);
        deliver(a, banks);
        // The row shows the bank name, while its code 104 is what the update request must carry.
        assertEquals("中国银行", ((MerchantChannelEditBean) ad.getData().get(2)).getContent());
        later();
        tap(a, tv_toolbar_right_btn);
        assertEquals("请选择银行卡照片", BankPromotionTest.tip());

        // the photo row asks the picker with its own position as request code; the result lands on that row
        File photo = File.createTempFile("card", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        row(a, recyclerView, 3).itemView.performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(3, pick.requestCode);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // Filling the row from the picked path is not immediate, so the test waits for non-empty
        // content.
        waitUntil(() -> !((MerchantChannelEditBean) ad.getData().get(3)).getContent().isEmpty());
        // The upload answer maps the row name card_pic to a remote URL, which the update body must
        // send instead of the local path. The update itself answers with a null body.
        backend.ok("/app/common/public/upload", "[{\"code\":\"card_pic\",\"url\":\"https://files.example/c.jpg\"}]")
                .ok("/app/channel/update-channel-info", null);
        later();
        // 开户名, the bank and the photo are now set, and only the optional remark is empty, so this
        // submit goes through.
        tap(a, tv_toolbar_right_btn);
        waitUntil(() -> "修改成功".equals(BankPromotionTest.tip()));
        // The photo goes out as the multipart part image_file[card_pic], keyed by the row's name.
        assertTrue(backend.last("/app/common/public/upload").getBody().readUtf8().contains("image_file[card_pic]"));
        String sent = backend.last("/app/channel/update-channel-info").getBody().readUtf8();
        // channel_id comes from the intent extra and the other three values from the rows. The
        // whole body is the failure message.
        assertTrue(sent, sent.contains("\"channel_id\":\"7\"") && sent.contains("\"acc_name\":\"张三\"")
                && sent.contains("\"bank_code\":\"104\"") && sent.contains("\"card_pic\":\"https://files.example/c.jpg\""));
    }
}
