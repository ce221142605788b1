/*
 * Shows one agreement as a web page, with the toolbar carrying its name and closing the screen on
 * navigation.
 */
package com.hk.talrelin.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseActivity;

import butterknife.BindView;

/**
 * Shows one agreement page: extras "title" and "url".
 */
public class ProtocolDetailActivity extends BaseActivity {

    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.wv_apd)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tbToolbar is used right after super.onCreate, so the @BindView fields must already be
        // bound by then.
        tbToolbar.setTitle(getIntent().getStringExtra("title"));
        tbToolbar.setNavigationOnClickListener(v -> finish());
        String url = getIntent().getStringExtra("url");
        // With no "url" extra nothing is loaded and the WebView stays blank.
        if (url != null) webView.loadUrl(url);
    }
}
