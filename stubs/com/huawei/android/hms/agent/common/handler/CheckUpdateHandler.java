/*
 * Stand-in for the HMSAgent update-check handler, part of Huawei's HMS SDK, which is not served.
 */
package com.huawei.android.hms.agent.common.handler;

public interface CheckUpdateHandler {
    void onResult(int rst);
}
