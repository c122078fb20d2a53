/*
 * Builds the downloaded-videos list. onCreate lays out a search box above a RecyclerView, scans
 * the download folder for .mp4 files, turns each file into a Model_Video and hands the list to
 * SearchVideosAdapter. Typing in the search box filters that same full list and passes the matches
 * to the adapter's setFilter. getDuration prepares a MediaPlayer for every file while the screen
 * opens.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorneto.videodervidmatedownloader.TwitterVideoDownloader;
import com.lorneto.videodervidmatedownloader.socialmedia.AllMediaCllass.Model_Video;
import com.lorneto.videodervidmatedownloader.socialmedia.MainAdapterData.SearchVideosAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the .mp4 videos in the download folder; the search box keeps those whose title holds its text.
 */
public class VideoSearchActivity extends AppCompatActivity {
    SearchView searchView;
    RecyclerView recyclerView;
    SearchVideosAdapter adapter;
    /**
     * Holds the full scan result. Filtering never changes it, so clearing the query brings every
     * video back.
     */
    ArrayList<Model_Video> videoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        searchView = new SearchView(this);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint("Search videos");
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        layout.addView(searchView);
        layout.addView(recyclerView);
        setContentView(layout);

        // Only createDirectory is used here, and it needs just the context, so the link is empty.
        // listFiles gives null when the folder cannot be listed, and the next line treats that as
        // no files.
        File[] files = new File(new TwitterVideoDownloader(this, "").createDirectory()).listFiles();
        for (File file : files == null ? new File[0] : files) {
            // Directories are skipped and the extension check ignores case, so CLIP.MP4 is listed
            // too.
            if (file.isFile() && file.getName().toLowerCase().endsWith(".mp4")) {
                Model_Video video = new Model_Video();
                video.setStr_path(file.getAbsolutePath());
                video.setStr_title(file.getName());
                // Duration (in milliseconds) and size (in bytes) are stored as text: a 90-second
                // clip gets "90000", and an unreadable file gets "0".
                video.setStr_duration(String.valueOf(getDuration(file)));
                video.setStr_size(String.valueOf(file.length()));
                videoList.add(video);
            }
        }
        adapter = new SearchVideosAdapter(this, videoList, this);
        recyclerView.setAdapter(adapter);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                ArrayList<Model_Video> found = new ArrayList<>();
                for (Model_Video video : videoList) {
                    // This is a case-insensitive substring match, and empty text matches every
                    // title.
                    if (video.getStr_title().toLowerCase().contains(newText.toLowerCase())) {
                        found.add(video);
                    }
                }
                adapter.setFilter(found);
                return true;
            }
        });
    }

    /**
     * The length in milliseconds, or 0 when the file cannot be read as media.
     */
    private static int getDuration(File file) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(file.getAbsolutePath());
            player.prepare();
            return player.getDuration();
        } catch (Exception e) {
            return 0;
        } finally {
            // Runs on success and on failure, so every MediaPlayer made here is released.
            player.release();
        }
    }
}
