/*
 * Passes this Unity host screen's lifecycle callbacks, permission results, activity results and
 * new intents on to static ChannelWrapper hooks, and sets up ChannelWrapper and the ChannelManager
 * singleton when it is created. Each override runs the super method first and then forwards, so
 * the framework has finished its own handling before the forwarded call sees the event.
 */
package com.tortanix.core;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.tortanix.channel.framework.ChannelManager;
import com.tortanix.channel.framework.ChannelWrapper;

public class TortaNixUnityActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ChannelWrapper is set up before the ChannelManager singleton, and both get this activity
        // as their context.
        ChannelWrapper.init(this);
        ChannelManager.getInstance().init(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NativeGallery gets the permission result before ChannelWrapper does, and both receive
        // the same request code and arrays.
        NativeGallery.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ChannelWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two codes are logged, so the result Intent and its extras never reach the log.
        Log.i("ZSA.onActivityResult", "requestCode: " + requestCode +
        ", resultCode: " + resultCode);

        ChannelWrapper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChannelWrapper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChannelWrapper.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChannelWrapper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChannelWrapper.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ChannelWrapper.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChannelWrapper.onNewIntent(intent);
    }

}
