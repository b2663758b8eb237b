/*
 * Replacement for Umeng share's platform settings (com.umeng.socialize is not served): it keeps
 * each platform's keys under the package name of the platform's app.
 */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String[]> KEYS = new HashMap<String, String[]>();

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
        KEYS.put(UMShareAPI.SINA_APP, new String[]{key, secret, redirectUrl});
    }

    public static void setWeixin(String id, String secret) {
        KEYS.put(UMShareAPI.WEIXIN_APP, new String[]{id, secret});
    }

    public static void setQQZone(String id, String key) {
        KEYS.put(UMShareAPI.QQ_APP, new String[]{id, key});
    }

    static boolean isConfigured(String app) {
        return KEYS.containsKey(app);
    }
}
