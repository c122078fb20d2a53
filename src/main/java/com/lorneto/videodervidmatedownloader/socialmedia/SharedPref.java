/*
 * Reads and writes int values, keyed by any string, in the private "SharedPref" preferences file.
 */
package com.lorneto.videodervidmatedownloader.socialmedia;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small int store in the "SharedPref" file; a key never saved reads as 0.
 */
public class SharedPref {
    private SharedPreferences preferences;

    public SharedPref(Context context) {
        preferences = context.getSharedPreferences("SharedPref", Context.MODE_PRIVATE);
    }

    public int LoadInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void SaveInt(String key, int value) {
        // commit writes synchronously and reports success, which is ignored here.
        preferences.edit().putInt(key, value).commit();
    }
}
