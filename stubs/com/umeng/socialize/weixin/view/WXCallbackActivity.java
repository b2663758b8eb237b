/*
 * Stand-in for Umeng share's WeChat return activity (com.umeng.socialize is not served). WeChat
 * is not part of this project: the activity only closes, back to the game.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
