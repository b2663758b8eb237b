package com.velsavan.social.cn;

/**
 * The game's answer to a share: SocialManager calls one of these when a share ends.
 */
public interface SocialShareListener {

    void shareSuccessCallback();

    void shareFailedCallback();
}
