/*
 * Robolectric tests of HuaWeiProtocol through ChannelManager, with HMSAgent's Pay.setNextPay and
 * setNextOrder choosing the agent's next result. Each call answers on the RecordingListener, and
 * answer() checks the kind and code before giving the data as JSON. The tests cover app start and
 * the float window, login, pay with and without a sign, and order queries.
 */
package com.tortanix.channel.protocol;

import static org.junit.Assert.*;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.syverel.myhome.jrtt.huawei.UnityPlayerActivity;
import com.tortanix.channel.framework.ChannelManager;
import com.tortanix.channel.framework.RecordingListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HuaWeiProtocolTest {
    private final RecordingListener listener = new RecordingListener();
    private final ChannelManager manager = ChannelManager.getInstance();

    @Before
    public void setUp() {
        manager.setChannelListener(listener);
    }

    /** The next answer, checked for its kind and code; gives its data. */
    private JSONObject answer(String kind, int code) throws Exception {
        String[] answer = listener.next();
        assertEquals(kind, answer[0]);
        assertEquals("" + code, answer[1]);
        return new JSONObject(answer[2]);
    }

    /**
     * Builds a pay request: signData holds the order as nested JSON text, with each listed field
     * set to "<key>-value", requestId r1 and sdkChannel 1, while merchantName sits beside
     * signData; sign is added only when signed is true.
     */
    private static String order(boolean signed) throws Exception {
        JSONObject order = new JSONObject();
        for (String key : new String[]{"amount", "applicationID", "productName", "extReserved", "merchantId",
                "productDesc", "serviceCatalog", "url"}) {
            order.put(key, key + "-value");
        }
        order.put("requestId", "r1").put("sdkChannel", "1");
        if (signed) order.put("sign", "s");
        return new JSONObject().put("signData", order.toString()).put("merchantName", "m").toString();
    }

    @Test
    public void gameActivityConnectsAndDrivesFloatWindow() {
        // The agent is already set up by application start, before any activity exists.
        assertTrue(HMSAgent.isInit());
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Matches the exact checkUpdate log line with result 0, including its full-width colon, so
        // a change to that text fails this check.
        assertTrue(ShadowLog.getLogsForTag("HuaWeiProtocol").stream().anyMatch(l -> l.msg.equals("huawei checkUpdate：0")));
        assertTrue(HMSAgent.Game.isFloatWindowShown());
        // Pausing the game hides the float window, and terminating the application then clears the
        // agent's init state.
        game.pause();
        assertFalse(HMSAgent.Game.isFloatWindowShown());
        RuntimeEnvironment.getApplication().onTerminate();
        assertFalse(HMSAgent.isInit());
    }

    @Test
    public void loginAnswersTheAgentCode() throws Exception {
        manager.callFunction("login");
        // With no login result primed, login answers 3000 with errorCode -1.
        assertEquals("-1", answer("login", 3000).getString("errorCode"));
    }

    @Test
    public void payMapsHuaweiResults() throws Exception {
        // With nothing primed, the first pay answers 1001 and gives back requestId r1 as orderId.
        manager.pay("Huawei", order(true));
        JSONObject data = answer("pay Huawei", 1001);
        assertEquals("r1", data.getString("orderId"));
        assertEquals("-1", data.getString("errorCode"));

        PayResultInfo info = new PayResultInfo();
        info.setOrderID("t1");
        info.setErrMsg("paid");
        // Primed with agent code 0 and this info, pay answers 1000, with orderID copied to
        // transactionId and errMsg copied to msg.
        HMSAgent.Pay.setNextPay(0, info);
        manager.pay("Huawei", order(true));
        data = answer("pay Huawei", 1000);
        assertEquals("t1", data.getString("transactionId"));
        assertEquals("paid", data.getString("msg"));

        // Agent code 30000 answers 1002.
        HMSAgent.Pay.setNextPay(30000, null);
        manager.pay("Huawei", order(true));
        answer("pay Huawei", 1002);

        manager.pay("Huawei", order(false));
        // Without a sign, msg carries the JSONException text for the missing key.
        assertEquals("No value for sign", answer("pay Huawei", 1001).getString("msg"));
    }

    @Test
    public void queryOrderMapsOrderResults() throws Exception {
        String request = "{\"merchantId\":\"m\",\"requestId\":\"r2\",\"keyType\":\"1\",\"time\":\"t\",\"sign\":\"s\"}";
        // queryOrder answers under the "pay Huawei" kind; with nothing primed it gives 1002, with
        // requestId r2 as orderId.
        manager.callFunctionMap("queryOrder", request);
        JSONObject data = answer("pay Huawei", 1002);
        assertEquals("r2", data.getString("orderId"));
        assertEquals("-1", data.getString("errorCode"));

        OrderResult paid = new OrderResult();
        paid.setReturnCode(0);
        paid.setReturnDesc("success");
        HMSAgent.Pay.setNextOrder(0, paid);
        manager.callFunctionMap("queryOrder", request);
        assertEquals("success", answer("pay Huawei", 1000).getString("msg"));

        // Agent code 30000 together with an OrderResult whose return code is 0 still answers 1000,
        // and errorCode is empty.
        HMSAgent.Pay.setNextOrder(30000, paid);
        manager.callFunctionMap("queryOrder", request);
        assertEquals("", answer("pay Huawei", 1000).getString("errorCode"));
    }
}
