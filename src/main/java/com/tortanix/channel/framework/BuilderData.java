/*
 * Collects the fields of one channel result through chainable setters and turns them into a single
 * string. toString puts each field under its public CONST_ key, and getParam turns a missing value
 * into an empty one. ChannelManager and ChannelProtocol build one of these for each init, pay or
 * login report, and the string reaches IChannelListener as its data argument.
 */
package com.tortanix.channel.framework;

import android.text.TextUtils;

import com.tortanix.core.Utils;

import java.util.HashMap;

public class BuilderData {
	/**
	 * Each constant is the key under which toString stores the matching field. The key names do
	 * not always match the field names: CONST_USER_ID stores m_UserId under "channelUserId".
	 */
	public static final String CONST_TRANSACTION_ID = "transactionId";
	public static final String CONST_ORDER_ID = "orderId";
    public static final String CONST_PRICE_NUM = "priceNum";
    public static final String CONST_PRODUCT_ID = "productId";
    public static final String CONST_MSG = "msg";
    public static final String CONST_ERROR_CODE = "errorCode";
    public static final String CONST_LOGIN_TOKEN = "loginToken";
    public static final String CONST_USER_ID = "channelUserId";
    public static final String CONST_USER_NAME = "channelUserName"; //渠道用户名

    
    private String m_TransactionId;
    private String m_OrderId;
    private String m_Msg; //渠道提示信息
    private String m_ErrorCode; //渠道错误码
    private String m_PriceNum;//价格数
    private String m_ProductId; //商品Id
    private String m_LoginToken;
    private String m_UserId;
    private String m_UserName;
    /**
     * Each setter returns this so calls can be chained, as in new BuilderData().setMsg("init
     * success"). Calling the same setter twice keeps only the later value.
     */
    public BuilderData setTransactionId(String transactionId) {
		this.m_TransactionId = transactionId;
		return this;
	}
	
	public BuilderData setOrderId(String orderId) {
		this.m_OrderId = orderId;
		return this;
	}
	
	public BuilderData setMsg(String msg) {
		this.m_Msg = msg;
		return this;
	}
	
	public BuilderData setErrorCode(String errorCode) {
		this.m_ErrorCode = errorCode;
		return this;
	}
	
	public BuilderData setPriceNum(String priceNum) {
		this.m_PriceNum = priceNum;
		return this;
	}
	
	public BuilderData setProductId(String productId) {
		this.m_ProductId = productId;
		return this;
	}
	
	public BuilderData setLoginToken(String loginToken) {
		this.m_LoginToken = loginToken;
		return this;
	}
	
	public BuilderData setChannelUserId(String userId) {
		this.m_UserId = userId;
		return this;
	}

	public BuilderData setUserName(String name) {
		this.m_UserName = name;
		return this;
	}
	
	@Override
	public String toString() {
		// All nine keys are put on every call, so a field that was never set still appears, with
		// "" as its value.
		HashMap<String, String> data = new HashMap<String, String>();
		data.put(CONST_TRANSACTION_ID, getParam(m_TransactionId));
		data.put(CONST_ORDER_ID, getParam(m_OrderId));
		data.put(CONST_MSG, getParam(m_Msg));
		data.put(CONST_ERROR_CODE, getParam(m_ErrorCode));
		data.put(CONST_PRICE_NUM, getParam(m_PriceNum));
		data.put(CONST_PRODUCT_ID, getParam(m_ProductId));
    	data.put(CONST_LOGIN_TOKEN, getParam(m_LoginToken));
    	data.put(CONST_USER_ID, getParam(m_UserId));
    	data.put(CONST_USER_NAME, getParam(m_UserName)); //渠道用户名称
		// Hands the filled map to Utils.mapToJsonStr and returns that string.
		return Utils.mapToJsonStr(data);
	}

	/**
	 * Maps both null and "" to "", so no key gets a null value. Any other string is returned
	 * unchanged.
	 */
	private String getParam(String param) {
		if(TextUtils.isEmpty(param))
			param = "";
		return param;
	}
}
