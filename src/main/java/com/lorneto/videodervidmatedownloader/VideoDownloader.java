/*
 * Declares a downloader's methods: start a download, get a video id from a URL, create a
 * directory.
 */
package com.lorneto.videodervidmatedownloader;

public interface VideoDownloader {
    void DownloadVideo();

    String getVideoId(String videoUrl);

    String createDirectory();
}
