package com.hk.talrelin.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hk.talrelin.AppTest;
import com.hk.talrelin.R;
import com.hk.talrelin.widget.SearchView;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What a user sees and does on a screen, for the store and staff tests. */
public abstract class ScreenTest extends AppTest {

    /** ButterKnife's click debounce is static and re-enabled by a posted task that a test's end may drop. */
    @org.junit.Before
    public void clicksOn() throws Exception {
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Types into a SearchView and presses the keyboard's search key. */
    public static void search(Activity a, int id, String s) {
        EditText box = (EditText) ((SearchView) a.findViewById(id)).getChildAt(0);
        box.setText(s);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Taps a view; the looper runs first, as between real taps (ButterKnife's debounce is cleared by a posted task). */
    public static void tap(Activity a, int id) {
        idle(1);
        a.findViewById(id).performClick();
    }

    public static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The text of the app's last toast (ToastUtils shows its own layout). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** The last dialog that is a list or asks something (the loading dialogs have neither). */
    public static MaterialDialog dialog() {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--)
            if (all.get(i) instanceof MaterialDialog && all.get(i).isShowing()
                    && (((MaterialDialog) all.get(i)).getItems() != null || ((MaterialDialog) all.get(i)).getActionButton(DialogAction.POSITIVE).getVisibility() == View.VISIBLE))
                return (MaterialDialog) all.get(i);
        throw new AssertionError("no dialog");
    }

    public static void choose(String item) {
        MaterialDialog d = dialog();
        int i = d.getItems().indexOf(item);
        if (i < 0) fail(item + " not in " + d.getItems());
        d.onItemSelected(d, new View(d.getContext()), i, item, false);
    }

    public static void confirm() {
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** The form body of a request, decoded. */
    public static String form(okhttp3.mockwebserver.RecordedRequest r) throws Exception {
        return URLDecoder.decode(r.getBody().clone().readUtf8(), StandardCharsets.UTF_8.name());
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add((T) root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), type));
        return out;
    }

    /** The next activity the screen started (for result or not). */
    public static Intent started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) fail("nothing started");
        return i;
    }

    public static RecyclerView.ViewHolder row(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position);
    }

    public static int rows(Activity a, int list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(list)).getAdapter()).getData().size();
    }

    public static <T extends Activity> T result(Activity from, Class<T> screen, int requestCode) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult i = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), i.intent.getComponent().getClassName());
        assertEquals(requestCode, i.requestCode);
        return Robolectric.buildActivity(screen, i.intent).setup().get();
    }

    public static void deliver(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    public static void tapItem(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        ad.getOnItemClickListener().onItemClick(ad, rv, position);
    }

    /** Waits out the one-second throttle of the app's clicksFirst buttons. */
    public static void later() throws InterruptedException {
        Thread.sleep(1100);
    }
}
