package com.tortanix.channel.framework;

import android.text.TextUtils;

public enum EnvType {
	Alpha, Beta, Release;

	/**
	 * Case-sensitive match on the name. An unknown or null name gives null.
	 */
	public static EnvType forName(String name) {
		for (EnvType type : values()) {
			if (TextUtils.equals(type.name(), name))
				return type;
		}
		return null;
	}
}
