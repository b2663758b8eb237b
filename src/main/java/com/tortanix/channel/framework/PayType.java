package com.tortanix.channel.framework;

import android.text.TextUtils;

/**
 * Supported payment channels. Each has a display name that forName matches case-sensitively and
 * that ChannelManager passes to onPayFinished.
 */
public enum PayType {
	HuaWei("Huawei"), WeiXin("Weixin"), AliPay("Alipay"), Oppo("Oppo"), Vivo("Vivo"), XiaoMi("Xiaomi");

	private String m_name;
	
	PayType(String name){
		this.m_name = name;
	}
	
	public static PayType forName(String name) {
		for (PayType type : values()) {
			if (TextUtils.equals(type.m_name, name))
				return type;
		}
		return null;
	}
	
	public String getName() {
		return m_name;
	}
}
