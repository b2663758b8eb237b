/*
 * Stand-in for Bytedance's AppLog analytics SDK, which is not served and whose service is not
 * rebuilt: each call only logs what it received, under the tag "AppLog".
 */
package com.bytedance.applog;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

public class AppLog {
    static final String TAG = "AppLog";

    public static void setEnableLog(boolean enable) {
        Log.d(TAG, "setEnableLog: " + enable);
    }

    public static void init(Context context, InitConfig config) {
        Log.d(TAG, "init: " + config.getAid() + ", " + config.getChannel()
                + (Looper.myLooper() == Looper.getMainLooper() ? " on the UI thread" : ""));
    }

    public static void setUserUniqueID(String id) {
        Log.d(TAG, "setUserUniqueID: " + id);
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.d(TAG, "onEventV3: " + event + " " + params);
    }
}
