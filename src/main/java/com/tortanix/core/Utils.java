/*
 * Static helpers for JSON text and app assets: a string map becomes JSON text and back again,
 * parse failures are caught and give an empty map, and an asset path is tested by trying to open
 * it.
 */
package com.tortanix.core;

import android.content.res.Resources;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Utils {

    /**
     * Each map value goes in as a JSON string, so the text this gives reads back through
     * stringToMap with the same entries.
     */
    public static String mapToJsonStr(Map<String, String> map) {
        return new JSONObject(map).toString();
    }

    /**
     * Empty or bad text gives an empty map, so the caller reports its own failure.
     */
    public static Map<String, String> jsonStrToMap(String json) {
        return stringToMap(json);
    }

    /**
     * Every value of the JSON object is kept as its string form.
     */
    public static HashMap<String, String> stringToMap(String json) {
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // getString gives the text form of any value, so a number such as 5 is stored as
                // "5" and a nested object or array is stored as its JSON text.
                map.put(key, object.getString(key));
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static boolean isFileExist(String assetPath, Resources resources) {
        try {
            // Opening the stream is the existence check, and it is closed at once; any
            // IOException, such as a missing asset, gives false.
            InputStream stream = resources.getAssets().open(assetPath);
            stream.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
