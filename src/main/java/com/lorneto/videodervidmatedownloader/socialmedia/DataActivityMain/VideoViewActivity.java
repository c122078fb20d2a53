/*
 * Plays one video in a JiaoZi player built in code, with Subtitles and Background buttons below
 * it. onCreate copies the extras into shared statics that other code reads: the list into
 * JzvdStd.allVideosList and the position into PlayerConstants.SONG_NUMBER. Background hands
 * playback to SongService and closes this screen. The lifecycle methods pause, resume and finally
 * release the player in step with the activity.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lorneto.videodervidmatedownloader.socialmedia.AllMediaCllass.Model_Video;
import com.lorneto.videodervidmatedownloader.socialmedia.MainAdapterData.ShowSrtFileAdapter;
import com.lorneto.videodervidmatedownloader.socialmedia.VBGPlayService.service.SongService;
import com.lorneto.videodervidmatedownloader.socialmedia.VBGPlayService.util.PlayerConstants;
import com.lorneto.videodervidmatedownloader.socialmedia.VPlayView.JzvdStd;

import java.io.File;
import java.util.ArrayList;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

/**
 * Plays one video of a list: extras videoItem, videoList and posss from the list screen, or
 * videoItem0, videoList0 and posss0 from SongService's notification.
 */
public class VideoViewActivity extends AppCompatActivity {
    JzvdStd jzvdStd;
    String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The plain keys win when videoItem is present; otherwise all three reads use the keys
        // ending in 0.
        String suffix = intent.hasExtra("videoItem") ? "" : "0";
        videoPath = intent.getStringExtra("videoItem" + suffix);
        JzvdStd.allVideosList = (ArrayList<Model_Video>) intent.getSerializableExtra("videoList" + suffix);
        // A missing position reads as 0, the first item.
        PlayerConstants.SONG_NUMBER = intent.getIntExtra("posss" + suffix, 0);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        jzvdStd = new JzvdStd(this);
        layout.addView(jzvdStd, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (240 * getResources().getDisplayMetrics().density)));
        Button subtitles = new Button(this);
        subtitles.setText("Subtitles");
        subtitles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSubtitles();
            }
        });
        Button background = new Button(this);
        background.setText("Background");
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playInBackground();
            }
        });
        layout.addView(subtitles);
        layout.addView(background);
        setContentView(layout);

        // The title shown is the file name without its folders.
        jzvdStd.setUp(videoPath, new File(videoPath).getName(), Jzvd.SCREEN_WINDOW_NORMAL);
        jzvdStd.startVideo();
    }

    /**
     * Lists the .srt files in the video's folder.
     */
    void showSubtitles() {
        ArrayList<File> srtFiles = new ArrayList<>();
        // Searches the video's own folder; a folder that cannot be listed leaves the dialog empty.
        File[] files = new File(videoPath).getParentFile().listFiles();
        for (File file : files == null ? new File[0] : files) {
            // The check ignores case, so movie.SRT counts.
            if (file.getName().toLowerCase().endsWith(".srt")) {
                srtFiles.add(file);
            }
        }
        // No click listener is passed, so the dialog itself acts on no row.
        new AlertDialog.Builder(this)
                .setTitle("Subtitles")
                .setAdapter(new ShowSrtFileAdapter(this, srtFiles), null)
                .show();
    }

    /**
     * SongService goes on from the in-app player's position, read when it starts; a playing
     * in-app player pauses now and is released when this screen closes.
     */
    void playInBackground() {
        if (jzvdStd.currentState == Jzvd.CURRENT_STATE_PLAYING) {
            Jzvd.goOnPlayOnPause();
        }
        // Cleared so the service starts in the playing state.
        PlayerConstants.SONG_PAUSED = false;
        startService(new Intent(this, SongService.class));
        finish();
    }

    /**
     * Back leaves JiaoZi's fullscreen first; a second back closes the player.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * A prepared video, playing or paused, pauses while the screen is away and goes on as it was
     * when it comes back; JiaoZi's pause throws before the video has prepared.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd current = JzvdMgr.getCurrentJzvd();
        if (current != null && (current.currentState == Jzvd.CURRENT_STATE_PLAYING
                || current.currentState == Jzvd.CURRENT_STATE_PAUSE)) {
            Jzvd.goOnPlayOnPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, whether or not onPause paused anything.
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        // Frees JiaoZi's players before the activity goes away, so playback does not outlive the
        // screen.
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }
}
