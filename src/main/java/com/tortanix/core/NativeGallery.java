package com.tortanix.core;

import android.content.pm.PackageManager;
import android.util.Log;

/**
 * The gallery plug-in's permission hook. It receives every permission result of the game
 * activity and acts on its own request code alone.
 */
public class NativeGallery {

    public static final int PERMISSION_REQUEST_CODE = 10001;

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        for (int i = 0; granted && i < grantResults.length; i++) {
            granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        Log.d("NativeGallery", "permission granted: " + granted);
    }
}
