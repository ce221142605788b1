// The start: the host (Robolectric) runs App and SplashActivity against the Backend stand-in and prints each screen
// that comes to the front as text. Options (system properties):
//   talrelin.replies  a file of "path json" lines: the stand-in's replies
//   talrelin.steps    what a user does, ';'-separated: click:ID, type:ID=TEXT, back, wait:SECONDS (screens print as they change)
//   talrelin.prefs    SharedPreferences to set before the start, ','-separated KEY=VALUE (e.g. a returning user's TOKEN);
//                     KEY:int=VALUE and KEY:boolean=VALUE store those types (e.g. VERSION_CODE:int=41005, showPrivacy:boolean=false)
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** This host's device id, as a device's 64-bit ANDROID_ID in hex. */
    static final String ANDROID_ID = "5f2a9c1e7b3d4086";
    private final Deque<Activity> stack = new ArrayDeque<>();
    private Dialog shownDialog;
    private String lastScreen = "";

    @Test
    public void start() throws Exception {
        try (Backend backend = Backend.start()) {
            String replies = System.getProperty("talrelin.replies");
            if (replies != null)
                for (String line : Files.readAllLines(Paths.get(replies), StandardCharsets.UTF_8))
                    if (line.trim().length() > 0) {
                        int sp = line.indexOf(' ');
                        backend.reply(line.substring(0, sp), line.substring(sp + 1).trim());
                    }
            String prefs = System.getProperty("talrelin.prefs", "");
            for (String kv : prefs.split(","))
                if (kv.contains("=")) {
                    String key = kv.substring(0, kv.indexOf('=')), value = kv.substring(kv.indexOf('=') + 1);
                    android.content.SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences("spUtils", 0).edit();
                    if (key.endsWith(":int")) e.putInt(key.substring(0, key.length() - 4), Integer.parseInt(value));
                    else if (key.endsWith(":boolean")) e.putBoolean(key.substring(0, key.length() - 8), Boolean.parseBoolean(value));
                    else e.putString(key, value);
                    e.commit();
                }
            // what blankj's UtilsFileProvider (utilcodex's merged manifest) does at a device's start; Robolectric installs no providers
            com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
            // a device always has an ANDROID_ID, which Settings.System hands on to Settings.Secure; Robolectric has none
            android.provider.Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID, ANDROID_ID);
            Intent launch = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.hk.talrelin.ui.activity.SplashActivity");
            open(launch);
            settle(3);
            for (String step : System.getProperty("talrelin.steps", "").split(";")) {
                if (step.trim().isEmpty()) continue;
                System.out.println(">> " + step.trim());
                perform(step.trim());
                settle(step.startsWith("wait:") ? Integer.parseInt(step.substring(5).trim()) : 1);
            }
        }
    }

    private void perform(String step) {
        View root = root();
        if (step.equals("back")) { stack.peek().onBackPressed(); return; }
        if (step.startsWith("wait:")) return;
        String arg = step.substring(step.indexOf(':') + 1);
        String id = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        int resId = RuntimeEnvironment.getApplication().getResources().getIdentifier(id, "id", "com.hk.talrelin");
        View v = root == null ? null : root.findViewById(resId);
        if (v == null) { System.out.println("   no view " + id + " on this screen"); return; }
        if (step.startsWith("click:")) v.performClick();
        else if (step.startsWith("type:")) ((EditText) v).setText(arg.substring(arg.indexOf('=') + 1));
    }

    /** Lets the app run for about the given seconds of its time (and real time for the network), printing new screens. */
    private void settle(int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(30);
            // Each tick is 30 ms of real time but 100 ms of main-looper time, so app delays run
            // about three times faster than on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) open(next);
            // Finished activities are dropped without onDestroy, and a result they set never
            // reaches the activity that started them, as it would on a device.
            while (!stack.isEmpty() && stack.peek().isFinishing()) { stack.pop(); }
            print();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The new activity is resumed while the one below it is never paused or stopped, unlike on
        // a device.
        stack.push(Robolectric.buildActivity(c, intent).setup().get());
    }

    private View root() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) return d.getWindow().getDecorView();
        return stack.isEmpty() ? null : stack.peek().getWindow().getDecorView();
    }

    private void print() {
        StringBuilder sb = new StringBuilder();
        if (stack.isEmpty()) sb.append("== (no screen: the app has finished)\n");
        else {
            sb.append("== screen ").append(stack.peek().getClass().getSimpleName()).append('\n');
            dump(stack.peek().getWindow().getDecorView(), sb, "  ");
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            sb.append("  == dialog ").append(d.getClass().getSimpleName()).append('\n');
            dump(d.getWindow().getDecorView(), sb, "    ");
        }
        String s = sb.toString();
        if (!s.equals(lastScreen)) System.out.print(s);
        lastScreen = s;
    }

    private static void dump(View v, StringBuilder sb, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : null;
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            sb.append(indent).append(v.getClass().getSimpleName());
            if (id != null) sb.append(" #").append(id);
            if (text != null && text.length() > 0) sb.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            if (v instanceof TextView && ((TextView) v).getHint() != null) sb.append(" hint=\"").append(((TextView) v).getHint()).append('"');
            sb.append('\n');
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), sb, indent);
    }
}
