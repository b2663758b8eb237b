/*
 * Stand-in for the order query request, part of Huawei's HMS SDK, which is not served.
 */
package com.huawei.hms.support.api.entity.pay;

public class OrderRequest {
    public String merchantId;
    public String requestId;
    public String keyType;
    public String time;
    public String sign;
}
