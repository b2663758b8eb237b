/*
 * Stand-in for Bytedance AppLog's init settings, which are not served: it keeps what it is given.
 */
package com.bytedance.applog;

public class InitConfig {
    private final String aid;
    private final String channel;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    String getAid() {
        return aid;
    }

    String getChannel() {
        return channel;
    }

    public void setUriConfig(int config) {
    }

    public void setEnablePlay(boolean enable) {
    }
}
