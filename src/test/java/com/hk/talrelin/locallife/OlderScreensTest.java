/*
 * Drives older screens end to end in Robolectric against queued backend responses. The first flow
 * covers the video school list in a bare host activity, its category dialog, view counting in the
 * player and the feedback form. The second covers the legacy login through to the four-tab main
 * screen. Each step captures the intent the previous screen started and builds the next activity
 * from it, so the steps within a test depend on their order.
 */
package com.hk.talrelin.locallife;

import static com.hk.talrelin.locallife.LocalLifeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.hk.talrelin.AppTest;
import com.hk.talrelin.R;
import com.hk.talrelin.ui.activity.LoginActivity;
import com.hk.talrelin.ui.activity.MainActivity;
import com.hk.talrelin.ui.activity.VideoFeedbackActivity;
import com.hk.talrelin.ui.activity.VideoPlayActivity;
import com.hk.talrelin.ui.fragment.HomeFragment;
import com.hk.talrelin.ui.fragment.ManageFragment;
import com.hk.talrelin.ui.fragment.NoticeFragment;
import com.hk.talrelin.util.SPUtils;
import com.hk.talrelin.widget.VideoClassifyDialog;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class OlderScreensTest extends AppTest {
    /**
     * Common path prefix of the public video endpoints queued below.
     */
    static final String V = "/web/eachend/public/";

    @Test
    public void schoolVideosByCategoryPlayAndFeedback() {
        backend.ok(V + "video-list", "{\"data\":[{\"id\":\"v1\",\"video_name\":\"收款入门\",\"video_time\":\"125\",\"product_id\":\"p1\",\"browse_num\":3,\"link\":\"\"}],\"page\":1}");
        backend.ok(V + "product-list", "[{\"id\":\"p2\",\"product_name\":\"营销\"}]");
        backend.ok(V + "browse-num", "{\"num\":\"4\"}");
        // A null payload is enough here: only the submission's success and its request body are
        // checked.
        backend.ok(V + "edit-feedback", null);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // NoticeFragment is attached straight to a plain AppCompatActivity, so the list loads
        // without the main screen around it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NoticeFragment.Companion.getInstance("学院")).commitNow();
        View item = row(host, R.id.rv_notice, 0);
        // video_time is in seconds: 125 s is 2 min 5 s, shown as 02:05.
        assertEquals("02:05", text(item, R.id.tvVideoTime));
        // The first load already asks for project_code 1.
        assertEquals("1", backend.last(V + "video-list").getRequestUrl().queryParameter("project_code"));

        host.findViewById(R.id.ll_video_group).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof VideoClassifyDialog);
        RecyclerView kinds = ShadowDialog.getLatestDialog().findViewById(R.id.rvDvc);
        // The dialog shows two rows although product-list returns one, so the fetched product sits
        // at position 1.
        waitUntil(() -> kinds.getChildCount() == 2);
        kinds.getChildAt(1).performClick();
        // Choosing a category reloads the list filtered by that product's id, and its name
        // replaces the group label.
        waitUntil(() -> "p2".equals(backend.last(V + "video-list").getRequestUrl().queryParameter("product_id")));
        assertEquals("营销", text(host.getWindow().getDecorView(), R.id.tv_video_group_name));

        row(host, R.id.rv_notice, 0).performClick();
        Intent play = next(host);
        VideoPlayActivity v = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        // Opening the player fetches this video's view count and shows it with a suffix, so 4
        // becomes "4观看".
        waitUntil(() -> "4观看".equals(text(v.getWindow().getDecorView(), R.id.tvVideoBrowse)));
        assertEquals("v1", backend.last(V + "browse-num").getRequestUrl().queryParameter("video_id"));
        v.findViewById(R.id.llAvpBtn).performClick();
        Intent fb = next(v);
        // The player's button opens the feedback form for the same video.
        assertEquals(VideoFeedbackActivity.class.getName(), fb.getComponent().getClassName());

        VideoFeedbackActivity f = Robolectric.buildActivity(VideoFeedbackActivity.class, fb).setup().get();
        f.findViewById(R.id.tvAvfBtn).performClick();
        // An empty form only raises a toast asking for the phone number.
        assertEquals("请输入手机号", toast());
        ((EditText) f.findViewById(R.id.etAvfPhone)).setText("13800000000");
        ((EditText) f.findViewById(R.id.etAvfMsg)).setText("没有声音");
        f.findViewById(R.id.tvAvfBtn).performClick();
        // Success shows a dialog once the feedback request is recorded; both are awaited together.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && backend.last(V + "edit-feedback") != null);
        String body = backend.last(V + "edit-feedback").getBody().readUtf8();
        // The body carries the video's own product_id p1 from the list item, not the p2 chosen as
        // the category filter.
        assertTrue(body, body.contains("\"video_id\":\"v1\"") && body.contains("\"product_id\":\"p1\""));
    }

    @Test
    public void oldLoginOpensOldMainWithItsTabs() {
        // login-auth supplies the tenant and nauth_token that the final login request must
        // forward.
        backend.ok("/public/user/login-auth", "{\"tenant_id\":\"T1\",\"nauth_token\":\"N1\"}");
        backend.ok("/tenantapi/eachend/eachend-public/get-config-info", "{\"short_name\":\"青禾\"}");
        backend.ok("/app/auth/login", "{\"token\":\"tk\",\"merchantNum\":\"M1\",\"position\":\"5\"}");
        // LoginActivity.IMEI reads ANDROID_ID through Settings.System; a device redirects that key to Secure, Robolectric does not.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "d1");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_login_phone)).setText("admin");
        ((EditText) a.findViewById(R.id.et_login_pwd)).setText("secret");
        a.findViewById(R.id.tv_btn_login_enter).performClick();
        // Without ticking the agreement box, login is refused with a toast asking to accept the
        // user agreement and privacy policy.
        assertEquals("请先阅读并同意用户协议和隐私政策", toast());
        a.findViewById(R.id.agteementBtn).performClick();
        a.findViewById(R.id.tv_btn_login_enter).performClick();
        Intent main = next(a);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The token from the login response is stored under TOKEN by the time the main screen is
        // started.
        assertEquals("tk", SPUtils.getInstance().getString("TOKEN"));
        // The login form carries the nauth_token from login-auth and, as appuuid, the ANDROID_ID
        // written above.
        assertTrue(backend.last("/app/auth/login").getBody().readUtf8().contains("nauth_token=N1&appuuid=d1"));

        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TabLayout tabs = m.findViewById(R.id.tl_main);
        assertEquals(4, tabs.getTabCount());
        // Fragments are looked up by their tab titles, which serve as their transaction tags.
        assertTrue(m.getSupportFragmentManager().findFragmentByTag("嗨客多") instanceof HomeFragment);
        tabs.getTabAt(1).select();
        // The short idle lets the selected tab's fragment transaction run before the lookup.
        idle(100);
        assertTrue(m.getSupportFragmentManager().findFragmentByTag("数字经营") instanceof ManageFragment);
        tabs.getTabAt(2).select();
        idle(100);
        assertTrue(m.getSupportFragmentManager().findFragmentByTag("学院") instanceof NoticeFragment);
        tabs.getTabAt(3).select();
        idle(100);
        // Only the fourth tab's presence is checked, not its fragment type.
        assertNotNull(m.getSupportFragmentManager().findFragmentByTag("我的"));
    }
}
