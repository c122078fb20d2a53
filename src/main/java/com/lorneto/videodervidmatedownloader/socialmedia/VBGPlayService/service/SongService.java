/*
 * Plays the current video's audio in the background. It takes the list and the index from
 * PlayerConstants and the start position from JZMediaManager, plays the file with a MediaPlayer,
 * and keeps a foreground notification whose buttons broadcast to NotificationBroadcast. onCreate
 * builds the player, the progress timer and the call listener. onStartCommand then starts playback
 * and installs SONG_CHANGE_HANDLER and PLAY_PAUSE_HANDLER in PlayerConstants, and this service
 * sets them up only there. Every playSong schedules MainTask, whose ticks reach the handler field
 * and are forwarded as progress to PROGRESSBAR_HANDLER, and each play, pause or track change
 * rebuilds the notification through newNotification.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.VBGPlayService.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.lorneto.videodervidmatedownloader.R;
import com.lorneto.videodervidmatedownloader.socialmedia.AllMediaCllass.Model_Video;
import com.lorneto.videodervidmatedownloader.socialmedia.AllMediaCllass.Settings;
import com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain.VideoViewActivity;
import com.lorneto.videodervidmatedownloader.socialmedia.VBGPlayService.controls.Controls;
import com.lorneto.videodervidmatedownloader.socialmedia.VBGPlayService.receiver.NotificationBroadcast;
import com.lorneto.videodervidmatedownloader.socialmedia.VBGPlayService.receiver.UtilClass;
import com.lorneto.videodervidmatedownloader.socialmedia.VBGPlayService.util.PlayerConstants;
import com.lorneto.videodervidmatedownloader.socialmedia.VBGPlayService.util.UtilFunctions;
import com.lorneto.videodervidmatedownloader.socialmedia.VPlayView.JZMediaManager;
import com.lorneto.videodervidmatedownloader.socialmedia.VPlayView.JzvdStd;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Also acts as the audio focus listener that updateMetadata passes when it requests focus.
 */
public class SongService extends Service implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Action strings for the notification buttons; setListeners sets them on the intents and
     * NotificationBroadcast matches them with equals, so both sides must use these constants.
     */
    public static final String NOTIFY_DELETE = "com.matedownloader.socialmedia.matedownloader.VBGPlayService.service.SongService.delete";
    public static final String NOTIFY_NEXT = "com.matedownloader.socialmedia.matedownloader.VBGPlayService.service.SongService.next";
    public static final String NOTIFY_PAUSE = "com.matedownloader.socialmedia.matedownloader.VBGPlayService.service.SongService.pause";
    public static final String NOTIFY_PLAY = "com.matedownloader.socialmedia.matedownloader.VBGPlayService.service.SongService.play";
    public static final String NOTIFY_PREVIOUS = "com.matedownloader.socialmedia.matedownloader.VBGPlayService.service.SongService.previous";
    //RemoteControlClient
    public static boolean currentVersionSupportLockScreenControls = false;
    /**
     * When false, newNotification leaves bigContentView unset and skips every expanded-view
     * update.
     */
    private static boolean currentVersionSupportBigNotification = false;
    AudioManager audioManager;
    /**
     * Position read from the in-app player in onStartCommand and passed to seekTo as milliseconds,
     * so background audio continues where the video was.
     */
    int startFrom;
    public RemoteControlClient remoteControlClient;
    public MediaPlayer mp;
    Bitmap mDummyAlbumArt;
    private ComponentName remoteComponentName;
    /**
     * Static and created anew in each onCreate; each playSong adds another 100 ms MainTask to it,
     * and onDestroy cancels it along with all of its tasks.
     */
    private static Timer timer;
    /**
     * Playback pauses while ringing or in a call and resumes on idle only if the call paused it.
     */
    boolean pausedByCall;
    /**
     * Ringing and off-hook both pause, and the |= keeps pausedByCall set across ringing followed
     * by off-hook: a call arriving while playing sets it true, off-hook then finds SONG_PAUSED
     * already true if the pause went through and leaves it true, and idle resumes once and clears
     * it.
     */
    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        public void onCallStateChanged(int state, String phoneNumber) {
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                pausedByCall |= !PlayerConstants.SONG_PAUSED;
                Controls.pauseControl(SongService.this.getApplicationContext());
                Log.d("AAABBB--->", "--Ringing--");
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                if (pausedByCall) {
                    pausedByCall = false;
                    Controls.playControl(SongService.this.getApplicationContext());
                }
                Log.d("AAABBB--->", "--State_Idle--");
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                pausedByCall |= !PlayerConstants.SONG_PAUSED;
                Controls.pauseControl(SongService.this.getApplicationContext());
                Log.d("AAABBB--->", "--STATE_OFFHOOK--");
            }
            super.onCallStateChanged(state, phoneNumber);
        }
    };

    public void onCreate() {

        // There is one player per service instance; playSong resets and reuses it for each track.
        mp = new MediaPlayer();
        mp.setVolume(200f, 200f);

        audioManager = (AudioManager) getSystemService(
                Context.AUDIO_SERVICE);


        currentVersionSupportBigNotification = UtilFunctions
                .currentVersionSupportBigNotification();

        currentVersionSupportLockScreenControls = UtilFunctions
                .currentVersionSupportLockScreenControls();


        timer = new Timer();

        // Call-state events go to phoneStateListener from here until onDestroy registers
        // LISTEN_NONE; a null TelephonyManager leaves calls unobserved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (mgr != null) {
                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } else {
            TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (mgr != null) {
                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }


        // At the end of a track it advances if the auto-play-next setting is on, otherwise it
        // advances if JzvdStd reports the shuffle key true, and otherwise it stops the whole
        // service.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                Log.d("kkklllkkk;;;--->", "222---nextControl---");
                if (Settings.isautoplaynextvideo()) {
                    Controls.nextControl(getApplicationContext());
                } else {
                    if (JzvdStd.getShuffleVideoPlay("shufflevideoplay")) {
                        Controls.nextControl(getApplicationContext());
                    } else {
                        stopService(new Intent(getApplicationContext(), SongService.class));
                    }
                }
            }
        });


        super.onCreate();
    }

    /**
     * The ID is fixed, so each startForeground call replaces the one notification instead of
     * adding another.
     */
    private int NOTIFICATION_ID = 1111;

    public int onStartCommand(Intent intent, int flags, int startId) {
        try {

            // Any exception from here to the end of this try is printed and skips the rest of the
            // setup, while the service stays started.
            startFrom = (int) JZMediaManager.instance().jzMediaInterface.getCurrentPosition();
            // Assigns the same list object that JzvdStd holds, so SONG_NUMBER indexes the list the
            // in-app player uses.
            PlayerConstants.SONGS_LIST = JzvdStd.allVideosList;


            // SONG_NUMBER must be a valid index here; an out-of-range value throws, and the catch
            // below then skips playback, the notification and both handlers.
            Model_Video item = PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER);

            // Registration must come before playSong, which calls updateMetadata and
            // setPlaybackState on remoteControlClient.
            if (currentVersionSupportLockScreenControls) {
                registerRemoteClient();
            }

            playSong(item.getStr_path(), item, startFrom);

            Log.d("NNNkkk>>>:::--->", "000---New NF---");
            newNotification();

            // Built on the main thread's looper, since onStartCommand runs there. Each message
            // rereads SONG_NUMBER, so a change made before sending takes effect; it then rebuilds
            // the notification and plays that item from the start. The handler is replaced on
            // every start command.
            PlayerConstants.SONG_CHANGE_HANDLER = new Handler(new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {
                    try {
                        Model_Video item = PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER);

                        Log.d("NNNkkk>>>:::--->", "111---New NF---");
                        newNotification();
                        playSong(item.getStr_path(), item);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return false;
                }
            });

            // msg.obj must be a String. It is matched case-insensitively against the play and
            // pause string resources, and any other text changes nothing but still rebuilds the
            // notification.
            PlayerConstants.PLAY_PAUSE_HANDLER = new Handler(new Handler.Callback() {

                public boolean handleMessage(Message msg) {
                    String data = (String) msg.obj;
                    // After onDestroy sets mp to null, late messages are dropped here.
                    if (mp == null) {
                        return false;
                    }

                    if (data.equalsIgnoreCase(getResources().getString(R.string.play))) {
                        // SONG_PAUSED is updated before newNotification below, so the rebuilt
                        // notification shows the matching button.
                        PlayerConstants.SONG_PAUSED = false;
                        if (currentVersionSupportLockScreenControls) {
                            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
                        }
                        mp.start();
                        UtilClass.pause = false;
                    } else if (data.equalsIgnoreCase(getResources().getString(R.string.pause))) {
                        PlayerConstants.SONG_PAUSED = true;
                        if (currentVersionSupportLockScreenControls) {
                            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
                        }
                        UtilClass.pause = true;
                        mp.pause();
                    }

                    Log.d("NNNkkk>>>:::--->", "222---New NF---");
                    newNotification();

                    Log.d("TAG", "TAG Pressed: " + data);

                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the system kills the service, it recreates it and calls onStartCommand again.
        return START_STICKY;
    }

    /**
     * Makes the IMPORTANCE_NONE channel for the player notification. It is called on every
     * rebuild, and creating a channel whose ID already exists does not add a second one.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private String createNotificationChannel(String channelId, String channelName) {
        NotificationChannel chan = new NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        service.createNotificationChannel(chan);
        return channelId;
    }

    /**
     * Rebuilds the whole foreground notification from the current list item and SONG_PAUSED: each
     * layout gets the button listeners, the logo as art, the title, and either play or pause
     * shown. For example, with SONG_PAUSED true, btnPlay is visible and btnPause is gone, so a tap
     * sends NOTIFY_PLAY. It needs SONGS_LIST and SONG_NUMBER set, which onStartCommand does first.
     */
    public void newNotification() {
        String songName = PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER).getStr_title();

        RemoteViews simpleContentView = new RemoteViews(getApplicationContext().getPackageName(),
                R.layout.custom_notification);
        RemoteViews expandedView = new RemoteViews(getApplicationContext()
                .getPackageName(), R.layout.big_notification);

        NotificationCompat.Builder notificationBuilder = null;

        String notificationChannelId = "my_service";
        // From API 26 on, a notification must name a channel, so one is created here; older
        // versions ignore the ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "My Background Service";

            notificationChannelId = createNotificationChannel(notificationChannelId, channelName);
        } else {
            notificationChannelId = "com.matedownloader.socialmedia.matedownloader";
        }

        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), notificationChannelId);


        // Runs on each play, pause and track change, since all three rebuild the notification.
        setShuffleVideoPlay("shufflevideoplay", false);


        Intent notificationIntent = new Intent(getApplicationContext(), VideoViewActivity.class);

        // CLEAR_TASK together with NEW_TASK opens VideoViewActivity in a fresh task and drops
        // whatever activities that task held.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        Log.d("KKKKK>>>:::--->", "Pass---Path---" + PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER).getStr_path());
        Log.d("KKKKK>>>:::--->", "Pass---Pos---" + PlayerConstants.SONG_NUMBER);
        // VideoViewActivity receives the current path, the whole list and the index under these
        // keys, so it can open the same item.
        notificationIntent.putExtra("videoItem0", PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER).getStr_path());
        notificationIntent.putExtra("videoList0", PlayerConstants.SONGS_LIST);
        notificationIntent.putExtra("posss0", PlayerConstants.SONG_NUMBER);


        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and swaps in these new
        // extras, so a tap opens the item that was current at the last rebuild.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = notificationBuilder.setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.logo2021)
                .setContentTitle(songName)
                .build();

        setListeners(simpleContentView);
        setListeners(expandedView);

        // The custom views are set on the built Notification directly, which replaces the
        // builder's standard layout.
        notification.contentView = simpleContentView;
        if (currentVersionSupportBigNotification) {
            notification.bigContentView = expandedView;
        }

        // If setting the art fails, the error is printed and the rest of the notification is still
        // built.
        try {

            notification.contentView.setImageViewResource(
                    R.id.imageViewAlbumArt, R.drawable.logo2021);

            if (currentVersionSupportBigNotification) {
                notification.bigContentView.setImageViewResource(
                        R.id.imageViewAlbumArt, R.drawable.logo2021);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (PlayerConstants.SONG_PAUSED) {

            notification.contentView.setViewVisibility(R.id.btnPause,
                    View.GONE);
            notification.contentView.setViewVisibility(R.id.btnPlay,
                    View.VISIBLE);

            if (currentVersionSupportBigNotification) {

                notification.bigContentView.setViewVisibility(
                        R.id.btnPause, View.GONE);
                notification.bigContentView.setViewVisibility(
                        R.id.btnPlay, View.VISIBLE);


            }

        } else {

            notification.contentView.setViewVisibility(R.id.btnPause,
                    View.VISIBLE);
            notification.contentView.setViewVisibility(R.id.btnPlay,
                    View.GONE);

            if (currentVersionSupportBigNotification) {
                notification.bigContentView.setViewVisibility(
                        R.id.btnPause, View.VISIBLE);
                notification.bigContentView.setViewVisibility(
                        R.id.btnPlay, View.GONE);

            }
        }

        notification.contentView.setTextViewText(R.id.textSongName, songName);
        if (currentVersionSupportBigNotification) {
            notification.bigContentView.setTextViewText(R.id.textSongName, songName);
        }
        // An ongoing notification cannot be swiped away; btnDelete sends NOTIFY_DELETE, which
        // stops the service.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        // The first call makes the service foreground, and later calls with the same ID update the
        // notification already shown.
        startForeground(NOTIFICATION_ID, notification);
    }

    private void setShuffleVideoPlay(String key, boolean value) {
        // commit writes synchronously before the notification is built.
        SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }


    /**
     * All five PendingIntents use request code 0, yet they stay distinct because their actions
     * differ and PendingIntent matching compares actions; with equal actions, each would overwrite
     * the previous one.
     */
    public void setListeners(RemoteViews view) {


        Intent previous = new Intent(this, NotificationBroadcast.class);
        Intent delete = new Intent(this, NotificationBroadcast.class);
        Intent pause = new Intent(this, NotificationBroadcast.class);
        Intent next = new Intent(this, NotificationBroadcast.class);
        Intent play = new Intent(this, NotificationBroadcast.class);

        previous.setAction(NOTIFY_PREVIOUS);
        PendingIntent pending_previous = PendingIntent.getBroadcast(
                getApplicationContext(), 0, previous,
                PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(R.id.btnPrevious, pending_previous);

        delete.setAction(NOTIFY_DELETE);
        PendingIntent pending_delete = PendingIntent.getBroadcast(
                getApplicationContext(), 0, delete,
                PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(R.id.btnDelete, pending_delete);

        pause.setAction(NOTIFY_PAUSE);
        PendingIntent pending_pause = PendingIntent.getBroadcast(
                getApplicationContext(), 0, pause,
                PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(R.id.btnPause, pending_pause);

        next.setAction(NOTIFY_NEXT);
        PendingIntent pending_next = PendingIntent.getBroadcast(
                getApplicationContext(), 0, next,
                PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(R.id.btnNext, pending_next);

        play.setAction(NOTIFY_PLAY);
        PendingIntent pending_play = PendingIntent.getBroadcast(
                getApplicationContext(), 0, play,
                PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(R.id.btnPlay, pending_play);


    }


    /**
     * This is a started-only service, so binding returns no interface.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * mp is released and set to null so the play/pause and progress handlers skip it after the
     * service is destroyed. The progress timer, the call listener, the lock-screen controls and
     * the audio focus are let go too.
     */
    public void onDestroy() {
        UtilClass.playing = false;
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
        timer.cancel();
        TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        if (remoteControlClient != null) {
            audioManager.unregisterRemoteControlClient(remoteControlClient);
            audioManager.unregisterMediaButtonEventReceiver(remoteComponentName);
            audioManager.abandonAudioFocus(this);
        }
        super.onDestroy();
    }


    /**
     * Created on the main looper when the service is constructed, so ticks from the Timer thread
     * read mp there. It sends position, duration and percent; for example, position 30000 and
     * duration 120000 give 3000000 / 120000 = 25. The duration check skips unprepared players and
     * avoids dividing by zero, and an exception, such as a null PROGRESSBAR_HANDLER, drops that
     * tick.
     */
    public final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (mp != null && mp.getDuration() > 0) {
                try {
                    PlayerConstants.PROGRESSBAR_HANDLER.sendMessage(PlayerConstants.PROGRESSBAR_HANDLER.obtainMessage(0, new Integer[]{mp.getCurrentPosition(), mp.getDuration(), (mp.getCurrentPosition() * 100) / mp.getDuration()}));
                } catch (Exception exception) {
                }
            }
        }
    };

    /**
     * Resets and reloads the player, prepares it synchronously on the calling thread, starts it,
     * then seeks to startPos in milliseconds. Only IOException is caught here, so other failures
     * such as IllegalStateException reach the caller's catch. The progress task runs at once and
     * then every 100 ms.
     */
    private void playSong(String path, Model_Video item, int startPos) {
        try {

            if (currentVersionSupportLockScreenControls) {
                updateMetadata(item);
                remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
            }
            mp.reset();
            mp.setDataSource(path);
            mp.prepare();
            mp.start();
            mp.seekTo(startPos);

            // Updating progress bar
            timer.scheduleAtFixedRate(new MainTask(), 0, 100);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same sequence without the seek, so the item plays from 0; SONG_CHANGE_HANDLER uses it for
     * track changes.
     */
    public void playSong(String path, Model_Video item) {
        try {

            if (currentVersionSupportLockScreenControls) {
                updateMetadata(item);
                remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
            }
            mp.reset();
            mp.setDataSource(path);
            mp.prepare();
            mp.start();

            // Updating progress bar
            timer.scheduleAtFixedRate(new MainTask(), 0, 100);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes hardware media buttons to NotificationBroadcast and creates the lock-screen
     * RemoteControlClient only while the field is null; later calls just set the transport flags
     * again. Exceptions are ignored.
     */
    private void registerRemoteClient() {
        Log.d("lllllkkkkk---->", "---registerRemoteClient---");

        remoteComponentName = new ComponentName(getApplicationContext(),
                new NotificationBroadcast().ComponentName());
        try {
            if (remoteControlClient == null) {
                audioManager.registerMediaButtonEventReceiver(remoteComponentName);
                Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                mediaButtonIntent.setComponent(remoteComponentName);
                PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
                remoteControlClient = new RemoteControlClient(mediaPendingIntent);
                audioManager.registerRemoteControlClient(remoteControlClient);
            }
            // Advertises previous, play, play-pause, pause, stop and next, and the resulting key
            // presses arrive at NotificationBroadcast as ACTION_MEDIA_BUTTON.
            remoteControlClient.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS
                    | RemoteControlClient.FLAG_KEY_MEDIA_PLAY
                    | RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE
                    | RemoteControlClient.FLAG_KEY_MEDIA_PAUSE
                    | RemoteControlClient.FLAG_KEY_MEDIA_STOP
                    | RemoteControlClient.FLAG_KEY_MEDIA_NEXT);
        } catch (Exception ex) {
        }
    }

    /**
     * editMetadata(true) clears the previous item's metadata before the new title and logo art are
     * applied, and audio focus for STREAM_MUSIC is requested on every track with this service as
     * the listener.
     */
    private void updateMetadata(Model_Video item) {
        // Lock screen controls
        if (remoteControlClient != null) {
            RemoteControlClient.MetadataEditor metadataEditor = remoteControlClient.editMetadata(true);
            metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, item.getStr_title());
            mDummyAlbumArt = BitmapFactory.decodeResource(getResources(), R.drawable.logo2021);
            metadataEditor.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, mDummyAlbumArt);
            metadataEditor.apply();
            audioManager.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public void onAudioFocusChange(int focusChange) {
    }


    /**
     * Timer tasks run on the Timer's own thread, so this only posts an empty message and leaves
     * handler to read mp on the main thread.
     */
    private class MainTask extends TimerTask {
        public void run() {
            handler.sendEmptyMessage(0);
        }
    }
}
