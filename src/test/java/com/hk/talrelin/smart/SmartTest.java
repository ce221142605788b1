package com.hk.talrelin.smart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hk.talrelin.AppTest;
import com.hk.talrelin.R;
import com.hk.talrelin.ui.fragment.ManageNewFragment;
import okhttp3.mockwebserver.RecordedRequest;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Helpers of the smart business district tests: the login's stored role, rows, wheels. */
abstract class SmartTest extends AppTest {

    /** Role and franchisee flag as the login stores them. */
    static void login(String role, int franchisee) {
        pref("POSITION", role);
        // The flag goes in as an int, straight into the "spUtils" file. commit() is synchronous,
        // so the value is on disk before the next screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("spUtils", 0).edit().putInt("FRANCHISEE", franchisee).commit();
    }

    /** The manage tab as the main screen hosts it. */
    static AppCompatActivity manageTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow makes the fragment's view exist on return. The idle then lets its first loads
        // run before the host is handed back.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ManageNewFragment()).commitNow();
        idle(100);
        return host;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View row(Activity a, int rvId, int pos) {
        RecyclerView rv = a.findViewById(rvId);
        // BaseQuickAdapter shows a placeholder row while its data is empty. A child count alone
        // would return that empty view, so the wait also skips EMPTY_VIEW.
        waitUntil(() -> rv.getChildCount() > pos && rv.getChildViewHolder(rv.getChildAt(pos)).getItemViewType() != BaseQuickAdapter.EMPTY_VIEW);
        return rv.getChildAt(pos);
    }

    static String toast() {
        // Returns null before any toast. The text is read from tv_toast, so only toasts built on
        // that layout can be read.
        return ShadowToast.getLatestToast() == null ? null : text(ShadowToast.getLatestToast().getView(), R.id.tv_toast);
    }

    static String query(RecordedRequest r, String name) {
        // The value comes back URL-decoded, or null when the parameter is absent.
        return r.getRequestUrl().queryParameter(name);
    }

    /** The next screen started from the activity or, through ActivityUtils, from the application. */
    public static Intent next(Activity a) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // ActivityUtils starts screens from the application context, so both shadows are checked.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null || app.peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        // The activity's own start is preferred. Each get removes the intent, so repeated calls
        // return successive screens.
        return i != null ? i : app.getNextStartedActivity();
    }

    static String started(Activity a) {
        return next(a).getComponent().getClassName();
    }

    /** Waits until the pull-to-refresh layout has finished its load and is idle again. */
    static void settled(Activity a) {
        com.scwang.smart.refresh.layout.SmartRefreshLayout r = a.findViewById(R.id.refresh);
        // None is the idle state after both a refresh and a load-more.
        waitUntil(() -> r.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
    }

    /** The user turns a wheel to a position. */
    static void turn(Activity a, int id, int position) {
        // This calls setValueInternal with notify=true so the value-change listener fires as on a
        // real scroll. setValue() sets the value without notifying.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, a.findViewById(id), "setValueInternal",
                ClassParameter.from(int.class, position), ClassParameter.from(boolean.class, true));
    }
}
