package com.tortanix.channel.framework;

import android.content.Intent;

/**
 * Game activity events that ChannelWrapper forwards to each registered callback.
 */
public interface IActivityCallback {

	void onRestart();

	void onDestroy();

	void onPause();

	void onResume();

	void onStop();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	void onNewIntent(Intent intent);
}
