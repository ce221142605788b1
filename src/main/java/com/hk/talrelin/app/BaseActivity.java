package com.hk.talrelin.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.hk.talrelin.R;
import com.hk.talrelin.util.StatusBarUtils;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets getLayoutId() as content, binds ButterKnife views, then styles the status bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the activity itself, kept for subclasses that use a Context field.
        mContext = this;
        setContentView(getLayoutId());
        // Binding must follow setContentView so the views exist. The status bar is styled last.
        ButterKnife.bind(this);
        setStatusBar();
    }

    protected abstract int getLayoutId();

    /**
     * The fragment that a FragmentPagerAdapter on the pager pagerId keeps for position, including one
     * restored after recreation, or null on a fresh start.
     */
    protected Fragment pagerFragment(int pagerId, int position) {
        // For example, pager id 7 at position 1 gives the tag "android:switcher:7:1".
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }

    /**
     * White status bar with dark text; screens with another bar override this.
     */
    protected void setStatusBar() {
        StatusBarUtils.darkMode(this, ContextCompat.getColor(this, R.color.colorWhite), 1f);
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * requestCode comes back in onActivityResult so the caller can tell results apart.
     */
    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
