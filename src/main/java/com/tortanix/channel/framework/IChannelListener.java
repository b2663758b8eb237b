package com.tortanix.channel.framework;

/**
 * Callbacks that ChannelManager runs on a new thread. code is a ChannelResult value, and data is
 * usually a BuilderData string.
 */
public interface IChannelListener {
	
	void onInitFinished(int code, String data); //初始化
	
	void onPayFinished(String payType,int code, String data); //支付

	void onLoginFinished(int code, String data); //登录
	
	void onGameServiceCallBack(int code, String data); //渠道服务通知游戏服
	
}
