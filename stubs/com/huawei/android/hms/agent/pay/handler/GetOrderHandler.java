/*
 * Stand-in for the HMSAgent order query handler, part of Huawei's HMS SDK, which is not served.
 */
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.OrderResult;

public interface GetOrderHandler {
    void onResult(int rst, OrderResult result);
}
