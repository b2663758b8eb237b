/*
 * Robolectric tests of the agreement gate in front of the game. AgreementActivity starts
 * ZenHTMLActivity on the bundled page, and the script's answer, sent to callAndroid as JSON,
 * decides what follows. Accept starts the Unity activity with the launch intent's action and
 * extras and closes both screens; with isRecordOnlyOnce the accept is stored, so later launches go
 * straight to the game until the storage is cleared. Decline closes both, links open in
 * ZenWebViewActivity, and empty calls or calls made after destroy reach no listener.
 */
package com.tortanix.html;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.QueuedWork;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zentertain.unity.tortanix.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {
    private static final String UNITY = "com.syverel.myhome.jrtt.huawei.UnityPlayerActivity";

    private static AgreementActivity launch() {
        // The "from" extra marks the launch intent, so the tests can check that the game intent
        // carries the same extras.
        return Robolectric.buildActivity(AgreementActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtra("from", "launcher")).create().get();
    }

    /**
     * Gives the class name of the next started activity, or null if none; each call uses up one
     * started intent, so calls must follow the order of starts.
     */
    private static String started(AgreementActivity agreement) {
        Intent next = shadowOf(agreement).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Asserts that the next start is the HTML page and creates it from that same intent.
     */
    private static ActivityController<ZenHTMLActivity> page(AgreementActivity agreement) {
        Intent intent = shadowOf(agreement).getNextStartedActivity();
        assertEquals(ZenHTMLActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ZenHTMLActivity.class, intent).create();
    }

    @Test
    public void acceptStartsUnityOnceRecorded() {
        AgreementActivity agreement = launch();
        ZenHTMLActivity html = page(agreement).get();
        WebView webview = html.findViewById(R.id.webview);
        // The page is loaded from the app's assets at html/html_dialog_android.html.
        assertEquals("file:///android_asset/html/html_dialog_android.html", shadowOf(webview).getLastLoadedUrl());

        html.callAndroid("{\"key\":\"accept\",\"isRecordOnlyOnce\":true}");
        Intent unity = shadowOf(agreement).getNextStartedActivity();
        assertEquals(UNITY, unity.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, unity.getAction());
        assertEquals("launcher", unity.getStringExtra("from"));
        assertTrue(html.isFinishing() && agreement.isFinishing());

        // After a recorded accept, a new launch starts the game at once and finishes without a
        // page; once clearHTMLDialogStorage has run, the page shows again.
        AgreementActivity again = launch();
        assertEquals(UNITY, started(again));
        assertTrue(again.isFinishing());
        ZenHTMLActivity.clearHTMLDialogStorage(again);
        assertEquals(ZenHTMLActivity.class.getName(), started(launch()));
    }

    @Test
    public void secondRecordedPageReachesDisk() throws Exception {
        // The first accept records the agreement page, and the second page for another URL is then
        // recorded as well.
        page(launch()).get().callAndroid("{\"key\":\"accept\",\"isRecordOnlyOnce\":true}");
        AgreementActivity agreement = launch();
        String other = "https://localhost/notice.html";
        // showHTMLDialog returns true and starts a page for the other URL; this listener ignores
        // the key.
        assertTrue(ZenHTMLActivity.showHTMLDialog(agreement, false, other, (key, html) -> {}));
        page(agreement).get().callAndroid("{\"key\":\"ok\",\"isRecordOnlyOnce\":true}");
        // waitToFinish completes the queued SharedPreferences writes, so the XML file can be read
        // from disk.
        QueuedWork.waitToFinish();
        File prefs = new File(agreement.getApplicationInfo().dataDir, "shared_prefs/zencore_pref.xml");
        String saved = new String(Files.readAllBytes(prefs.toPath()), StandardCharsets.UTF_8);
        // Both URLs must be in zencore_pref.xml, which shows that recording the second page keeps
        // the first.
        assertTrue(saved.contains(other) && saved.contains("html_dialog_android.html"));
    }

    @Test
    public void declineClosesBothAndShowsAgain() {
        AgreementActivity agreement = launch();
        ZenHTMLActivity html = page(agreement).get();
        html.callAndroid("{\"key\":\"decline\"}");
        // Decline starts nothing and records nothing, so the next launch shows the page again.
        assertNull(started(agreement));
        assertTrue(html.isFinishing() && agreement.isFinishing());
        assertEquals(ZenHTMLActivity.class.getName(), started(launch()));
    }

    @Test
    public void linkOpensWebViewActivity() {
        ZenHTMLActivity html = page(launch()).get();
        WebView webview = html.findViewById(R.id.webview);
        String url = "https://localhost/terms.html";
        // The page's WebViewClient takes over the link and starts ZenWebViewActivity with it
        // instead of loading it in place.
        assertTrue(shadowOf(webview).getWebViewClient().shouldOverrideUrlLoading(webview, url));
        Intent intent = shadowOf(html).getNextStartedActivity();
        ZenWebViewActivity link = Robolectric.buildActivity(ZenWebViewActivity.class, intent).create().get();
        // ZenWebViewActivity sets its WebView as the whole content, so it is the first child of
        // android.R.id.content.
        WebView shown = (WebView) ((ViewGroup) link.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(shown).getLastLoadedUrl());
    }

    @Test
    public void emptyOrLateCallsReachNoListener() {
        AgreementActivity agreement = launch();
        ActivityController<ZenHTMLActivity> html = page(agreement);
        // An empty call is ignored; after destroy even a valid accept starts nothing and leaves
        // AgreementActivity running.
        html.get().callAndroid("");
        html.destroy();
        html.get().callAndroid("{\"key\":\"accept\"}");
        assertNull(started(agreement));
        assertFalse(agreement.isFinishing());
    }
}
