/*
 * Result codes sent to IChannelListener as ints: 1000s for payment, 2000s for init, 3000s for
 * login, 5000s for game events. forValue maps an int code back to its constant.
 */
package com.tortanix.channel.framework;

public enum ChannelResult {

	PAY_VERIFY(1000), //支付结果未知，需要验证
	PAY_FAIL(1001),
	PAY_CANCEL(1002),
	PAY_INIT_FAIL(1003), //初始化失败
	PAY_WX_NOT_INSTALLED(1004), //微信未安装
	PAY_WX_NOT_SUPPORT_PAY(1005),//微信不支持支付
	PAY_PENDING_QUERY(1007), //等待查询
	PAY_PENDING_VERIFY(1008), //等待验证
	PAY_CLIENT_QUERY(1009),	//本地查询

	INIT_SUCCESS(2000),
	INIT_FAIL(2001),
	
	LOGIN_SUCCESS(3000), //登录成功
	LOGIN_FAIL(3001), //登录失败
	
	GAME_EXIT(5000), //游戏退出 
	GET_USER_INFO(5001), //用户信息
	GAME_SERVICE_COMMON(5002), //游戏服的通用信息
	;
	
	private int m_value;
    ChannelResult(int value){
        this.m_value = value;
    }

    public int getValue(){
        return m_value;
    }

    /**
     * Linear scan over all constants. Codes that no constant uses, such as 1006, give null.
     */
    public static ChannelResult forValue(int value){
        for(ChannelResult result : values()){
            if(result.m_value == value)
                return result;
        }
        return null;
    }
}
