/*
 * Stand-in for Huawei's HMSAgent (HMS Core on a device: connection, sign-in, billing, float
 * window), which is not served. It answers at once: connected, not signed in, unpaid. Only a test
 * may set the next answer of pay and of the order query.
 */
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;

public final class HMSAgent {
    /** The code of every answer that HMS Core would give only on a device. */
    public static final int NO_SERVICE = -1;

    private static boolean sInit;

    public static boolean init(Application application) {
        sInit = true;
        return true;
    }

    public static void destroy() {
        sInit = false;
    }

    public static boolean isInit() {
        return sInit;
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        handler.onConnect(0);
    }

    public static void checkUpdate(Activity activity, CheckUpdateHandler handler) {
        handler.onResult(0);
    }

    public static final class Game {
        private static boolean sFloatWindowShown;

        public static void showFloatWindow(Activity activity) {
            sFloatWindowShown = true;
        }

        public static void hideFloatWindow(Activity activity) {
            sFloatWindowShown = false;
        }

        public static boolean isFloatWindowShown() {
            return sFloatWindowShown;
        }

        public static void login(LoginHandler handler, int forceLogin) {
            handler.onResult(NO_SERVICE, null);
        }
    }

    public static final class Pay {
        private static int sPayCode = NO_SERVICE;
        private static PayResultInfo sPayResult;
        private static int sOrderCode = NO_SERVICE;
        private static OrderResult sOrderResult;

        public static void pay(PayReq request, PayHandler handler) {
            handler.onResult(sPayCode, sPayResult);
            sPayCode = NO_SERVICE;
            sPayResult = null;
        }

        public static void getOrderDetail(OrderRequest request, GetOrderHandler handler) {
            OrderResult result = sOrderResult;
            if (result == null) {
                result = new OrderResult();
                result.setReturnCode(sOrderCode);
                result.setReturnDesc("order not paid");
            }
            handler.onResult(sOrderCode, result);
            sOrderCode = NO_SERVICE;
            sOrderResult = null;
        }

        /** For tests: the answer of the next pay only. */
        public static void setNextPay(int code, PayResultInfo result) {
            sPayCode = code;
            sPayResult = result;
        }

        /** For tests: the answer of the next order query only. */
        public static void setNextOrder(int code, OrderResult result) {
            sOrderCode = code;
            sOrderResult = result;
        }
    }
}
