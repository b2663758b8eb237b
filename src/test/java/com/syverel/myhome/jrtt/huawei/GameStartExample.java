/*
 * Walks one app start as a Robolectric test that prints numbered steps instead of asserting. The
 * launcher intent opens AgreementActivity, whose next started intent opens the agreement page. The
 * page's accept answer starts the game activity and closes both agreement screens, and the game
 * then registers an IChannelListener and calls checkInit. The steps must run in this order,
 * because each one reads the intent started by the step before.
 */
package com.syverel.myhome.jrtt.huawei;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tortanix.channel.framework.ChannelManager;
import com.tortanix.channel.framework.IChannelListener;
import com.tortanix.html.AgreementActivity;
import com.tortanix.html.ZenHTMLActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The host's part of a start: Android launches the app, the player accepts the agreement, and the
 * game's C# sets its listener and asks whether the channel is ready. Run: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStartExample {

    @Test
    public void start() throws Exception {
        // This is printed before any activity is built, so the protocol shown is the one
        // ChannelManager already holds from application start.
        System.out.println("1. application: " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", protocol: " + ChannelManager.getInstance().getProtocol().getClass().getName());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, launch).create().get();
        Intent page = shadowOf(agreement).getNextStartedActivity();
        System.out.println("2. launcher AgreementActivity started " + page.getComponent().getShortClassName()
                + " with " + page.getStringExtra("url"));

        ZenHTMLActivity html = Robolectric.buildActivity(ZenHTMLActivity.class, page).create().get();
        html.callAndroid("{\"key\":\"accept\",\"isRecordOnlyOnce\":true}");
        // The game intent is read from the agreement activity and not from the page, because the
        // accept answer is expected to make AgreementActivity start the game.
        Intent game = shadowOf(agreement).getNextStartedActivity();
        System.out.println("3. page answered accept: started " + game.getComponent().getClassName()
                + ", agreement closed: " + (agreement.isFinishing() && html.isFinishing()));

        // setup takes the game activity through create, start and resume, so it is running before
        // the listener is set and checkInit is called.
        Robolectric.buildActivity(UnityPlayerActivity.class, game).setup();
        System.out.println("4. UnityPlayerActivity is up");

        final CountDownLatch answered = new CountDownLatch(1);
        ChannelManager.getInstance().setChannelListener(new IChannelListener() {
            public void onInitFinished(int code, String data) {
                System.out.println("6. onInitFinished " + code + " " + data);
                answered.countDown();
            }

            public void onPayFinished(String payType, int code, String data) {
                System.out.println("onPayFinished " + payType + " " + code + " " + data);
            }

            public void onLoginFinished(int code, String data) {
                System.out.println("onLoginFinished " + code + " " + data);
            }

            public void onGameServiceCallBack(int code, String data) {
                System.out.println("onGameServiceCallBack " + code + " " + data);
            }
        });
        System.out.println("5. game: setChannelListener, checkInit");
        ChannelManager.getInstance().checkInit();
        // The wait is bounded and its result is not checked, so if onInitFinished never arrives
        // the test ends after ten seconds without failing.
        answered.await(10, TimeUnit.SECONDS);
    }
}
