/*
 * Stand-in for the HMSAgent connect handler, part of Huawei's HMS SDK, which is not served.
 */
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
