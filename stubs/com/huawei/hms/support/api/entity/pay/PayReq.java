/*
 * Stand-in for the pay request, part of Huawei's HMS SDK, which is not served.
 */
package com.huawei.hms.support.api.entity.pay;

public class PayReq {
    public String productName;
    public String productDesc;
    public String merchantId;
    public String applicationID;
    public String amount;
    public String requestId;
    public int sdkChannel;
    public String url;
    public String serviceCatalog;
    public String merchantName;
    public String extReserved;
    public String sign;
}
