/*
 * Static remote for background playback. Play and pause send the play or pause string resource to
 * PLAY_PAUSE_HANDLER. Next and previous move PlayerConstants.SONG_NUMBER round SONGS_LIST and
 * signal SONG_CHANGE_HANDLER. All state lives in PlayerConstants; the context is used only to look
 * up the strings.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.VBGPlayService.controls;

import android.content.Context;
import android.os.Handler;

import com.lorneto.videodervidmatedownloader.R;
import com.lorneto.videodervidmatedownloader.socialmedia.VBGPlayService.util.PlayerConstants;

/**
 * Turns a play, pause, next or previous request into a message for SongService's handlers. Before
 * the service has started there are no handlers and the requests are dropped.
 */
public class Controls {

    public static void playControl(Context context) {
        sendPlayPause(context.getString(R.string.play));
    }

    public static void pauseControl(Context context) {
        sendPlayPause(context.getString(R.string.pause));
    }

    /**
     * Moves to the next item, from the last back to the first.
     */
    public static void nextControl(Context context) {
        changeSong(PlayerConstants.SONG_NUMBER + 1);
    }

    /**
     * Moves to the previous item, from the first round to the last.
     */
    public static void previousControl(Context context) {
        changeSong(PlayerConstants.SONG_NUMBER - 1);
    }

    private static void changeSong(int number) {
        Handler handler = PlayerConstants.SONG_CHANGE_HANDLER;
        int size = PlayerConstants.SONGS_LIST == null ? 0 : PlayerConstants.SONGS_LIST.size();
        // With no handler or an empty list, SONG_NUMBER is left as it was.
        if (handler == null || size == 0) {
            return;
        }
        // SONG_CHANGE_HANDLER reads SONG_NUMBER when the message arrives, and the new item plays.
        PlayerConstants.SONG_NUMBER = (number + size) % size;
        // A skip always resumes playback, even from pause.
        PlayerConstants.SONG_PAUSED = false;
        handler.sendMessage(handler.obtainMessage());
    }

    private static void sendPlayPause(String message) {
        Handler handler = PlayerConstants.PLAY_PAUSE_HANDLER;
        if (handler != null) {
            // what is 0 and obj carries the localized label; the handler receives nothing else.
            handler.sendMessage(handler.obtainMessage(0, message));
        }
    }
}
