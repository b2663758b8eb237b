/*
 * Replacement for Umeng share's platform list (com.umeng.socialize is not served).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, WEIXIN, WEIXIN_CIRCLE, QQ
}
