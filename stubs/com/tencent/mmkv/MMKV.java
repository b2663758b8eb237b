/*
 * Replacement for Tencent's MMKV key-value store, which is served only with Android native
 * libraries that can't load here: the same store for the same id, kept in memory.
 */
package com.tencent.mmkv;

import java.util.HashMap;
import java.util.Map;

public class MMKV {
    private static final Map<String, MMKV> STORES = new HashMap<String, MMKV>();
    private final Map<String, Long> longs = new HashMap<String, Long>();

    public static synchronized MMKV mmkvWithID(String id) {
        MMKV store = STORES.get(id);
        if (store == null) {
            store = new MMKV();
            STORES.put(id, store);
        }
        return store;
    }

    public synchronized boolean putLong(String key, long value) {
        longs.put(key, value);
        return true;
    }

    public synchronized long getLong(String key, long defaultValue) {
        Long value = longs.get(key);
        return value == null ? defaultValue : value;
    }
}
