/*
 * Receives media-button broadcasts and the custom notification's button broadcasts, and turns each
 * one into a Controls call or a stop of SongService. Hardware keys arrive as ACTION_MEDIA_BUTTON
 * with a KeyEvent extra, and only key-down events act. Next and previous go straight to Controls,
 * while the remaining keys share one play/pause toggle that reads PlayerConstants.SONG_PAUSED.
 * Notification taps carry one of SongService's NOTIFY_* action strings, and each string maps to a
 * single control.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.VBGPlayService.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.lorneto.videodervidmatedownloader.socialmedia.VBGPlayService.controls.Controls;
import com.lorneto.videodervidmatedownloader.socialmedia.VBGPlayService.service.SongService;
import com.lorneto.videodervidmatedownloader.socialmedia.VBGPlayService.util.PlayerConstants;

/**
 * SongService.registerRemoteClient registers this class as the media-button receiver, and the
 * PendingIntents built in SongService.setListeners target it explicitly.
 */
public class NotificationBroadcast extends BroadcastReceiver {

    /**
     * Gives the fully qualified runtime class name, which SongService uses to build the
     * ComponentName for media-button registration; a subclass would report its own name.
     */
    public String ComponentName() {
        return this.getClass().getName();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("lllllkkkkk---->", "---onReceive---");

        if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
            Log.d("lllllkkkkk---->", "---ACTION_MEDIA_BUTTON---");

            // Media-button broadcasts carry the key event in the extras under EXTRA_KEY_EVENT.
            KeyEvent keyEvent = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);

            // One press sends both a down event and an up event, so acting only on ACTION_DOWN
            // handles each press once.
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                return;
            }

            // Next and previous call Controls here and return; the other key codes are only logged.
            switch (keyEvent.getKeyCode()) {

                // These four keys only log and then break into the toggle below, so PLAY pressed
                // while already playing pauses, and PAUSE pressed while paused resumes.
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    Log.d("lllllkkkkk---->", "Play-000-");
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    Log.d("lllllkkkkk---->", "Pause-000-");
                    break;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    Log.d("lllllkkkkk---->", "Stop-000-");
                    break;
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    Log.d("lllllkkkkk---->", "HEADSETHOOK-000-");
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:

                    Log.d("TAG", "TAG: KEYCODE_MEDIA_NEXT");

                    Log.d("lllllkkkkk---->", "Next-000-");
                    Log.d("kkklllkkk;;;--->", "000---nextControl---");
                    Controls.nextControl(context);

                    return;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:

                    Log.d("TAG", "TAG: KEYCODE_MEDIA_PREVIOUS");
                    Log.d("lllllkkkkk---->", "Previous-000-");
                    Controls.previousControl(context);
                    return;
            }

            // Every other ACTION_DOWN key reaches this toggle: it pauses when playing and resumes
            // when SONG_PAUSED is true.
            Log.d("lllllkkkkk---->", "Play-Pause-000-");

            if (!PlayerConstants.SONG_PAUSED) {
                Controls.pauseControl(context);
            } else {
                Controls.playControl(context);
            }
        } else {

            //--Notification Control--

            Log.d("lllllkkkkk---->", "---Notify---");

            // Notification buttons send explicit intents with these action strings; an action that
            // matches none of them only logs.
            if (intent.getAction().equals(SongService.NOTIFY_PLAY)) {
                Log.d("lllllkkkkk---->", "Play---");
                Controls.playControl(context);
            } else if (intent.getAction().equals(SongService.NOTIFY_PAUSE)) {
                Log.d("lllllkkkkk---->", "Pause---");
                Controls.pauseControl(context);
            } else if (intent.getAction().equals(SongService.NOTIFY_NEXT)) {
                Log.d("lllllkkkkk---->", "Next---");
                Log.d("kkklllkkk;;;--->", "111---nextControl---");
                Controls.nextControl(context);
            } else if (intent.getAction().equals(SongService.NOTIFY_DELETE)) {
                Log.d("lllllkkkkk---->", "Delete---");

                // Stopping the service runs SongService.onDestroy, which releases the player and
                // lets go of the other resources.
                context.stopService(new Intent(context, SongService.class));

            } else if (intent.getAction().equals(SongService.NOTIFY_PREVIOUS)) {
                Log.d("lllllkkkkk---->", "Previous---");
                Controls.previousControl(context);
            }
        }
    }
}
