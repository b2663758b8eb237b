/*
 * Robolectric tests of ChannelManager and ChannelWrapper as the game sees them. Each answer
 * arrives through a RecordingListener that setUp puts on the shared ChannelManager, and each test
 * reads the answers in the order they were sent. Helpers change the env meta-data or swap in a
 * parsed ChannelInfo by reflection, so package codes and channel names can be checked for each
 * setting. Other tests cover calls by function name, rejected config, a manager with no protocol,
 * lifecycle forwarding to several callbacks, main-thread posting and process exit.
 */
package com.tortanix.channel.framework;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.syverel.myhome.jrtt.huawei.UnityPlayerActivity;
import com.tortanix.channel.protocol.HuaWeiProtocol;
import com.tortanix.core.Utils;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelManagerTest {
    private final RecordingListener listener = new RecordingListener();
    /**
     * getInstance gives the same manager the app code uses, so the listener set in setUp receives
     * the answers of calls made anywhere.
     */
    private final ChannelManager manager = ChannelManager.getInstance();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        manager.setChannelListener(listener);
    }

    /**
     * Writes the env name into the app's meta-data and then reruns analysisChannelInfo, which has
     * to follow for the new value to be read; Alpha gives huawei_alpha and Beta gives huawei_beta
     * below.
     */
    private void useEnv(String env) throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("com.tortanix.channel.env", env);
        ChannelWrapper.analysisChannelInfo(app);
    }

    /**
     * Parses the JSON and writes it into ChannelWrapper's private static m_ChannelInfo (hence the
     * null target), so later calls read this config and not the one loaded at start.
     */
    private static void useChannelJson(String json) throws Exception {
        ChannelInfo info = new ChannelInfo();
        info.parseData(json);
        Field field = ChannelWrapper.class.getDeclaredField("m_ChannelInfo");
        field.setAccessible(true);
        field.set(null, info);
    }

    @Test
    public void appStartCreatesTheNamedProtocol() {
        assertTrue(manager.getProtocol() instanceof HuaWeiProtocol);
        // Release is what the test app's meta-data gives before any useEnv call.
        assertEquals(EnvType.Release, ChannelWrapper.getEnvType());
    }

    @Test
    public void checkInitAnswersByInitState() throws Exception {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        manager.checkInit();
        String[] answer = listener.next();
        // Only the kind and the code are compared here; the data is then checked as a JSON object
        // with nine keys.
        assertArrayEquals(new String[]{"init", "2000"}, Arrays.copyOf(answer, 2));
        JSONObject data = new JSONObject(answer[2]);
        assertEquals(9, data.length());
        assertEquals("init success", data.getString("msg"));

        // A fresh HuaWeiProtocol that no activity has set up answers 2001 instead of 2000, so the
        // code follows the state of the instance that answers.
        new HuaWeiProtocol().checkInit();
        assertEquals("2001", listener.next()[1]);
    }

    @Test
    public void reflectiveCallsReachTheProtocol() throws Exception {
        assertTrue(manager.isSupportFunction("queryOrder"));
        assertFalse(manager.isSupportFunction("noSuchFunction"));
        assertFalse(manager.callFunctionReturnBoolean("isLogin"));
        assertEquals("huawei", manager.callFunctionReturnString("getChannelName"));
        manager.callFunction("logout");
        // The answer for queryOrder arrives on the listener with the request's requestId r1 given
        // back as orderId.
        manager.callFunctionMap("queryOrder", "{\"requestId\":\"r1\"}");
        assertEquals("r1", new JSONObject(listener.next()[2]).getString("orderId"));
    }

    @Test
    public void channelInfoFollowsEnvAndChannelJson() throws Exception {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        assertEquals("com.syverel.myhome.jrtt.huawei", manager.getPackageId());
        assertEquals("huawei_release", manager.getPackageCodes());
        useEnv("Alpha");
        assertEquals("huawei_alpha", manager.getPackageCodes());
        useEnv("Beta");
        assertEquals("huawei_beta", manager.getPackageCodes());
        // getChannelParams gives the params as JSON text, and the alphaPackageCodes entry there
        // stays huawei_alpha while the env is Beta.
        assertEquals("huawei_alpha", new JSONObject(manager.getChannelParams()).getString("alphaPackageCodes"));
        assertEquals("huawei", manager.ChannelName());
        manager.enterMain();

        // With packageCodes empty, getPackageCodes gives "" even though params holds
        // betaPackageCodes, and ChannelName gives the sub-channel s, not the channel c.
        useChannelJson("{\"channelName\":\"c\",\"subChannelName\":\"s\",\"packageCodes\":\"\",\"params\":{\"betaPackageCodes\":\"b\"}}");
        assertEquals("", manager.getPackageCodes());
        assertEquals("s", manager.ChannelName());
        // Without a params key, m_Params stays null, so getChannelParams gives "" and getParam
        // gives null.
        useChannelJson("{\"packageCodes\":\"c1\"}");
        assertEquals("c1", manager.getPackageCodes());
        assertEquals("", manager.getChannelParams());
        assertNull(ChannelWrapper.getChannelInfo().getParam("betaPackageCodes"));
    }

    @Test
    public void badConfigAndEnvAreRejected() {
        // forName matches case by case, so lower-case release and a null name both give null.
        assertNull(EnvType.forName("release"));
        assertNull(EnvType.forName(null));
        assertThrows(JSONException.class, () -> new ChannelInfo().parseData("[]"));
        assertTrue(Utils.jsonStrToMap("not json").isEmpty());
        assertFalse(Utils.isFileExist("html/missing.html", app.getResources()));
        // Setting the meta-data bundle to null makes analysisChannelInfo throw, as the next line
        // asserts.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = null;
        assertThrows(Exception.class, () -> ChannelWrapper.analysisChannelInfo(app));
    }

    @Test
    public void withoutProtocolCallsAnswerFailure() throws Exception {
        // A manager built with new rather than getInstance has no protocol: pay then answers 1001
        // with "unknown store", and an int call gives -1.
        ChannelManager bare = new ChannelManager();
        bare.setChannelListener(listener);
        bare.pay("Huawei", "{}");
        String[] answer = listener.next();
        assertArrayEquals(new String[]{"pay Huawei", "1001"}, Arrays.copyOf(answer, 2));
        assertEquals("unknown store", new JSONObject(answer[2]).getString("msg"));
        assertEquals(-1, bare.callFunctionReturnInt("anything"));
    }

    @Test
    public void lifecycleReachesCallbacksInOrder() {
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        List<String> events = new ArrayList<String>();
        // Two proxy callbacks record their prefix and the method name, so the list shows each
        // event reaching a before b, in registration order.
        for (String name : new String[]{"a.", "b."}) {
            ChannelWrapper.setActivityCallback((IActivityCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class[]{IActivityCallback.class}, (proxy, method, args) -> {
                        events.add(name + method.getName());
                        return null;
                    }));
        }
        // The lambda stands in for IApplicationCallBack, whose only method is onTerminate.
        ChannelWrapper.setApplicationCallback(() -> events.add("terminate"));
        game.pause().resume().newIntent(new Intent());
        // onActivityResult and onRequestPermissionsResult are called directly on the activity,
        // because the controller has no step for either.
        game.get().onActivityResult(1, 2, null);
        game.get().onRequestPermissionsResult(3, new String[0], new int[0]);
        game.pause().stop().restart().destroy();
        app.onTerminate();
        assertEquals(Arrays.asList("a.onPause", "b.onPause", "a.onResume", "b.onResume", "a.onNewIntent", "b.onNewIntent",
                "a.onActivityResult", "b.onActivityResult", "a.onRequestPermissionsResult", "b.onRequestPermissionsResult",
                "a.onPause", "b.onPause", "a.onStop", "b.onStop", "a.onRestart", "b.onRestart", "a.onDestroy", "b.onDestroy",
                "terminate"), events);
    }

    @Test
    public void runOnMainThreadPostsToTheMainLooper() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        boolean[] ran = new boolean[1];
        // The task records whether it ran on the main looper; idle runs whatever is still queued
        // there before the flag is checked.
        ChannelWrapper.runOnMainThread(() -> ran[0] = Looper.myLooper() == Looper.getMainLooper());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
    }

    @Test
    public void exitGameProcessFinishesTheActivityAndExitsWithZero() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        List<Integer> exits = new ArrayList<Integer>();
        SecurityManager old = System.getSecurityManager();
        // The manager records each exit status and refuses the exit by throwing, so the test JVM
        // keeps running; checkPermission is left empty so that the old manager can be put back in
        // finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit refused");
            }
        });
        try {
            ChannelWrapper.exitGameProcess(activity);
        } finally {
            // The previous security manager is restored whatever exitGameProcess does, so later
            // tests are not affected.
            System.setSecurityManager(old);
        }
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList(0), exits);
    }
}
