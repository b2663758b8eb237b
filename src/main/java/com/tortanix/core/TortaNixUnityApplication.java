/*
 * Sets up the process at start: MMKV storage first, then the channel info, then the ChannelManager
 * protocols. On terminate it forwards to ChannelWrapper.
 */
package com.tortanix.core;

import android.support.multidex.MultiDexApplication;

import com.tencent.mmkv.MMKV;
import com.tortanix.channel.framework.ChannelManager;
import com.tortanix.channel.framework.ChannelWrapper;

public class TortaNixUnityApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);

        // 渠道信息
        try {
            // A failure while parsing is printed and swallowed, so protocol loading on the next
            // step still runs.
            ChannelWrapper.analysisChannelInfo(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ChannelManager.getInstance().loadProtocolsApplication(this);

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ChannelWrapper.onTerminate();
    }
}
