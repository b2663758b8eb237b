/*
 * Opens a link in its own activity: showWebViewActivity puts the link in the "url" extra, and
 * onCreate makes a WebView the whole content and loads that extra.
 */
package com.tortanix.html;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a link of an HTML page in a full-screen WebView.
 */
public class ZenWebViewActivity extends Activity {

    public static void showWebViewActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, ZenWebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webview = new WebView(this);
        // A plain WebViewClient keeps followed links inside this WebView rather than handing them
        // to another app.
        webview.setWebViewClient(new WebViewClient());
        setContentView(webview);
        webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
