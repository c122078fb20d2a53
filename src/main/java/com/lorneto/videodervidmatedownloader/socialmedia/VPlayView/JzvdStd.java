/*
 * Extends the JiaoZi standard player view with a static video list, shared by the player screen
 * and SongService, and a static reader for boolean flags. The list lives as long as the process,
 * so it keeps the last screen's videos until it is replaced.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.VPlayView;

import android.content.Context;

import com.lorneto.videodervidmatedownloader.socialmedia.AllMediaCllass.Model_Video;
import com.lorneto.videodervidmatedownloader.socialmedia.AllMediaCllass.MyApp;

import java.util.ArrayList;

/**
 * The JiaoZi standard player view, with the list that the player screen plays from.
 */
public class JzvdStd extends cn.jzvd.JzvdStd {
    /**
     * The list the player screen was opened with; SongService plays from it.
     */
    public static ArrayList<Model_Video> allVideosList = new ArrayList<>();

    /**
     * Passes the context straight to JiaoZi's view; nothing else is set up here.
     */
    public JzvdStd(Context context) {
        super(context);
    }

    /**
     * Reads a flag from the "PROJECT_NAME" preferences that SearchVideosAdapter and SongService
     * write; a flag never written reads as false.
     */
    public static boolean getShuffleVideoPlay(String key) {
        // Needs MyApp to have started, since getContext is null before that.
        return MyApp.getContext().getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
