/*
 * Checks that each static call of RangersAppLogTracking reaches the AppLog layer by reading that
 * tag's log lines: init, the user id, a purchase, a level-up and a custom event must each appear
 * with the given arguments.
 */
package com.tortanix.tracking.bytedance;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class RangersAppLogTrackingTest {

    private static List<String> appLog() {
        return ShadowLog.getLogsForTag("AppLog").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void callsReachAppLog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RangersAppLogTracking.initialize(activity, "1001", "MyHome", "huawei", false);
        // Idle runs the init that was posted to the main looper, which is why the log reports it
        // ran on the UI thread.
        shadowOf(Looper.getMainLooper()).idle();
        RangersAppLogTracking.setUserUniqueID("u1");
        // The trailing 3 and true come out in swapped order in the logged line, which shows true
        // before 3.
        RangersAppLogTracking.purchaseEventWithContentType("6", "o1", "p1", 1, "CNY", "huawei", 3, true);
        RangersAppLogTracking.updateLevelEventWithLevel(7);
        RangersAppLogTracking.customEvent("e", "{\"level\":5,\"name\":\"x\"}");

        List<String> log = appLog();
        assertTrue(log.contains("init: 1001, huawei on the UI thread"));
        assertTrue(log.contains("setUserUniqueID: u1"));
        assertTrue(log.contains("onEventPurchase: 6, o1, p1, 1, CNY, huawei, true, 3"));
        assertTrue(log.contains("onEventUpdateLevel: 7"));
        // The custom event is the last log line; its JSON follows the "onEventV3: e " prefix, and
        // the int level 5 arrives as the string "5".
        JSONObject extras = new JSONObject(log.get(log.size() - 1).substring("onEventV3: e ".length()));
        assertEquals("5", extras.get("level"));
        assertEquals("x", extras.get("name"));
    }
}
