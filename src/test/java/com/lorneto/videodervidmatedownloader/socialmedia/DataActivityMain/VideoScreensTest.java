/*
 * Covers the downloads list and the video player. setUp writes two files into the downloader's
 * directory and registers fake durations with ShadowMediaPlayer, so the list can show lengths
 * without real media. The list test finds rows by title, filters them and follows the tap into
 * VideoViewActivity. The player test starts that activity with a prepared list, then drives the
 * subtitle picker, the hand-off to SongService, JiaoZi playback across pause and resume,
 * fullscreen and back handling. The static JzvdStd.allVideosList and PlayerConstants.SONG_NUMBER
 * carry state between the player and the assertions.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lorneto.videodervidmatedownloader.R;
import com.lorneto.videodervidmatedownloader.TwitterVideoDownloader;
import com.lorneto.videodervidmatedownloader.socialmedia.AllMediaCllass.Model_Video;
import com.lorneto.videodervidmatedownloader.socialmedia.VBGPlayService.service.SongService;
import com.lorneto.videodervidmatedownloader.socialmedia.VBGPlayService.util.PlayerConstants;
import com.lorneto.videodervidmatedownloader.socialmedia.VPlayView.JZMediaManager;
import com.lorneto.videodervidmatedownloader.socialmedia.VPlayView.JzvdStd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {
    private File alpha;
    private File beta;

    @Before
    public void setUp() throws Exception {
        // Uses the downloader's own directory so DownloadVideoActivity lists these files.
        File downloads = new File(new TwitterVideoDownloader(RuntimeEnvironment.getApplication(), "").createDirectory());
        alpha = new File(downloads, "alpha.mp4");
        // The capital B lets the filter below show that matching ignores case.
        beta = new File(downloads, "Beta.mp4");
        Files.write(alpha.toPath(), new byte[2048]);
        Files.write(beta.toPath(), new byte[100]);
        // Durations are in milliseconds: 65000 is 65 seconds and 3725000 is one hour, two minutes
        // and five seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(alpha.getPath()), new ShadowMediaPlayer.MediaInfo(65000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(beta.getPath()), new ShadowMediaPlayer.MediaInfo(3725000, 0));
    }

    private static View row(ViewGroup list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows are matched by their title text because the test does not rely on list order.
            if (title.equals(((TextView) row.findViewById(R.id.video_name_all_Videos)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Button button(ViewGroup layout, String label) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Only direct children of the player's parent layout are searched, which is where the
            // extra Subtitles and Background controls sit.
            if (layout.getChildAt(i) instanceof Button && label.equals(((Button) layout.getChildAt(i)).getText().toString())) {
                return (Button) layout.getChildAt(i);
            }
        }
        throw new AssertionError("no button " + label);
    }

    @Test
    public void downloadsListFiltersAndOpensThePlayer() throws Exception {
        // A subtitle file in the same folder must not become a list row, hence two children for
        // two videos.
        Files.write(new File(alpha.getParent(), "alpha.srt").toPath(), new byte[1]);
        VideoSearchActivity screen = Robolectric.buildActivity(DownloadVideoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.recyclerView.getChildCount());
        View first = row(screen.recyclerView, "alpha.mp4");
        // 65 seconds is shown as 01:05, with no hours part.
        assertEquals("01:05", text(first, R.id.video_duration_all_Videos));
        // 2048 bytes divided by 1024 gives 2.0 KB.
        assertEquals("2.0 KB", text(first, R.id.size_all_Videos));
        View second = row(screen.recyclerView, "Beta.mp4");
        // 3725 seconds splits into 1 hour, 2 minutes and 5 seconds, so an hours part appears when
        // there is one.
        assertEquals("1:02:05", text(second, R.id.video_duration_all_Videos));
        // Below 1024 bytes the size stays in bytes, with one decimal.
        assertEquals("100.0 B", text(second, R.id.size_all_Videos));

        // The query 'bET' matches Beta.mp4 regardless of case, leaving one item.
        screen.searchView.setQuery("bET", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.adapter.getItemCount());
        // Shuffle is switched on here so the last assertion can show that opening a video from
        // this list turns it off.
        screen.getSharedPreferences("PROJECT_NAME", 0).edit().putBoolean("shufflevideoplay", true).commit();
        row(screen.recyclerView, "Beta.mp4").performClick();

        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(beta.getAbsolutePath(), player.getStringExtra("videoItem"));
        // The player receives the filtered list, so Beta is its only entry, at position 0.
        assertEquals(1, ((ArrayList<?>) player.getSerializableExtra("videoList")).size());
        assertEquals(0, player.getIntExtra("posss", -1));
        assertFalse(JzvdStd.getShuffleVideoPlay("shufflevideoplay"));
    }

    @Test
    public void playerListsSubtitlesAndHandsPlaybackToTheService() throws Exception {
        Files.write(new File(alpha.getParent(), "alpha.srt").toPath(), new byte[1]);
        // A .txt file next to the videos must not be offered as a subtitle.
        Files.write(new File(alpha.getParent(), "notes.txt").toPath(), new byte[1]);
        ArrayList<Model_Video> list = new ArrayList<>();
        for (File file : new File[]{alpha, beta}) {
            Model_Video video = new Model_Video();
            video.setStr_path(file.getAbsolutePath());
            list.add(video);
        }
        // These extras use keys ending in 0 and position 1, and the assertions below expect them
        // to become SONG_NUMBER 1 and a two-entry allVideosList.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class)
                .putExtra("videoItem0", beta.getAbsolutePath()).putExtra("videoList0", list).putExtra("posss0", 1);
        ActivityController<VideoViewActivity> controller = Robolectric.buildActivity(VideoViewActivity.class, intent).setup();
        VideoViewActivity player = controller.get();
        assertEquals(1, PlayerConstants.SONG_NUMBER);
        assertEquals(2, JzvdStd.allVideosList.size());
        ViewGroup layout = (ViewGroup) player.jzvdStd.getParent();

        // Only alpha.srt is listed, because notes.txt is skipped.
        button(layout, "Subtitles").performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListAdapter subtitles = dialog.getListView().getAdapter();
        assertEquals(1, subtitles.getCount());
        assertEquals("alpha.srt", ((TextView) subtitles.getView(0, null, dialog.getListView())).getText().toString());

        // Background playback starts SongService and closes the player.
        button(layout, "Background").performClick();
        assertEquals(SongService.class.getName(), shadowOf(player).getNextStartedService().getComponent().getClassName());
        assertTrue(player.isFinishing());
        controller.pause().stop().destroy();
        // A fresh player is built because the previous one finished.
        controller = Robolectric.buildActivity(VideoViewActivity.class, intent).setup();
        // Reporting a surface makes the media manager start preparing; that work runs on its own
        // handler thread, so that looper must be idled.
        JZMediaManager.instance().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        shadowOf(JZMediaManager.instance().mMediaHandlerThread.getLooper()).idle();
        // JiaoZi takes a video as playing once its first frame is drawn
        shadowOf(((JZMediaSystem) JZMediaManager.instance().jzMediaInterface).mediaPlayer)
                .invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // Idling the main looper delivers the rendering-start event to the player views.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(JZMediaManager.isPlaying());
        // Pausing the activity pauses playback, and resuming starts it again.
        controller.pause();
        assertFalse(JZMediaManager.isPlaying());
        controller.resume();
        assertTrue(JZMediaManager.isPlaying());
        controller.get().jzvdStd.fullscreenButton.performClick();
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The landscape configuration change follows the fullscreen tap, and the player is
        // expected to end up in fullscreen mode.
        controller.configurationChange(landscape);
        assertEquals(Jzvd.SCREEN_WINDOW_FULLSCREEN, JzvdMgr.getCurrentJzvd().currentScreen);
        // JiaoZi ignores back for a moment after going fullscreen
        Thread.sleep(Jzvd.FULL_SCREEN_NORMAL_DELAY);
        // The first back press leaves fullscreen without closing the screen; the second one
        // finishes it.
        controller.get().onBackPressed();
        assertEquals(Jzvd.SCREEN_WINDOW_NORMAL, JzvdMgr.getCurrentJzvd().currentScreen);
        assertFalse(controller.get().isFinishing());
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        // allVideosList is static, so it still holds both paths in the given order after the
        // activity is destroyed.
        assertEquals(Arrays.asList(alpha.getAbsolutePath(), beta.getAbsolutePath()),
                Arrays.asList(JzvdStd.allVideosList.get(0).getStr_path(), JzvdStd.allVideosList.get(1).getStr_path()));
    }
}
