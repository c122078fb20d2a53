/*
 * Static helpers keep two groups of settings in SharedPreferences, opening the named file from the
 * given Context on every call and holding no state of their own. Integer values go in
 * "ConnectPreferences" under keys the caller supplies, read with a default of 0 and written with
 * commit. The getter and setter names differ, yet only the key picks the value, so
 * saveAllFolder(ctx, "k", 3) followed by getAllVideos(ctx, "k") returns 3. The passcode, security
 * answer and security question number live under fixed keys in "MY_PREFS" and are written with
 * apply.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.DataHideMAinn;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SettingPreferences {

    /**
     * A key that was never saved reads as 0, the same as a stored 0, so callers cannot tell the
     * two apart.
     */
    public static int getAllVideos(Context context, String key) {
        Log.e("Utils", "Get:" + key);

        SharedPreferences prefs = context.getSharedPreferences(
                "ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    public static void saveAllVideos(Context context, String key, int value) {
        // Each integer getter and setter logs its key at error level under the tag "Utils", and
        // each setter also logs the value.
        Log.e("Utils", "Saving:" + key + ":" + value);

        SharedPreferences.Editor editor = context.getSharedPreferences(
                "ConnectPreferences", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        // commit blocks until the write to disk finishes and returns whether it succeeded; that
        // result is not used here.
        editor.commit();
    }

    public static int getWPStatusDVideos(Context context, String key) {
        Log.e("Utils", "Get:" + key);

        SharedPreferences prefs = context.getSharedPreferences(
                "ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    public static void saveWPStatusDVideos(Context context, String key, int value) {
        Log.e("Utils", "Saving:" + key + ":" + value);

        SharedPreferences.Editor editor = context.getSharedPreferences(
                "ConnectPreferences", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getAllfolder(Context context, String key) {
        Log.e("Utils", "Get:" + key);

        SharedPreferences prefs = context.getSharedPreferences(
                "ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    public static void saveAllFolder(Context context, String key, int value) {
        Log.e("Utils", "Saving:" + key + ":" + value);

        SharedPreferences.Editor editor = context.getSharedPreferences(
                "ConnectPreferences", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }


    public static int getFolderInAllvideos(Context context, String key) {
        Log.e("Utils", "Get:" + key);

        SharedPreferences prefs = context.getSharedPreferences(
                "ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    public static void saveFolderInAllvideos(Context context, String key, int value) {
        Log.e("Utils", "Saving:" + key + ":" + value);

        SharedPreferences.Editor editor = context.getSharedPreferences(
                "ConnectPreferences", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }


    public static void savepasscode(Context context, String passcode) {

        SharedPreferences.Editor editor = context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).edit();
        editor.putString("Passcode", passcode);
        // apply updates the in-memory values at once and writes to disk in the background, so
        // getpasscode sees the new passcode immediately.
        editor.apply();
    }

    public static String getpasscode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        // Returns null when no passcode has been saved.
        return prefs.getString("Passcode", null);
    }

    public static void savesecurityanswer(Context context, String answer) {

        SharedPreferences.Editor editor = context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).edit();
        editor.putString("SecurityAnswer", answer);
        editor.apply();
    }

    /**
     * questionNumber is unboxed for putInt, so passing null throws a NullPointerException.
     */
    public static void savesecurityquestionNumber(Context context, Integer questionNumber) {

        SharedPreferences.Editor editor = context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).edit();
        editor.putInt("SecurityQuestionNumber", questionNumber);
        editor.apply();
    }

    public static Integer getsecurityquestionNumber(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        // Reads 1 until a question number has been saved.
        return prefs.getInt("SecurityQuestionNumber", 1);
    }

    public static String getsecurityanswer(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        return prefs.getString("SecurityAnswer", null);
    }

}
