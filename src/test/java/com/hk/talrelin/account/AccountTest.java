/*
 * Robolectric tests of the account screens: profile, merchant info and agreements, about,
 * settings, password and phone change, customer service and notices, run against the local
 * Backend. Values written with pref set the role (POSITION) and session before a screen opens.
 * backend.ok registers a response per path, and backend.last returns the last request to a path so
 * tests can check what was sent. waitUntil runs the main looper until network results reach the
 * views.
 */
package com.hk.talrelin.account;

import static com.hk.talrelin.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import androidx.appcompat.widget.Toolbar;
import com.hk.talrelin.store.ScreenTest;
import com.hk.talrelin.ui.activity.*;
import com.hk.talrelin.widget.UpdateVersionDialog;
import butterknife.internal.DebouncingOnClickListener;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends ScreenTest {

    /**
     * setup() takes a fresh instance through create, start and resume, so its views are ready to
     * read.
     */
    static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    /**
     * Reads a string straight from the "spUtils" preferences that pref writes; null when absent.
     */
    static String sp(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("spUtils", 0).getString(key, null);
    }

    /**
     * Passes the last request for path to form, so tests can search its form fields as text.
     */
    String body(String path) throws Exception {
        return form(backend.last(path));
    }

    /** ButterKnife's click debounce flag outlives a test that ended before its re-enable task ran. */
    @Before
    public void enableClicks() throws Exception {
        // getDeclaredField plus setAccessible reach the non-public static field; null stands for
        // no instance.
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    @Test
    public void profileLabelsFollowTheRole() {
        // POSITION 3 shows the merchant full name, a group-name label with the GROUP_NAME value
        // and no avatar. POSITION 5 switches the label to the merchant short name and shows the
        // avatar. The screen is reopened after the change so it reads the new values.
        pref("POSITION", "3");
        pref("MERCHANT_NAME", "好店有限公司");
        pref("GROUP_NAME", "A组");
        ModifyInfoActivity a = open(ModifyInfoActivity.class);
        assertEquals("好店有限公司", text(a, fullName));
        assertEquals("分组名称", text(a, shortNameTag));
        assertEquals("A组", text(a, shortName));
        assertFalse(shown(a, avatarView));
        pref("POSITION", "5");
        pref("MERCHANT_SHORT_NAME", "好店");
        a = open(ModifyInfoActivity.class);
        assertEquals("商户简称", text(a, shortNameTag));
        assertEquals("好店", text(a, shortName));
        assertTrue(shown(a, avatarView));
    }

    @Test
    public void merchantInfoOpensBasicInfoAndAgreements() throws Exception {
        pref("POSITION", "5");
        pref("MERCHANT_NUM", "M1");
        // Registered before opening: the list is awaited right after the screen starts, and the
        // base-info data later appears in the json extra.
        backend.ok("/app/my/merchant-info/base-info", "{\"base_info\":{\"full_name\":\"好店有限公司\"}}")
                .ok("/app/my/merchant-info/list", "{\"list\":[{\"code\":\"P1\",\"title\":\"服务协议\"}]}")
                .ok("/app/agree/protocol-details", "{\"url\":\"https://files.example/p1.html\"}");
        MerchantInfoActivity a = open(MerchantInfoActivity.class);
        assertEquals("商户资料", ((Toolbar) a.findViewById(tb_toolbar)).getTitle());
        waitUntil(() -> rows(a, rv_ami) == 1);
        assertTrue(body("/app/my/merchant-info/list").contains("merchant_num=M1"));
        // Tapping the agreement fetches its detail with code=P1 and starts ProtocolDetailActivity;
        // the started Intent is fed into a real instance to check its title and loaded URL.
        tapItem(a, rv_ami, 0);
        Intent i = next(a);
        assertEquals(ProtocolDetailActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(body("/app/agree/protocol-details").contains("code=P1"));
        ProtocolDetailActivity d = Robolectric.buildActivity(ProtocolDetailActivity.class, i).setup().get();
        assertEquals("服务协议", ((Toolbar) d.findViewById(tb_toolbar)).getTitle());
        assertEquals("https://files.example/p1.html", shadowOf((WebView) d.findViewById(wv_apd)).getLastLoadedUrl());
        tap(a, tv_ami_btn_basic);
        i = next(a);
        assertEquals(BasicInfoActiity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getStringExtra("json").contains("好店有限公司"));

        // POSITION 2 gets another title and no basic-info button.
        pref("POSITION", "2");
        MerchantInfoActivity staff = open(MerchantInfoActivity.class);
        assertEquals("嗨客协议", ((Toolbar) staff.findViewById(tb_toolbar)).getTitle());
        assertFalse(shown(staff, tv_ami_btn_basic));
    }

    @Test
    public void aboutChecksForANewerVersion() {
        // Two responses for one path: the first check expects the already-latest toast for 4.1.5
        // and the second the update dialog for 4.2.0, so the test relies on them being served in
        // that order.
        backend.ok("/app/common/version/version-check", "{\"and_version\":\"4.1.5\"}")
                .ok("/app/common/version/version-check", "{\"and_version\":\"4.2.0\",\"update_desc\":\"修复问题\",\"update_flag\":\"0\",\"android_url\":\"https://files.example/a.apk\"}");
        AboutUsActivity a = open(AboutUsActivity.class);
        tap(a, tv_aau_btn_check);
        waitUntil(() -> "已是最新版本".equals(toast()));
        tap(a, tv_aau_btn_check);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
    }

    @Test
    public void settingsShowThePhoneForAdminsAndSignOutClearsTheSession() {
        pref("POSITION", "2");
        assertFalse(shown(open(SettingActivity.class), ll_setting_btn_update_phone));
        pref("POSITION", "5");
        pref("ACCOUNT_MOBILE", "13800000000");
        pref("TOKEN", "t1");
        pref("USER_NAME", "boss");
        SettingActivity a = open(SettingActivity.class);
        assertEquals("13800000000", text(a, tv_setting_phone));
        tap(a, ll_setting_btn_update_pwd);
        assertEquals(UpdatePwdActivity.class.getName(), started(a).getComponent().getClassName());
        tap(a, ll_setting_btn_update_phone);
        assertEquals(UpdatePhoneAcitvity.class.getName(), started(a).getComponent().getClassName());
        // Sign-out goes through a confirm dialog; afterwards TOKEN is removed while USER_NAME is
        // kept.
        backend.ok("/app/my/merchant-info/sign-out", null);
        tap(a, tv_setting_btn_login_out);
        confirm();
        waitUntil(() -> sp("TOKEN") == null);
        assertEquals("boss", sp("USER_NAME"));
        assertEquals("登出成功", toast());
    }

    @Test
    public void passwordChangeChecksTheFormAndSendsOldNewAndConfirm() throws Exception {
        pref("POSITION", "5");
        pref("USER_NUM", "U1");
        UpdatePwdActivity a = open(UpdatePwdActivity.class);
        // Validation order traced: an empty old password, then a new password under 6 characters
        // ("12345"), then a mismatched confirmation. None of these reaches the server, as the null
        // last request shows.
        tap(a, tv_aup_btn_enter);
        assertEquals("请输入原密码", toast());
        type(a, et_aup_old_pwd, "old123");
        type(a, et_aup_new_pwd, "12345");
        tap(a, tv_aup_btn_enter);
        assertEquals("密码长度小于6位", toast());
        type(a, et_aup_new_pwd, "new123");
        type(a, et_aup_con_pwd, "new124");
        tap(a, tv_aup_btn_enter);
        assertEquals("两次密码不一致", toast());
        assertNull(backend.last("/public/user/update-password"));
        type(a, et_aup_con_pwd, "new123");
        backend.ok("/public/user/update-password", null);
        tap(a, tv_aup_btn_enter);
        waitUntil(a::isFinishing);
        // The JSON body carries all three fields, and user_num comes from USER_NUM as a query
        // parameter.
        String sent = backend.last("/public/user/update-password").getBody().readUtf8();
        assertTrue(sent, sent.contains("\"old_password\":\"old123\"") && sent.contains("\"password\":\"new123\"") && sent.contains("\"con_password\":\"new123\""));
        assertEquals("U1", backend.last("/public/user/update-password").getRequestUrl().queryParameter("user_num"));

        // POSITION 1 sends to /public/access-user/update-password, the only response registered
        // for this second run.
        pref("POSITION", "1");
        UpdatePwdActivity staff = open(UpdatePwdActivity.class);
        type(staff, et_aup_old_pwd, "old123");
        type(staff, et_aup_new_pwd, "new123");
        type(staff, et_aup_con_pwd, "new123");
        backend.ok("/public/access-user/update-password", null);
        tap(staff, tv_aup_btn_enter);
        waitUntil(staff::isFinishing);
    }

    @Test
    public void phoneChangeVerifiesPasswordSendsCodeAndStoresTheNewNumber() throws Exception {
        pref("USER_NUM", "U1");
        UpdatePhoneAcitvity a = open(UpdatePhoneAcitvity.class);
        // Step one trades the login password for an nauth token; the phone row appears only after
        // it.
        tap(a, tv_aup_btn_verify);
        assertEquals("请输入登录密码", toast());
        backend.ok("/public/user/get-nauth-token", "{\"nauth_token\":\"T9\"}");
        type(a, et_aup_pwd, "pwd123");
        tap(a, tv_aup_btn_verify);
        waitUntil(() -> shown(a, ll_aup_phone));
        assertEquals("U1", backend.last("/public/user/get-nauth-token").getRequestUrl().queryParameter("user_num"));
        // A 7-digit number is refused before any code is sent; 11 digits pass, and the request
        // carries send_type updatemob.
        type(a, et_aup_phone, "1390000");
        tap(a, tv_aup_btn_send);
        assertEquals("请输入正确的手机号", toast());
        type(a, et_aup_phone, "13900000000");
        backend.ok("/public/user/send-mobile-code", null);
        tap(a, tv_aup_btn_send);
        waitUntil(() -> "验证码已发送".equals(toast()));
        assertEquals("updatemob", backend.last("/public/user/send-mobile-code").getRequestUrl().queryParameter("send_type"));
        tap(a, tv_aup_btn_enter);
        assertEquals("请输入验证码", toast());
        type(a, et_aup_code, "8888");
        // Both bind-mobile and update-phone are answered. The bind body must carry the new number,
        // the token T9 from step one and the code; the number is then stored in ACCOUNT_MOBILE and
        // shown by a fresh SettingActivity.
        backend.ok("/public/user/bind-mobile", null).ok("/app/profile/update-phone", null);
        tap(a, tv_aup_btn_enter);
        waitUntil(a::isFinishing);
        String sent = backend.last("/public/user/bind-mobile").getBody().readUtf8();
        assertTrue(sent, sent.contains("\"mobile\":\"13900000000\"") && sent.contains("\"nauth_token\":\"T9\"") && sent.contains("\"vcode\":\"8888\""));
        assertEquals("13900000000", sp("ACCOUNT_MOBILE"));
        assertEquals("13900000000", text(open(SettingActivity.class), tv_setting_phone));
    }

    @Test
    public void customerServiceDialsAndChats() throws Exception {
        CallPhoneActivity c = open(CallPhoneActivity.class);
        // The call button opens a dialog whose tvCall view starts ACTION_DIAL with the service
        // number.
        tap(c, tv_acp_btn_call);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(tvCall).performClick();
        Intent dial = next(c);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // Sending a question adds it and the answer as two rows, and the question text is in the
        // request body; the common-question screen shows six rows.
        backend.ok("/web/eachend/public/index", "{\"answer\":\"请在钱包提现\"}");
        OnlineServiceActivity o = open(OnlineServiceActivity.class);
        type(o, input, "怎么提现");
        tap(o, send);
        waitUntil(() -> rows(o, recyclerView) == 2);
        assertTrue(backend.last("/web/eachend/public/index").getBody().readUtf8().contains("怎么提现"));
        assertEquals(6, rows(open(CommonQuestionActivity.class), recyclerView));
    }

    @Test
    public void olderContactScreenDialsAndCopiesTheWeChatId() {
        // Phone and WeChat id come from the ISV_SERVICE_ preferences; copying puts the id on the
        // clipboard.
        pref("ISV_SERVICE_PHONE", "4001112222");
        pref("ISV_SERVICE_WX", "hk_kefu");
        ContactCustomerServiceActivity a = open(ContactCustomerServiceActivity.class);
        tap(a, llBtnAccsCallPhone);
        confirm();
        assertEquals("tel:4001112222", next(a).getDataString());
        assertEquals("hk_kefu", text(a, tvAccsWxCode));
        tap(a, tvBtnAccsCopy);
        assertEquals("复制成功", toast());
        assertEquals("hk_kefu", ((android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void noticesPageMarkReadAndOpenTheDetail() throws Exception {
        // Two notices with status 1 and 0. Tapping the first starts the detail screen and marks N1
        // through update-status, which is awaited because it may arrive after the Intent.
        backend.ok("/app/notice/list", "{\"total\":2,\"data\":[{\"notice_id\":\"N1\",\"title\":\"维护通知\",\"message\":\"今晚维护\",\"created_at\":\"2024-01-01\",\"status\":\"1\"},"
                + "{\"notice_id\":\"N2\",\"title\":\"活动\",\"message\":\"新活动\",\"created_at\":\"2024-01-02\",\"status\":\"0\"}]}")
                .ok("/app/notice/update-status", null);
        NoticeActivity a = open(NoticeActivity.class);
        waitUntil(() -> rows(a, rv_notice) == 2);
        tapItem(a, rv_notice, 0);
        Intent i = next(a);
        waitUntil(() -> backend.last("/app/notice/update-status") != null);
        assertEquals("N1", backend.last("/app/notice/update-status").getRequestUrl().queryParameter("notice_id"));
        NoticeDetailsActivity d = Robolectric.buildActivity(NoticeDetailsActivity.class, i).setup().get();
        assertEquals("维护通知", text(d, tv_notice_title));
        assertEquals("今晚维护", text(d, tv_notice_message));
    }
}
