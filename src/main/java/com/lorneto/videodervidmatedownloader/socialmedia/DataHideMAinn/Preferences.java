/*
 * Saves and loads lists of strings in the app's default preferences. A list is joined into one
 * string with a fixed separator and split on that separator when read back.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.DataHideMAinn;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class Preferences {

    private SharedPreferences preferences;
    public Preferences(Context context) {
        preferences= PreferenceManager.getDefaultSharedPreferences(context);
    }


    /**
     * A missing key reads as "", which TextUtils.split turns into an empty list rather than a list
     * holding one empty string.
     */
    public ArrayList<String> getListString(String key) {
        return new ArrayList<String>(Arrays.asList(TextUtils.split(preferences.getString(key, ""), "‚‗‚")));
    }

    /**
     * Items must not contain the separator, or they come back split into several. An empty list
     * and a list of one empty string both read back as empty.
     */
    public void putListString(String key, ArrayList<String> stringList) {
        // For example, ["a", "b"] is stored as a, the separator, then b. apply saves in the
        // background, but a read right after it in the same process already sees the new string.
        preferences.edit().putString(key, TextUtils.join("‚‗‚", stringList.toArray(new String[stringList.size()]))).apply();
    }

}
