/*
 * Keeps the auto-play-next flag in the private "Settings" preferences file, defaulting to false,
 * and reaches that file through MyApp's Context so static code can use it.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.AllMediaCllass;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored switches. SettingActivity sets them, SongService reads them.
 */
public class Settings {
    private static final String AUTO_PLAY_NEXT = "autoplaynextvideo";

    public static boolean isautoplaynextvideo() {
        return preferences().getBoolean(AUTO_PLAY_NEXT, false);
    }

    public static void setautoplaynextvideo(boolean autoPlayNext) {
        // commit writes synchronously, so the flag is stored by the time the call returns.
        preferences().edit().putBoolean(AUTO_PLAY_NEXT, autoPlayNext).commit();
    }

    private static SharedPreferences preferences() {
        return MyApp.getContext().getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }
}
