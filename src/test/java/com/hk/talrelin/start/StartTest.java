/*
 * Robolectric tests for launch and sign-in. They cover the agreement dialog on first start and
 * splash routing by stored token and role. The two-step login (login-auth, then auth/login, with a
 * config fetch between) is tested for what it stores, for its input checks and server errors, and
 * for the phone verification hand-off. Logout clearing and the login screen's links and
 * forgot-password reset close the set. sp, next and bToast are static so MainTest can import them;
 * they read the shared preference file, the started-activity queue and the latest toast.
 */
package com.hk.talrelin.start;

import static com.hk.talrelin.R.id.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import com.google.android.material.tabs.TabLayout;
import com.hk.talrelin.store.ScreenTest;
import com.hk.talrelin.ui.activity.*;
import com.hk.talrelin.widget.AgreementDialog;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends ScreenTest {

    /**
     * Mode 0 is Context.MODE_PRIVATE; this is the preference file every test here and in MainTest
     * seeds or inspects.
     */
    static SharedPreferences sp() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("spUtils", 0);
    }

    /**
     * Pops the next started activity from the application shadow, so each call consumes one; null
     * when nothing was started.
     */
    static String next() {
        Intent i = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The text of the last blankj ToastUtils toast (its own view, message in android:id/message). */
    static String bToast() {
        // Reads the TextView with android:id/message inside the toast's own view; null when no
        // toast has been shown.
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((android.widget.TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Used for each login tap after the first, with later() before it.
     */
    static void login(Activity a) throws Exception {
        later();
        tap(a, login);
    }

    @Test
    public void firstLaunchShowsTheAgreementAndAcceptingRoutesToLogin() {
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof AgreementDialog && d.isShowing());
        // Agreeing writes showPrivacy false, initialises push, opens login and finishes the
        // splash.
        d.findViewById(agree).performClick();
        assertFalse(sp().getBoolean("showPrivacy", true));
        assertFalse(cn.jpush.android.api.JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()).isEmpty()); // App.init ran
        assertEquals(LoginNewActivity.class.getName(), next());
        assertTrue(s.isFinishing());
    }

    @Test
    public void refusingTheAgreementClosesTheAppAndAsksAgainNextTime() {
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Cancelling finishes the splash without starting anything. showPrivacy stays unset and
        // reads as the default true, so the dialog returns on the next launch.
        ShadowDialog.getLatestDialog().findViewById(cancel).performClick();
        assertTrue(s.isFinishing());
        assertNull(next());
        assertTrue(sp().getBoolean("showPrivacy", true));
    }

    @Test
    public void laterLaunchesRouteByTokenAndRole() {
        // With no token, login opens even for role 5. With a token, role 7 goes to
        // SmartBusinessActivity and role 5 to the main screen.
        String[][] cases = {{null, "5", LoginNewActivity.class.getName()}, {"TK", "7", SmartBusinessActivity.class.getName()},
                {"TK", "5", MainNewActivity.class.getName()}};
        for (String[] c : cases) {
            // putString with null removes TOKEN, so the first case has no token at all.
            sp().edit().putBoolean("showPrivacy", false).putString("TOKEN", c[0]).putString("POSITION", c[1]).commit();
            SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertFalse(ShadowDialog.getLatestDialog() instanceof AgreementDialog);
            assertFalse(s.isFinishing()); // the splash holds for 2 s first
            waitUntil(s::isFinishing);
            assertEquals(c[2], next());
        }
    }

    @Test
    public void loginStoresTheAccountAndOpensTheMainScreenOrSmartBusiness() throws Exception {
        // Two replies for auth/login: the first for the main account login, the second for the sub
        // account login below.
        backend.ok("/public/user/login-auth", "{\"nauth_token\":\"NA\",\"tenant_id\":\"T1\",\"need_change_pwd\":true}")
                .ok("/tenantapi/eachend/eachend-public/get-config-info", "{\"short_name\":\"青禾云\",\"logo\":\"L\"}")
                .ok("/app/auth/login", "{\"token\":\"TK\",\"position\":\"5\",\"user_num\":\"U1\",\"name\":\"张三\"}")
                .ok("/app/auth/login", "{\"token\":\"TK7\",\"position\":\"7\"}"); // for the second login below
        // a device always has an ANDROID_ID (which Settings.System hands on to Secure); Robolectric has none
        android.provider.Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "D1");
        LoginNewActivity a = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // The spaces around the account are trimmed; login-auth gets boss and USER_NAME stores it.
        type(a, account, " boss ");
        type(a, password, "123456");
        // remember_pwd is ticked so the second login screen comes up with the account filled in;
        // read, the agreement box, must be ticked before login runs.
        tap(a, remember_pwd);
        tap(a, read);
        tap(a, login);
        waitUntil(() -> "TK".equals(sp().getString("TOKEN", null)));
        // login-auth gets a JSON body, while auth/login gets a form body with the first reply's
        // nauth_token. That reply's tenant_id goes to the config fetch as tenant_num.
        assertTrue(form(backend.last("/public/user/login-auth")).contains("\"username\":\"boss\""));
        assertEquals("T1", backend.last("/tenantapi/eachend/eachend-public/get-config-info").getRequestUrl().queryParameter("tenant_num"));
        assertTrue(form(backend.last("/app/auth/login")).contains("nauth_token=NA"));
        // Login writes VERSION_CODE 41005, the same value MainTest seeds to avoid its forced
        // logout.
        waitUntil(() -> sp().getInt("VERSION_CODE", 0) == 41005);
        assertEquals(MainNewActivity.class.getName(), next());
        assertEquals("boss", sp().getString("USER_NAME", null));
        // The config reply's short_name is stored as ISV_SHORT_NAME and need_change_pwd as
        // NEED_CHANGE_PWD; VOICE_TYPE ends up "2".
        assertEquals("青禾云", sp().getString("ISV_SHORT_NAME", null));
        assertTrue(sp().getBoolean("NEED_CHANGE_PWD", false));
        assertEquals("2", sp().getString("VOICE_TYPE", null));

        // the sub account tab logs in elsewhere; role 7 goes to the smart business screen
        backend.ok("/public/access-user/login-auth", "{\"nauth_token\":\"NB\",\"tenant_id\":\"T1\"}");
        LoginNewActivity b = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        assertEquals("boss", ((EditText) b.findViewById(account)).getText().toString());
        ((TabLayout) b.findViewById(loginType)).getTabAt(1).select();
        tap(b, read);
        tap(b, login);
        waitUntil(() -> "TK7".equals(sp().getString("TOKEN", null)));
        // The sub account tab is stored as LOGIN_TYPE 1, which the logout test checks is restored.
        waitUntil(() -> sp().getInt("LOGIN_TYPE", 0) == 1);
        assertEquals(SmartBusinessActivity.class.getName(), next());
    }

    @Test
    public void loginChecksItsInputAndShowsServerErrors() throws Exception {
        LoginNewActivity a = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // Checks run account, then password, then agreement, each with its own toast, and none
        // sends login-auth.
        tap(a, login);
        assertEquals("请输入正确的登录账号", bToast());
        type(a, account, "boss");
        login(a);
        assertEquals("请输入密码", bToast());
        type(a, password, "bad");
        login(a);
        assertEquals("请阅读用户协议和隐私政策", bToast());
        assertNull(backend.last("/public/user/login-auth"));

        tap(a, read);
        // Code 100001 only toasts its message. Code 100002 carries a token and tenant and opens
        // VerPhoneActivity instead.
        backend.envelope("/public/user/login-auth", "100001", "密码错误", null)
                .envelope("/public/user/login-auth", "100002", "需验证手机", "{\"nauth_token\":\"NV\",\"tenant_id\":\"T9\"}");
        login(a);
        waitUntil(() -> "密码错误".equals(bToast()));

        login(a);
        waitUntil(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent ver = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VerPhoneActivity.class.getName(), ver.getComponent().getClassName());
        assertEquals("NV", ver.getStringExtra("nauthToken"));
        assertEquals("T9", ver.getStringExtra("tenantId"));
        // The typed account is passed on as phone.
        assertEquals("boss", ver.getStringExtra("phone"));
        VerPhoneActivity v = Robolectric.buildActivity(VerPhoneActivity.class, ver).setup().get();
        // Calling CallBackController finishes the verification screen.
        v.CallBackController();
        assertTrue(v.isFinishing());
    }

    @Test
    public void logoutKeepsOnlyTheRememberedLogin() {
        sp().edit().putString("TOKEN", "TK").putString("USER_NAME", "boss").putString("PASSWORD", "pw")
                .putBoolean("IS_REMEMBER_PWD", true).putInt("LOGIN_TYPE", 1).commit();
        // startClear removes TOKEN but keeps the remembered password and login type, and starts
        // the login screen, which is then built from that started intent.
        LoginNewActivity.startClear();
        assertFalse(sp().contains("TOKEN"));
        LoginNewActivity a = Robolectric.buildActivity(LoginNewActivity.class, new Intent().setComponent(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), next()))).setup().get();
        assertEquals("pw", ((EditText) a.findViewById(password)).getText().toString());
        // The remembered LOGIN_TYPE 1 reselects the sub account tab.
        assertEquals(1, ((TabLayout) a.findViewById(loginType)).getSelectedTabPosition());
    }

    @Test
    public void linksOpenForgotPasswordWhichResetsByCode() throws Exception {
        LoginNewActivity a = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        tap(a, go_regist);
        assertEquals(RegistActivity.class.getName(), next());
        tap(a, forget_password);
        assertEquals(ForgetPwdActivity.class.getName(), next());
        android.text.Spanned links = (android.text.Spanned) ((android.widget.TextView) a.findViewById(raed_text)).getText();
        java.util.Set<String> urls = new java.util.HashSet<>();
        // Each clickable span in the agreement text opens WebActivity; the collected URLs must be
        // exactly the agreement and privacy pages.
        for (android.text.style.ClickableSpan link : links.getSpans(0, links.length(), android.text.style.ClickableSpan.class)) {
            link.onClick(a.findViewById(raed_text));
            Intent web = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            urls.add(web.getStringExtra("url"));
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("https://materials.example/material/flavor_main_user_agreement.htm",
                "https://materials.example/material/flavor_main_privacy_policy.html")), urls);

        // update-password gets an error envelope, then success, used in order. The first submit
        // stays on screen with the toast; the retry finishes it.
        backend.ok("/public/retrieve/send-mobile-code", "{}").envelope("/public/retrieve/update-password", "200001", "验证码错误", null)
                .ok("/public/retrieve/update-password", "{}");
        ForgetPwdActivity f = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(f, et_afp_phone, "13800000000");
        tap(f, tv_afp_btn_code);
        waitUntil(() -> backend.last("/public/retrieve/send-mobile-code") != null);
        // The code request sends the phone as the mobile query parameter.
        assertEquals("13800000000", backend.last("/public/retrieve/send-mobile-code").getRequestUrl().queryParameter("mobile"));
        type(f, et_afp_code, "1234");
        type(f, et_afp_pwd, "newpw1");
        tap(f, tv_afp_btn_enter);
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(f.isFinishing());
        later();
        tap(f, tv_afp_btn_enter);
        waitUntil(f::isFinishing);
        String body = form(backend.last("/public/retrieve/update-password"));
        // The reset body is JSON carrying vcode and password.
        assertTrue(body, body.contains("\"vcode\":\"1234\"") && body.contains("\"password\":\"newpw1\""));
    }
}
