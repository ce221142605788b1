package com.hk.talrelin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import backend.Backend;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Base of the app's Robolectric tests: the App as the host starts it, and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void startBackend() throws IOException {
        // A fresh backend per test, closed in stopBackend, so replies and recorded requests don't
        // carry over between tests.
        backend = Backend.start();
    }

    /** On a device blankj's UtilsFileProvider (from utilcodex's manifest, which Gradle merges) sets up its Utils
     *  (toasts, top activity) at the start; Robolectric installs no content providers, so the host does it. */
    @Before
    public void setUpBlankjUtils() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() throws IOException {
        backend.close();
    }

    /** Runs the main looper (and lets network threads work) until the condition holds; fails after 10 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time, while each round advances the app's clock by 50 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            idle(50);
        }
    }

    /** Lets the app's clock run for the given milliseconds on the main looper, with real time for threads. */
    protected static void idle(long millis) {
        try {
            // A short real sleep gives network threads time to deliver before the looper runs.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the next activity the screen starts and takes it. */
    public static Intent next(Activity a) {
        // peek waits without consuming; get then removes the intent, so successive calls return
        // successive starts.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Stores a preference where the app's SPUtils reads it. */
    protected static void pref(String key, String value) {
        // commit writes synchronously, so the value is there before the next screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("spUtils", 0).edit().putString(key, value).commit();
    }
}
