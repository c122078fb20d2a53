package com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain;

/**
 * The Downloads tile's screen: the downloaded videos list.
 */
public class DownloadVideoActivity extends VideoSearchActivity {
}
