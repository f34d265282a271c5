/*
 * Opens the "weburl" extra with the "web_title" extra in the in-app web view, then finishes at
 * once, so this activity never shows a screen of its own.
 */
package com.cytevan.skkkt.view;

import android.app.Activity;
import android.os.Bundle;

import com.cytevan.skkkt.utils.ToolUtils;

/**
 * 把"weburl"/"web_title"交给WebViewActivity打开
 */
public class WebRomoteActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolUtils.toOpenForWebViewInward(this, getIntent().getStringExtra("weburl"), getIntent().getStringExtra("web_title"), 0);
        finish();
    }
}
