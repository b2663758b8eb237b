/*
 * Stand-in for the pay result, part of Huawei's HMS SDK, which is not served.
 */
package com.huawei.hms.support.api.pay;

public class PayResultInfo {
    private String orderID;
    private String errMsg;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
