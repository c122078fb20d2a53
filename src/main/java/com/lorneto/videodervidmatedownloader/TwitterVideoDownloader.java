/*
 * Downloads a tweet's video into the app's download folder. DownloadVideo takes the status id from
 * the link on the caller's thread. On a new thread it asks the tweet service for the tweet's JSON
 * through read, lets bestVideo pick one mp4 address, fetches it whole with readBytes and writes it
 * as <id>.mp4 in the folder from createDirectory. Every outcome (success, no video or any
 * exception) ends as one message, posted to the main looper and shown as a toast. The service base
 * is read from a system property at each download, so the property must be set before
 * DownloadVideo is called.
 */
package com.lorneto.videodervidmatedownloader;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves a tweet's video as <status id>.mp4 in the app's download folder.
 */
public class TwitterVideoDownloader implements VideoDownloader {
    private static final String TAG = "TwitterDownloader";
    /**
     * The tweet service's base address. The "twitter.service" system property points it elsewhere,
     * e.g. at the stand-in on 127.0.0.1.
     */
    public static final String SERVICE_SETTING = "twitter.service";
    private static final String SERVICE_DEFAULT = "https://cdn.syndication.twimg.com";

    private Context context;
    /**
     * Held as given; only DownloadVideo reads it, through getVideoId.
     */
    private String url;

    public TwitterVideoDownloader(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /**
     * Works on a thread of its own, then tells the user on the main thread whether the video was
     * saved. A tweet without a video, or a service that does not answer, leaves the folder as it was.
     */
    @Override
    public void DownloadVideo() {
        // Resolved once here and captured by the worker, so the file name and the request always
        // use the same id.
        final String id = getVideoId(url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(createDirectory(), id + ".mp4");
                String message;
                try {
                    // For example, id 123 asks for <base>/tweet-result?id=123. An HTTP error
                    // status makes getInputStream throw, and that exception lands in the catch
                    // below.
                    String video = bestVideo(read(System.getProperty(SERVICE_SETTING, SERVICE_DEFAULT) + "/tweet-result?id=" + id));
                    if (video == null) {
                        message = "This tweet has no video.";
                    } else {
                        // The whole body is held in memory before the file is opened, so a failure
                        // while fetching creates no file.
                        byte[] bytes = readBytes(video);
                        try (OutputStream out = new FileOutputStream(file)) {
                            out.write(bytes);
                        }
                        message = "Video saved to " + file.getAbsolutePath();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "download failed", e);
                    // The details go only to the log; the user sees this fixed text.
                    message = "Download failed. Please check the link and try again.";
                }
                final String result = message;
                // A Toast has to be shown on the main thread, so the message goes through the main
                // looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, result, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }).start();
    }

    /**
     * The status id, from links such as https://twitter.com/someone/status/1234567890?s=20, or "".
     */
    @Override
    public String getVideoId(String videoUrl) {
        return TwitterUrl.getRegexBack(videoUrl, "/status(?:es)?/(\\d+)");
    }

    /**
     * The download folder, made if missing.
     */
    @Override
    public String createDirectory() {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The result is ignored; on a folder that already exists the call does nothing.
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /**
     * The address of the video/mp4 variant with the highest bitrate, or null when the tweet has no
     * video.
     */
    private static String bestVideo(String json) throws Exception {
        JSONArray media = new JSONObject(json).optJSONArray("mediaDetails");
        String best = null;
        // Starts below zero so that a variant without a bitrate, which optLong reads as 0, still
        // wins when it is the only mp4.
        long bestBitrate = -1;
        for (int i = 0; media != null && i < media.length(); i++) {
            JSONObject info = media.getJSONObject(i).optJSONObject("video_info");
            JSONArray variants = info == null ? null : info.optJSONArray("variants");
            for (int j = 0; variants != null && j < variants.length(); j++) {
                JSONObject variant = variants.getJSONObject(j);
                // The strict > keeps the first of equal bitrates. For example, mp4 variants at
                // 832000 and 2176000 plus a non-mp4 stream give the 2176000 address, and the
                // comparison runs across all media items.
                if ("video/mp4".equals(variant.optString("content_type")) && variant.optLong("bitrate") > bestBitrate) {
                    bestBitrate = variant.optLong("bitrate");
                    best = variant.getString("url");
                }
            }
        }
        return best;
    }

    private static String read(String address) throws Exception {
        // Decodes the whole response body as UTF-8 text for the JSON parser.
        return new String(readBytes(address), "UTF-8");
    }

    private static byte[] readBytes(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 only at the end of the stream; each pass copies up to 8192 bytes.
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            // Runs after try-with-resources has closed the stream, and also when reading fails.
            connection.disconnect();
        }
    }
}
