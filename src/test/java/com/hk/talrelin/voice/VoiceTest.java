/*
 * Drives the voice announcement features on Robolectric: turning amounts into clip names,
 * announcing pushes according to the saved voice type, and the settings, store, staff, payment
 * code, language, custom voice and system setting screens. Each test first stores preferences and
 * queues canned backend replies, then builds a service or activity. It runs the looper with
 * waitUntil and idle, and then checks three things: the recorded requests, the intents started,
 * and the clip sources collected in played. The setup step resets two static fields and installs
 * the MediaPlayer info hook before any of this runs.
 */
package com.hk.talrelin.voice;

import static com.hk.talrelin.R.id.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.jpush.android.api.JPushInterface;
import com.hk.talrelin.push.VoiceService;
import com.qq.wx.voice.synthesizer.SpeechSynthesizer;
import com.qq.wx.voice.synthesizer.SpeechSynthesizerListener;
import com.qq.wx.voice.synthesizer.SpeechSynthesizerResult;
import com.hk.talrelin.store.ScreenTest;
import com.hk.talrelin.ui.activity.*;
import com.hk.talrelin.util.SPUtils;
import com.hk.talrelin.util.VoiceSPUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class VoiceTest extends ScreenTest {

    /**
     * Clip sources in the order MediaPlayer opened them. JUnit makes a new test instance for each
     * method, so every test starts with an empty list. Tests compare it by equality with
     * clips(...), so order and count both matter.
     */
    final List<DataSource> played = new ArrayList<>();

    /** Records each clip MediaPlayer opens; VoicePlay and VoiceSPUtils keep the first App they see, so each test starts them afresh. */
    @Before
    public void recordClips() throws Exception {
        // Every data source handed to a ShadowMediaPlayer passes through this provider. The
        // provider records the source and describes a 10 ms clip with no preparation delay, so a
        // chain of clips can play through while the looper runs.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(10, 0);
        });
        // getDeclaredField depends on these exact field names. If either field is renamed,
        // NoSuchFieldException is thrown here and every test in the class fails at setup.
        java.lang.reflect.Field f = VoicePlay.class.getDeclaredField("mVoicePlay");
        f.setAccessible(true);
        f.set(null, null);
        f = VoiceSPUtils.class.getDeclaredField("sp");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Builds the expected sources as <cache dir>/<pack>/<name>.mp3, one for each name, in argument
     * order. For example, clips("common", "success") yields one entry ending in
     * common/success.mp3.
     */
    static List<DataSource> clips(String pack, String... names) {
        List<DataSource> l = new ArrayList<>();
        for (String n : names)
            l.add(DataSource.toDataSource(RuntimeEnvironment.getApplication().getCacheDir() + File.separator + pack + File.separator + n + ".mp3"));
        return l;
    }

    /**
     * Expands a bare amount, with no start word or unit, through the same template the app uses.
     */
    static List<String> money(String m) {
        return VoiceTextTemplate.genVoiceList(new VoiceBuilder.Builder().money(m).builder());
    }

    /**
     * Reads from a clone of the body buffer, so the same request body can be read again; the
     * open-broadcast check reads it twice.
     */
    String body(String path) {
        return backend.last(path).getBody().clone().readUtf8();
    }

    /**
     * Unlike ScreenTest.row, this takes any root view, so rows inside fragment views can be
     * searched. It waits until both the row and the child exist, because rows are bound only after
     * layout passes on the looper.
     */
    static View cell(View root, int list, int position, int id) {
        RecyclerView rv = root.findViewById(list);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null
                && rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void amountToClips() {
        // The expectations encode the rules. 1200.5 gives 1, thousand, 2, hundred, dot, 5. Inner
        // zeros collapse into one 0, as in 1005. Trailing zeros disappear, as in 12.50 and
        // 120300.00. A leading 1 before ten is dropped for 12 but kept in the ten-thousands group
        // of 120300.
        assertEquals(asList("hkjl", "1", "thousand", "2", "hundred", "dot", "5", "yuan"),
                VoiceTextTemplate.genVoiceList(new VoiceBuilder.Builder().start("hkjl").money("1200.5").unit("yuan").builder()));
        assertEquals(asList("1", "thousand", "0", "5"), money("1005"));
        assertEquals(asList("0", "dot", "0", "1"), money("0.01"));
        assertEquals(asList("ten", "2", "dot", "5"), money("12.50"));
        assertEquals(asList("1", "ten", "2", "ten_thousand", "0", "3", "hundred"), money("120300.00"));
        // With no amount and no unit, the list holds only the start word.
        assertEquals(asList("hkjl_success"), VoiceTextTemplate.genVoiceList(new VoiceBuilder.Builder().start("hkjl_success").builder()));
    }

    /**
     * Broadcasts the push receive action limited to this app's package. The EXTRA value carries
     * the JSON payload, and MESSAGE holds the text that type 2 speaks. idle(10) gives the receiver
     * time to run.
     */
    void push(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extra).putExtra("cn.jpush.android.MESSAGE", "收款1200.5元"));
        idle(10);
    }

    @Test
    public void pushIsAnnouncedByVoiceType() {
        // Creating the service must already put it in the foreground with its notification, before
        // any push arrives.
        VoiceService service = Robolectric.buildService(VoiceService.class).create().get();
        assertEquals("交易提醒", shadowOf(service).getLastForegroundNotification().extras.getString("android.text"));

        // Type 1 plays one fixed clip from the common pack for a pay push.
        pref("VOICE_TYPE", "1");
        push("{\"type\":\"pay\"}");
        waitUntil(() -> played.size() == 1);
        assertEquals(clips("common", "success"), played);

        played.clear();
        push("{}"); // a push without a payload is ignored
        pref("VOICE_TYPE", "0");
        push("{\"type\":\"pay\"}");
        // Type 0 must stay silent. idle(500) gives any playback time to appear before the empty
        // check, which a wait on a condition could not do.
        idle(500);
        assertTrue(played.isEmpty());

        // Type "2" speaks the push text through the TTS service (a stand-in that keeps the text and
        // listener; the test hands back its speech) and plays what comes back.
        pref("VOICE_TYPE", "2");
        push("{\"type\":\"pay\"}");
        // Relies on shareInstance returning the same synthesizer the app spoke through, so its
        // text and listener can be read by reflection.
        SpeechSynthesizer tts = SpeechSynthesizer.shareInstance();
        assertEquals("收款1200.5元", field(tts, "lastText"));
        SpeechSynthesizerResult speech = new SpeechSynthesizerResult();
        // Any bytes will do, since only the path of the file that gets played is checked.
        speech.speech = new byte[] {1, 2, 3};
        ((SpeechSynthesizerListener) field(tts, "listener")).onGetResult(speech);
        // The speech is written to one fixed file under the app's external files directory and
        // played from there.
        assertEquals(asList(DataSource.toDataSource(RuntimeEnvironment.getApplication().getExternalFilesDir("收钱语音") + "/收钱语音.mp3")), played);
    }

    /**
     * Looks only at fields declared on the object's own class, not on inherited ones. A missing
     * field becomes an AssertionError, so the test fails with the reflection error as its cause.
     */
    static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void settingsShowCountSaveTypeAndOpenEachScreen() {
        // POSITION selects the role. Here value 3 makes the count request use type=1; the next
        // test shows that values 1 and 2 give types 2 and 3.
        pref("POSITION", "3");
        backend.ok("/app/broad-cast/store-num", "{\"number\":\"2\"}");
        VoiceBroadcastActivity a = Robolectric.buildActivity(VoiceBroadcastActivity.class).setup().get();
        waitUntil(() -> text(a, tv_avb_choose_num).equals("已选择2家"));
        assertEquals("1", backend.last("/app/broad-cast/store-num").getRequestUrl().queryParameter("type"));
        assertTrue(((CompoundButton) a.findViewById(voiceClose)).isChecked());

        // The amount option saves type 2 and plays a sample. It is the start word, 0.01 spoken as
        // 0 dot 0 1, and the unit: six clips from the common pack.
        tap(a, voiceMoney);
        assertEquals("2", SPUtils.getInstance().getString("VOICE_TYPE"));
        waitUntil(() -> !played.isEmpty()); // the first MediaPlayer of the run may be slow to come up
        // Waits for at least six clips, then the equality check requires exactly these six, in
        // this order.
        waitUntil(() -> played.size() >= 6);
        assertEquals(clips("common", "hkjl", "0", "dot", "0", "1", "yuan"), played);

        // Parallel arrays: the button at each index must start the screen at the same index.
        // started() consumes one intent per iteration, so a stray extra start would shift every
        // later check.
        int[] buttons = {ll_avb_btn_choose, tv_avb_btn_voice_setting, voiceLanguage, diy_voice_group};
        Class<?>[] screens = {VoiceChooseStoreActivity.class, SystemSettingActivity.class, VoiceLanguageActivity.class, DiyVoiceActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(a, buttons[i]);
            assertEquals(screens[i].getName(), started(a).getComponent().getClassName());
        }
    }

    @Test
    public void pickerAndCountFollowTheRole() {
        // After push is initialised and the saved push id is cleared, the count request must carry
        // the registration id as its PushId header, and that id must not be empty.
        JPushInterface.init(RuntimeEnvironment.getApplication());
        VoiceSPUtils.savePushId("");
        // Role 1 with voice type 1 gives four results. The count request uses type=2, the success
        // option is checked, the count is shown in the other wording, and the picker opens the
        // staff and code chooser for the saved store.
        pref("POSITION", "1");
        pref("STORE_NUM", "S1");
        pref("VOICE_TYPE", "1");
        backend.ok("/app/broad-cast/store-num", "{\"number\":\"3\"}");
        VoiceBroadcastActivity a = Robolectric.buildActivity(VoiceBroadcastActivity.class).setup().get();
        waitUntil(() -> text(a, tv_avb_choose_num).equals("已选择3个"));
        assertTrue(((CompoundButton) a.findViewById(voiceSuccess)).isChecked());
        assertEquals("2", backend.last("/app/broad-cast/store-num").getRequestUrl().queryParameter("type"));
        assertEquals(JPushInterface.getRegistrationID(a), backend.last("/app/broad-cast/store-num").getHeader("PushId"));
        assertFalse(JPushInterface.getRegistrationID(a).isEmpty());
        tap(a, ll_avb_btn_choose);
        Intent i = started(a);
        assertEquals(VoiceChooseStaffAndQrActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("S1", i.getStringExtra("storeNum"));

        // Builds a second screen after changing the role. The wait reads the newest request,
        // because the first screen's request is still recorded.
        pref("POSITION", "2");
        VoiceBroadcastActivity b = Robolectric.buildActivity(VoiceBroadcastActivity.class).setup().get();
        waitUntil(() -> "3".equals(backend.last("/app/broad-cast/store-num").getRequestUrl().queryParameter("type")));
        assertEquals("选择收款码", text(b, tv_avb_choose_title));
        tap(b, ll_avb_btn_choose);
        assertEquals(VoiceChooseQrActivity.class.getName(), started(b).getComponent().getClassName());
    }

    @Test
    public void storeChooserSwitchesOneAndAllStores() {
        // Two stores, the second one switched off. Tapping its switch must send type 3 and that
        // store's number, and the regex accepts either key order.
        backend.ok("/app/broad-cast/stores", "[{\"store_num\":\"S1\",\"store_name\":\"一店\",\"is_open\":true},"
                + "{\"store_num\":\"S2\",\"store_name\":\"二店\",\"is_open\":false}]");
        backend.ok("/app/broad-cast/open-broad-cast", null).ok("/app/broad-cast/close-broad-cast", null);
        VoiceChooseStoreActivity a = Robolectric.buildActivity(VoiceChooseStoreActivity.class).setup().get();
        waitUntil(() -> rows(a, rvAvcs) == 2);
        assertEquals("二店", ((TextView) cell(a.getWindow().getDecorView(), rvAvcs, 1, tv_ivcs_name)).getText().toString());
        cell(a.getWindow().getDecorView(), rvAvcs, 1, iv_ivcs_switch).performClick();
        waitUntil(() -> backend.last("/app/broad-cast/open-broad-cast") != null);
        assertTrue(body("/app/broad-cast/open-broad-cast"), body("/app/broad-cast/open-broad-cast").matches(".*\"type\":\"3\".*\"store_num\":\"S2\".*|.*\"store_num\":\"S2\".*\"type\":\"3\".*"));
        // Lets the open request's reply settle before the switch for all stores is tapped.
        idle(100);
        // The switch above the list closes broadcasting with type 6.
        tap(a, switchAvcs);
        waitUntil(() -> backend.last("/app/broad-cast/close-broad-cast") != null);
        assertTrue(body("/app/broad-cast/close-broad-cast").contains("\"type\":\"6\""));

        // Tapping a row itself, not its switch, opens the staff and code chooser for that row's
        // store.
        tapItem(a, rvAvcs, 0);
        Intent i = started(a);
        assertEquals(VoiceChooseStaffAndQrActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("S1", i.getStringExtra("storeNum"));
    }

    @Test
    public void staffAndCodeChoosersSwitchPerRow() {
        backend.ok("/app/broad-cast/staffs", "[{\"name\":\"张三\",\"is_open\":true,\"position\":\"1\",\"staff_num\":\"ST1\",\"username\":\"zs\",\"store_num\":\"S1\"}]");
        backend.ok("/app/broad-cast/payments", "[{\"busin_code\":\"B1\",\"is_open\":false,\"remark\":\"前台\"}]");
        backend.ok("/app/broad-cast/open-broad-cast", null);
        // The extras supply store, type and title. The fragment lookups below assume two
        // fragments: staff first, then payment codes.
        VoiceChooseStaffAndQrActivity a = Robolectric.buildActivity(VoiceChooseStaffAndQrActivity.class, new Intent()
                .putExtra("storeNum", "S1").putExtra("type", "1").putExtra("title", "设置员工和收款码")).setup().get();
        waitUntil(() -> a.getSupportFragmentManager().getFragments().size() == 2);
        View staff = a.getSupportFragmentManager().getFragments().get(0).requireView();
        View codes = a.getSupportFragmentManager().getFragments().get(1).requireView();
        // A staff member with position 1 gets a role prefix before the name, and the store number
        // from the extras is sent as store_num.
        assertEquals("店长:张三", ((TextView) cell(staff, rvFvcs, 0, tv_ivcs_name)).getText().toString());
        assertEquals("S1", backend.last("/app/broad-cast/staffs").getRequestUrl().queryParameter("store_num"));
        assertEquals("ID：B1", ((TextView) cell(codes, rvFvcs, 0, tv_ivcs_phone)).getText().toString());
        // Switching the code row on must send its busin_code in the open request.
        cell(codes, rvFvcs, 0, iv_ivcs_switch).performClick();
        waitUntil(() -> backend.last("/app/broad-cast/open-broad-cast") != null);
        assertTrue(body("/app/broad-cast/open-broad-cast").contains("\"busin_code\":\"B1\""));

        // The code-only chooser sends its storeNum extra as store_num when it loads payments.
        Robolectric.buildActivity(VoiceChooseQrActivity.class, new Intent().putExtra("storeNum", "S2")).setup();
        waitUntil(() -> "S2".equals(backend.last("/app/broad-cast/payments").getRequestUrl().queryParameter("store_num")));
    }

    @Test
    public void languageChoiceSavesAndPlaysThatPack() {
        VoiceLanguageActivity a = Robolectric.buildActivity(VoiceLanguageActivity.class).setup().get();
        // Three packs are listed. Using the second pack saves its key and display name, then plays
        // the same 0.01 sample from that pack instead of common.
        waitUntil(() -> rows(a, recyclerView) == 3);
        cell(a.getWindow().getDecorView(), recyclerView, 1, tvUseing).performClick();
        assertEquals("yueyu", VoiceSPUtils.getString("VOICE_LANGUAGE", null));
        assertEquals("动感广东话", VoiceSPUtils.getString("VOICE_LANGUAGE_NAME", null));
        waitUntil(() -> played.size() == 6);
        assertEquals(clips("yueyu", "hkjl", "0", "dot", "0", "1", "yuan"), played);
    }

    @Test
    public void diyVoiceShowsAndSavesTheConfig() {
        backend.ok("/app/voice-config/show", "{\"content\":\"欢迎光临\",\"open\":1,\"type\":\"1\"}");
        backend.ok("/app/voice-config/update", null);
        DiyVoiceActivity a = Robolectric.buildActivity(DiyVoiceActivity.class).setup().get();
        waitUntil(() -> text(a, etDiyVoiceContent).equals("欢迎光临"));
        assertTrue(((CompoundButton) a.findViewById(switchDiyVoiceOpen)).isChecked());
        // After the text is edited and the switch turned off, saving must send open as the string
        // "0" together with the new text, then finish the screen and show the success toast.
        type(a, etDiyVoiceContent, "谢谢惠顾");
        ((CompoundButton) a.findViewById(switchDiyVoiceOpen)).setChecked(false);
        tap(a, tvDiyVoiceSave);
        waitUntil(a::isFinishing);
        assertTrue(body("/app/voice-config/update").contains("\"open\":\"0\""));
        assertTrue(body("/app/voice-config/update").contains("谢谢惠顾"));
        assertEquals("保存成功", toast());
    }

    @Test
    public void systemSettingOpensPhoneSettings() {
        Activity a = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        // Each row starts a system settings screen: battery optimisation, the app details
        // addressed by a package URI, and notification settings. started() consumes one intent per
        // tap.
        tap(a, ll_ass_btn_setting1);
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, started(a).getAction());
        tap(a, ll_ass_btn_setting2);
        assertEquals("package:" + a.getPackageName(), started(a).getDataString());
        tap(a, ll_ass_btn_setting3);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started(a).getAction());
    }
}
