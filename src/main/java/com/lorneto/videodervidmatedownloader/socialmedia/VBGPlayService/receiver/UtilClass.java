/*
 * Static playback flags shared across classes; SongService writes both.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.VBGPlayService.receiver;

public class UtilClass {

    //--isPlaying--
    public static Boolean playing = false;
    public static boolean pause;
}
