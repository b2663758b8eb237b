/*
 * Stand-in for the HMSAgent game sign-in handler, part of Huawei's HMS SDK, which is not served.
 */
package com.huawei.android.hms.agent.game.handler;

import com.huawei.hms.support.api.entity.game.GameUserData;

public interface LoginHandler {
    void onResult(int rst, GameUserData userData);

    void onChange();
}
