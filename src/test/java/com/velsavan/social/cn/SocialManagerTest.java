/*
 * Drives the SocialManager singleton through Robolectric in name order. A share before init must
 * fail. After init with a live activity, the manager must configure Umeng, see WeChat once its
 * package is installed, send text to it and keep stored values. Each test records share outcomes
 * in its own results list, through the listener that listen() sets.
 */
package com.velsavan.social.cn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.syverel.myhome.jrtt.huawei.wxapi.WXEntryActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Runs in name order: the first test sees the manager before init. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SocialManagerTest {
    private final SocialManager social = SocialManager.getInstance();
    /**
     * JUnit builds a new test instance for each method, so this list starts empty in every test
     * while the manager stays the same object.
     */
    private final List<String> results = new ArrayList<String>();

    private void listen() {
        social.setShareListener(new SocialShareListener() {
            public void shareSuccessCallback() {
                results.add("success");
            }

            public void shareFailedCallback() {
                results.add("failed");
            }
        });
    }

    @Test
    public void a_beforeInitSharesFail() {
        listen();
        social.shareToPlatform(1, "hi", null);
        assertFalse(social.isInstall(1));
        assertEquals("[failed]", results.toString());
    }

    @Test
    public void b_initConfiguresAndShares() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        social.init(activity, false);
        // Set again in this test because a listener set in an earlier test writes into that
        // earlier instance's list, not this one.
        listen();
        List<ShadowLog.LogItem> umeng = ShadowLog.getLogsForTag("UMConfigure");
        assertFalse(umeng.isEmpty());
        for (ShadowLog.LogItem item : umeng) { // Umeng's init fails without its asms AAR
            assertFalse(item.msg, item.msg.contains("初始化失败"));
        }
        // No WeChat package is installed yet, so the next share is expected to give the first
        // "failed".
        assertFalse(social.isInstall(1));
        social.shareToPlatform(1, "hi", null);

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Lets the package manager find com.tencent.mm, which is what the install checks look up.
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        assertTrue(social.isInstall(3) && social.isSupport(2));
        assertFalse(social.isInstall(0) || social.isSupport(4) || social.isInstall(5));
        social.shareToPlatform(1, "hi", null);
        // Robolectric keeps the intents an activity starts; this is the ACTION_SEND sent by the
        // share just before.
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", send.getPackage());
        assertEquals("hi", send.getStringExtra(Intent.EXTRA_TEXT));
        social.shareToPlatform(3, "hi", null);
        // The three shares give this list: failed before the install, success after it, and failed
        // for code 3.
        assertEquals("[failed, success, failed]", results.toString());
        // The MMKV here keeps each store in SharedPreferences, so the value written reads back.
        social.getSocialMMKV().putLong("k", 1);
        assertEquals(1, social.getSocialMMKV().getLong("k", 0));
    }

    @Test
    public void c_wxEntryActivityFinishes() {
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }
}
