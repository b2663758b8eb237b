/*
 * Shows an HTML page, either a local asset or a remote URL, in a transparent WebView and hands the
 * page's JavaScript result to a listener chosen by the caller. The static showHTMLDialog checks
 * the path, whether the asset exists, and a "shown once" set in SharedPreferences. It then stores
 * the listener in a static map under a counter key and starts this activity with url and listener
 * extras. The page calls callAndroid through the "app" bridge. That call passes the result key to
 * the mapped listener and can record the URL, which makes later showHTMLDialog calls for it return
 * false. onDestroy removes the map entry.
 */
package com.tortanix.html;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tortanix.core.Utils;
import com.zentertain.unity.tortanix.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ZenHTMLActivity extends Activity {
    private static final String TAG = "ZenHTMLActivity";
    private String url;
    /**
     * The listener field holds the string key into listenerMap, not the listener itself.
     */
    private String listener;
    private String htmlPath;

    /**
     * The counter is raised once per accepted show request, giving the keys "1", "2" and so on.
     */
    private static int listenerKey = 0;
    /**
     * The map is static and shared by all instances. An entry stays until its activity's onDestroy
     * runs.
     */
    private static Map<String, ZenHTMLListener> listenerMap = new HashMap<>();

    public static final String CORE_PREF = "zencore_pref";
    public static final String JS_PARAM_KEY = "key";
    public static final String JS_PARAM_RECORD_ONCE = "isRecordOnlyOnce";
    public static final String ZEN_CORE_HTML_SHOWN = "com.velsavan.core.html.shown";

    public static boolean showHTMLDialog(Activity activity, boolean isLocal, String path, ZenHTMLListener zenHTMLListener) {

        String url = isLocal ? "file:///android_asset/" + path : path;
        if(url == null || url.isEmpty()) {
            Log.i(TAG,"HTMLDialog fileName is empty.");
            return false;
        }
        // The existence check uses the raw asset path, not the file URL.
        if(isLocal && !Utils.isFileExist(path, activity.getResources())) {
            Log.i(TAG,"HTMLDialog local html file not exists : " + url);
            return false;
        }
        // The stored set holds full URLs, the same form that callAndroid records.
        if(isHTMLDialogShownInOnlyOnceMode(activity, url)) {
            Log.i(TAG,"HTMLDialog is already shown : " + url);
            return false;
        }
        listenerKey++;
        listenerMap.put(String.valueOf(listenerKey), zenHTMLListener);

        // The activity is started on the UI thread. This method returns true before that start has
        // happened.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, ZenHTMLActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("listener", String.valueOf(listenerKey));
                activity.startActivity(intent);
            }
        });
        return true;
    }

    public static boolean isHTMLDialogShownInOnlyOnceMode(Activity activity, String url) {
        // A null default means nothing has been recorded yet, so the result is false.
        Set<String> set = activity.getSharedPreferences(CORE_PREF, Context.MODE_PRIVATE).getStringSet(ZEN_CORE_HTML_SHOWN, null);
        return set != null && set.contains(url);
    }

    public static void clearHTMLDialogStorage(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences(CORE_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(ZEN_CORE_HTML_SHOWN);
        // commit writes synchronously, unlike the apply used in callAndroid.
        editor.commit();
    }

    WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zen_html);

        webview = findViewById(R.id.webview);

        initWebView();

    }

    private void initWebView() {

        WebSettings settings = webview.getSettings();
        // JavaScript must be on for the page to reach the "app" bridge.
        settings.setJavaScriptEnabled(true);
        webview.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        webview.setWebViewClient(new MyWebViewClient());
        webview.setBackgroundColor(Color.TRANSPARENT);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // With no extras or no url the screen closes without loading anything.
        if(bundle == null) {
            finish();
            return;
        }

        url = bundle.getString("url");

        if(url == null) {
            finish();
            return;
        }

        listener = bundle.getString("listener");

        htmlPath = getHtmlPath();

        // The @JavascriptInterface methods of this activity are exposed to the page as app, for
        // example app.callAndroid(json).
        webview.addJavascriptInterface(this, "app");
        webview.loadUrl(url);

    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Navigations the page starts, such as link clicks, open in ZenWebViewActivity.
            // Returning true stops them in this WebView. The first loadUrl does not pass through
            // here.
            ZenWebViewActivity.showWebViewActivity(ZenHTMLActivity.this, url);
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // With no history, back does nothing, so closing the screen is left to the listener.
        if(webview.canGoBack()) {
            webview.goBack();
        }
    }

    @JavascriptInterface
    public void callAndroid (String value) {
        try {
            // An empty value, or a key with no live listener, is ignored.
            if(!value.isEmpty() && listenerMap.containsKey(listener)
                    && listenerMap.get(listener) != null) {
                Log.d(TAG, "callAndroid:" + value);
                JSONObject jsonObject = new JSONObject(value);
                if(jsonObject.has(JS_PARAM_KEY)) {
                    String key = jsonObject.getString(JS_PARAM_KEY);
                    // The activity is passed along so the listener can finish it.
                    listenerMap.get(listener).onHTMLResult(key, this);
                }

                if(jsonObject.has(JS_PARAM_RECORD_ONCE) && jsonObject.get(JS_PARAM_RECORD_ONCE) != null &&
                        !jsonObject.isNull(JS_PARAM_RECORD_ONCE)) {
                    boolean record = jsonObject.getBoolean(JS_PARAM_RECORD_ONCE);
                    if (record) {
                        SharedPreferences sp = getSharedPreferences(CORE_PREF, Context.MODE_PRIVATE);
                        // The set is copied because the set returned by getStringSet must not be
                        // modified in place.
                        Set<String> set = new HashSet<>(sp.getStringSet(ZEN_CORE_HTML_SHOWN, new HashSet<String>()));
                        set.add(url);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putStringSet(ZEN_CORE_HTML_SHOWN, set);
                        editor.apply();
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the entry stops the static map from holding the listener after the screen
        // closes.
        if(listener != null ) listenerMap.remove(listener);
        super.onDestroy();

    }

    private String getHtmlPath() {
        String rt = null;
        try {
            if(url != null) {
                // For example, ".../html/html_dialog_android.html" gives
                // "html_dialog_android.html".
                rt = Uri.parse(url).getLastPathSegment();
            }
        } catch (Exception e) {
            Log.e(TAG, "getHtmlPath failed : " + url);
        }
        return rt;
    }

}
