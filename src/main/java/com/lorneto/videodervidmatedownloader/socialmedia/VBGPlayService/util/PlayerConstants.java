/*
 * Mutable static fields with no locking. SONGS_LIST starts empty and SONG_NUMBER starts at 0. Each
 * handler stays null until it is set, so Controls checks for null before sending.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.VBGPlayService.util;

import android.os.Handler;

import com.lorneto.videodervidmatedownloader.socialmedia.AllMediaCllass.Model_Video;

import java.util.ArrayList;

/**
 * Playback state shared by the player screen, SongService, Controls and NotificationBroadcast.
 * SongService sets the two handlers each time it starts.
 */
public class PlayerConstants {
    public static ArrayList<Model_Video> SONGS_LIST = new ArrayList<>();
    public static int SONG_NUMBER = 0;
    public static boolean SONG_PAUSED = false;
    public static Handler SONG_CHANGE_HANDLER;
    public static Handler PLAY_PAUSE_HANDLER;
    public static Handler PROGRESSBAR_HANDLER;
}
