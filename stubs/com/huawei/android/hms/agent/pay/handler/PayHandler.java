/*
 * Stand-in for the HMSAgent pay handler, part of Huawei's HMS SDK, which is not served.
 */
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.PayResultInfo;

public interface PayHandler {
    void onResult(int rst, PayResultInfo result);
}
