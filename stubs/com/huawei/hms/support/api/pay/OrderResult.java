/*
 * Stand-in for the order query result, part of Huawei's HMS SDK, which is not served.
 */
package com.huawei.hms.support.api.pay;

public class OrderResult {
    private int returnCode;
    private String returnDesc;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }
}
