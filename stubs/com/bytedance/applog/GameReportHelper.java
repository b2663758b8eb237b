/*
 * Stand-in for Bytedance AppLog's game events, which are not served: each call only logs what it
 * received, under the tag "AppLog".
 */
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
            String currency, boolean isSuccess, int amount) {
        Log.d(AppLog.TAG, "onEventPurchase: " + type + ", " + name + ", " + id + ", " + num + ", "
                + channel + ", " + currency + ", " + isSuccess + ", " + amount);
    }

    public static void onEventUpdateLevel(int level) {
        Log.d(AppLog.TAG, "onEventUpdateLevel: " + level);
    }
}
