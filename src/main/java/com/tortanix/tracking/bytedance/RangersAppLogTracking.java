/*
 * Static helpers that send game analytics to the ByteDance AppLog SDK. initialize builds an
 * InitConfig from the app id and channel, turns SDK logging on only for non-release builds, and
 * starts AppLog on the UI thread. The other methods log their arguments and report a user id, a
 * purchase, a level change or a custom event.
 */
package com.tortanix.tracking.bytedance;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.tortanix.core.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RangersAppLogTracking {

    public static void initialize(final Context ctx, String app_id, String app_name, String channel, boolean releaseBuild) {
        final InitConfig config = new InitConfig(app_id, channel);
        config.setUriConfig(0);
        config.setEnablePlay(true);
        AppLog.setEnableLog(!releaseBuild);
        Log.d("[RangersAppLogTracking]", "init " + app_id + ", " + app_name + ", " + channel + ", " + releaseBuild);
        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Exceptions from init are dropped silently, so a failed start leaves no
                    // trace.
                    AppLog.init(ctx, config);
                } catch (Exception e) {}
            }
        });
    }

    public static void setUserUniqueID(String uid) {
        Log.d("[RangersAppLogTracking]", "setUserUniqueID: " + uid);
        AppLog.setUserUniqueID(uid); 
    }
    
    public static void purchaseEventWithContentType(String currencyAmount, String orderId, String productId, int amount, String currencyType, String paymentChannel, int count, boolean isSuccess) {
        Log.d("[RangersAppLogTracking]", "purchaseEventWithContentType: " + currencyAmount + ", " + orderId + ", " + productId + ", " + amount + ", " + currencyType + ", " + paymentChannel + ", " + count + ", " + isSuccess);
        // The SDK call takes isSuccess before count, the reverse of this method's parameter order.
        GameReportHelper.onEventPurchase(currencyAmount, orderId, productId, amount, currencyType, paymentChannel, isSuccess, count);
    }

    public static void updateLevelEventWithLevel(int level) {
        Log.d("[RangersAppLogTracking]", "updateLevelEventWithLevel: " + level);
        GameReportHelper.onEventUpdateLevel(level);
    }

    public static void customEvent(String eventName, String extras) {
        Log.d("[RangersAppLogTracking]", eventName + ": " + extras);

        // Each parsed entry becomes a string property on the event.
        HashMap<String, String> extrasMap = Utils.stringToMap(extras);
        JSONObject outExtras = new JSONObject();

        for (Map.Entry<String, String> entry : extrasMap.entrySet()) 
        {
            try 
            {
                outExtras.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                // A failing entry is printed and skipped, and the rest are still sent.
                e.printStackTrace();
            }
        }
        AppLog.onEventV3(eventName, outExtras);
    }


}
