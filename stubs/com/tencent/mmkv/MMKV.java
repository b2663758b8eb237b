/*
 * Replacement for Tencent's MMKV key-value store, which is served only with Android native
 * libraries that can't load here: each store is kept, by its id, in the app's own storage (the
 * SharedPreferences named after the id), so it is read back in a new process.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context sContext;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Must be called once, at app start, before any store is opened. */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static MMKV mmkvWithID(String id) {
        return new MMKV(sContext.getSharedPreferences(id, Context.MODE_PRIVATE));
    }

    public boolean putLong(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }
}
