package com.tortanix.channel.framework;

/**
 * Application events that ChannelWrapper forwards to each registered callback.
 */
public interface IApplicationCallBack {

	void onTerminate();
}
