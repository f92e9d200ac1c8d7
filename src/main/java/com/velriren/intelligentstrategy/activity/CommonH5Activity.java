/*
 * Opens a page whose title and address come from intent extras. loadHtml packs them and starts the
 * activity, and init reads them back after setting the layout. initView then puts the title in the
 * bar and loads the address with JavaScript on.
 */
package com.velriren.intelligentstrategy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.velriren.heerlibrary.constant.Extras;
import com.velriren.intelligentstrategy.R;

/**
 * Shows a web page in the app, with the given title in the title bar.
 */
public class CommonH5Activity extends IntelligentBaseActivity {

    @BindView(R.id.webview)
    WebView webview;

    private String title;
    private String url;

    /**
     * A context that is not an activity (a fragment's application context) needs a new task.
     */
    public static void loadHtml(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonH5Activity.class);
        intent.putExtra(Extras.EXTRA_TITLE, title);
        intent.putExtra(Extras.EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_common_h5);
        // Either extra is null if the caller left it out.
        title = getIntent().getStringExtra(Extras.EXTRA_TITLE);
        url = getIntent().getStringExtra(Extras.EXTRA_URL);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBuilder.setTitleText(title);
        // JavaScript stays off in a WebView unless it is turned on here.
        webview.getSettings().setJavaScriptEnabled(true);
        // links open inside this page instead of an outside browser
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(url);
    }
}
