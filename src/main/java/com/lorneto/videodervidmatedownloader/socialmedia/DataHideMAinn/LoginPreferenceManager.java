package com.lorneto.videodervidmatedownloader.socialmedia.DataHideMAinn;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPreferenceManager {
    public Context context;

    public LoginPreferenceManager(Context context) {
        this.context = context;
    }


    /**
     * Writes synchronously with commit(), so a value saved here is already on disk when the next
     * read runs, even one that follows straight after.
     */
    public static void SaveStringData(Context context, String key, String data) {
        SharedPreferences.Editor editor =context.getSharedPreferences("photogallerydata", Context.MODE_PRIVATE).edit();
        editor.putString(key, data);
        editor.commit();
    }


    /**
     * Returns null when the key was never saved; initializePreferences relies on that null to spot
     * a first run.
     */
    public static String GetStringData(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences("photogallerydata", Context.MODE_PRIVATE);
        return pref.getString(key, null);
    }


}
