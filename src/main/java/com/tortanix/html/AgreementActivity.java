/*
 * Gate screen that shows an HTML agreement dialog before the game and then opens the app's
 * UnityPlayerActivity. It loads a ZenHTMLActivity class and a ZenHTMLListener interface through
 * reflection, trying two packages for each. It wraps ZenHTMLListenerHandler in a dynamic proxy and
 * passes it to the static showHTMLDialog. When a class is missing, reflection throws, or the
 * dialog is not shown, Unity starts at once and this screen finishes. Otherwise the proxy's
 * callback decides.
 */
package com.tortanix.html;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class AgreementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 兼容unitySDK

        String[] zenHTMLActivityClassNames = {"com.velsavan.core.ui.ZenHTMLActivity", "com.tortanix.html.ZenHTMLActivity"};
        String[] listenerClassNames = {"com.velsavan.core.ZenHTMLListener", "com.tortanix.html.ZenHTMLListener"};

        Class<?> zenHTMLActivityClass = null;
        // The variable stays null when every name throws ClassNotFoundException, and that null
        // sends control to the fallback branch.
        for (String className : zenHTMLActivityClassNames) {
            try {
                zenHTMLActivityClass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (zenHTMLActivityClass != null) {
                break;
            }
        }

        Class<?> zenHTMLListenerClass = null;
        for (String className : listenerClassNames) {
            try {
                zenHTMLListenerClass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (zenHTMLListenerClass != null) {
                break;
            }
        }

        if (zenHTMLActivityClass != null && zenHTMLListenerClass != null) {
            try {
                // The lookup needs this exact signature (Activity, boolean, String, listener
                // type). The ZenHTMLActivity in this package matches it.
                Method method = zenHTMLActivityClass.getMethod("showHTMLDialog", Activity.class, boolean.class, String.class, zenHTMLListenerClass);

                ZenHTMLListenerHandler handler = new ZenHTMLListenerHandler();

                // Every method called on the proxy is routed to ZenHTMLListenerHandler.invoke.
                Object listener = Proxy.newProxyInstance(zenHTMLListenerClass.getClassLoader(), new Class[]{zenHTMLListenerClass}, handler);

                // The receiver is null because the method is static, and true marks the path as a
                // local asset. A false result (missing file, or already shown in once mode) skips
                // the dialog.
                boolean showHtml = (Boolean) method.invoke(null, this, true, "html/html_dialog_android.html", listener);

                if(!showHtml)
                    startUnityAndFinish();

            }catch (Exception e){
                e.printStackTrace();
                startUnityAndFinish();
            }
        }else {
            startUnityAndFinish();
        }

    }

    public class ZenHTMLListenerHandler implements InvocationHandler {

        @Override
        public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
            // Any call whose argument count is not two starts Unity and closes this gate.
            if(objects.length != 2){
                startUnityAndFinish();
                return null;
            }

            // The arguments match ZenHTMLActivity's onHTMLResult(key, this) call: the result key,
            // then the HTML screen.
            String value = (String) objects[0];
            Activity activity = (Activity)objects[1];
            // An empty key changes nothing, and both screens stay open.
            if(!TextUtils.isEmpty(value)){
                // Only "accept" launches Unity. Any other non-empty key closes both screens
                // without starting the game.
                if("accept".equals(value)){
                    startUnityActivity();
                }
                activity.finish();
                finish();
            }
            return null;
        }
    }


    private void startUnityAndFinish() {

        startUnityActivity();
        finish();
    }

    /**
     * 开启UnityActivity
     * */
    private void startUnityActivity() {

        // The launch intent is reused, so its action and extras carry over and only the component
        // changes.
        Intent intent = getIntent();
        String packageName = getApplicationContext().getPackageName();
        // For a package p the target is p + ".UnityPlayerActivity".
        String mainClass = packageName + ".UnityPlayerActivity";
        Log.d("AgreementActivity", "mainClass:" + mainClass);
        ComponentName cn = new ComponentName(packageName, mainClass);
        intent.setComponent(cn);
        startActivity(intent);
    }

}
