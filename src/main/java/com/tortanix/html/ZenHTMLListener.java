package com.tortanix.html;

import android.app.Activity;

/**
 * Receives the key that the page's script sends through callAndroid, with the page's activity.
 */
public interface ZenHTMLListener {

    void onHTMLResult(String key, Activity activity);
}
