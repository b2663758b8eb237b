/*
 * Replacement for Umeng share's platform checks (com.umeng.socialize is not served): a platform
 * is installed when the package manager knows its app, and supported when it is also configured.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    static final String SINA_APP = "com.sina.weibo";
    static final String WEIXIN_APP = "com.tencent.mm";
    static final String QQ_APP = "com.tencent.mobileqq";

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    static String appOf(SHARE_MEDIA platform) {
        switch (platform) {
            case SINA:
                return SINA_APP;
            case QQ:
                return QQ_APP;
            default:
                return WEIXIN_APP;
        }
    }

    static boolean isInstalled(Context context, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(appOf(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isInstalled(context, platform);
    }

    public boolean isSupport(Activity activity, SHARE_MEDIA platform) {
        return isInstalled(context, platform) && PlatformConfig.isConfigured(appOf(platform));
    }
}
