/*
 * Tests the background playback service under Robolectric by driving it the way the user and the
 * system would: notification buttons, headset broadcasts, the player's completion callback, phone
 * call states and onDestroy. setUp resets the static playlist and player state in JzvdStd and
 * PlayerConstants and registers both videos with ShadowMediaPlayer. It then starts the service,
 * which every test expects to be playing video 0. playing() reads back which video the service's
 * MediaPlayer holds and whether it runs, so checks go through the player's state. The main looper
 * is idled after each action so queued broadcasts and listener calls land before asserting.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.VBGPlayService.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorneto.videodervidmatedownloader.R;
import com.lorneto.videodervidmatedownloader.socialmedia.AllMediaCllass.Model_Video;
import com.lorneto.videodervidmatedownloader.socialmedia.AllMediaCllass.Settings;
import com.lorneto.videodervidmatedownloader.socialmedia.VBGPlayService.util.PlayerConstants;
import com.lorneto.videodervidmatedownloader.socialmedia.VPlayView.JzvdStd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class SongServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SongService service;

    @Before
    public void setUp() {
        ArrayList<Model_Video> list = new ArrayList<>();
        for (String name : new String[]{"first.mp4", "second.mp4"}) {
            Model_Video video = new Model_Video();
            video.setStr_path("/videos/" + name);
            video.setStr_title(name);
            // MediaInfo(60000, 0) gives each file 60 s and no preparation delay; without
            // registering it, the shadow player refuses the data source.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getStr_path()), new ShadowMediaPlayer.MediaInfo(60000, 0));
            list.add(video);
        }
        // These are statics, so they are reset here to start every test on the first video,
        // unpaused.
        JzvdStd.allVideosList = list;
        PlayerConstants.SONG_NUMBER = 0;
        PlayerConstants.SONG_PAUSED = false;
        service = Robolectric.buildService(SongService.class).create().startCommand(0, 1).get();
    }

    private String playing() {
        for (Model_Video video : JzvdStd.allVideosList) {
            // Matches on the player's data source; a matching video that is not running reads
            // "paused", and no match at all reads "none".
            if (DataSource.toDataSource(video.getStr_path()).equals(shadowOf(service.mp).getDataSource())) {
                return service.mp.isPlaying() ? video.getStr_path() : "paused";
            }
        }
        return "none";
    }

    /** The notification's small view as it shows; clicks on it reach NotificationBroadcast. */
    private View notification() {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Inflates the RemoteViews into real views; their clicks fire the notification's pending
        // intents, delivered on the next idle.
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    private void click(int button) {
        View view = notification();
        // Asserting visibility first keeps a test from clicking a button the notification hides,
        // such as play while playing.
        assertEquals(View.VISIBLE, view.findViewById(button).getVisibility());
        view.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void headset(int keyCode) {
        // setPackage limits delivery to the app's own receivers; only a key-down event is sent.
        Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        app.sendBroadcast(press);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notificationControlsPauseResumeSkipAndClose() {
        assertEquals("/videos/first.mp4", playing());
        assertEquals("first.mp4", ((TextView) notification().findViewById(R.id.textSongName)).getText().toString());
        assertEquals(View.GONE, notification().findViewById(R.id.btnPlay).getVisibility());

        click(R.id.btnPause);
        assertEquals("paused", playing());
        assertTrue(PlayerConstants.SONG_PAUSED);
        click(R.id.btnPlay);
        assertEquals("/videos/first.mp4", playing());
        click(R.id.btnNext);
        assertEquals("/videos/second.mp4", playing());
        assertEquals("second.mp4", ((TextView) notification().findViewById(R.id.textSongName)).getText().toString());
        // Next wraps from the last video, index 1, back to index 0, and previous then wraps from 0
        // to 1.
        click(R.id.btnNext);
        assertEquals("/videos/first.mp4", playing());
        click(R.id.btnPrevious);
        assertEquals("/videos/second.mp4", playing());

        click(R.id.btnDelete);
        // Closing from the notification stops the service itself.
        assertEquals(SongService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void headsetNextAndPreviousSkipAndKeepPlayingOtherKeysToggle() {
        headset(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals(1, PlayerConstants.SONG_NUMBER);
        assertEquals("/videos/second.mp4", playing());
        headset(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals("/videos/first.mp4", playing());
        // Keys other than next and previous toggle: the hook pauses, and MEDIA_PLAY resumes the
        // same video.
        headset(KeyEvent.KEYCODE_HEADSETHOOK);
        assertEquals("paused", playing());
        headset(KeyEvent.KEYCODE_MEDIA_PLAY);
        assertEquals("/videos/first.mp4", playing());
    }

    @Test
    public void endOfVideoPlaysNextOnlyWithAutoPlayNextOrShuffle() {
        // Settings holds the auto-play flag; with it set, completion moves on to index 1.
        Settings.setautoplaynextvideo(true);
        shadowOf(service.mp).invokeCompletionListener();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/videos/second.mp4", playing());

        Settings.setautoplaynextvideo(false);
        // Shuffle is a separate flag in the PROJECT_NAME preferences; with auto-play off it alone
        // keeps playback going.
        app.getSharedPreferences("PROJECT_NAME", 0).edit().putBoolean("shufflevideoplay", true).commit();
        shadowOf(service.mp).invokeCompletionListener();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/videos/first.mp4", playing());
        // Playback went on, so the service was not stopped.
        assertNull(shadowOf(app).getNextStoppedService());

        // Each notification rebuild clears the shuffle flag, so the next end stops the service.
        assertFalse(JzvdStd.getShuffleVideoPlay("shufflevideoplay"));
        shadowOf(service.mp).invokeCompletionListener();
        assertEquals(SongService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    private void call(int state) {
        // Changes the phone state the service listens to; idling lets any work it queued run.
        ShadowTelephonyManager phone = shadowOf(service.getSystemService(TelephonyManager.class));
        phone.setCallState(state);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCallPausesAndItsEndResumesOnlyWhatTheCallPaused() {
        // Ringing pauses, off-hook keeps the pause, and the return to idle resumes.
        call(TelephonyManager.CALL_STATE_RINGING);
        assertEquals("paused", playing());
        call(TelephonyManager.CALL_STATE_OFFHOOK);
        call(TelephonyManager.CALL_STATE_IDLE);
        assertEquals("/videos/first.mp4", playing());

        // Paused by the user before the call, playback stays paused after the call ends.
        click(R.id.btnPause);
        call(TelephonyManager.CALL_STATE_RINGING);
        call(TelephonyManager.CALL_STATE_IDLE);
        assertEquals("paused", playing());
    }

    @Test
    public void destroyLetsGoOfThePlayerTimerCallListenerAndFocus() {
        MediaPlayer player = service.mp;
        // onDestroy must do four things: release the player into its END state, and cancel the
        // static timer so that scheduling on it throws. It must also stop listening to phone
        // state, and abandon the audio focus it held with the service as listener.
        service.onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        Timer timer = ReflectionHelpers.getStaticField(SongService.class, "timer");
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            public void run() {
            }
        }, 0));
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(service.getSystemService(TelephonyManager.class)).getEventFlags());
        assertSame(service, shadowOf(service.getSystemService(AudioManager.class)).getLastAbandonedAudioFocusListener());
        // A registered lock-screen client holds a media session; unregistering drops it.
        assertNull(ReflectionHelpers.getField(service.remoteControlClient, "mSession"));
    }
}
