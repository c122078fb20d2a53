package com.lorneto.videodervidmatedownloader.socialmedia.VPlayView;

/**
 * The JiaoZi player's media manager under the project's name; instance() is the one JzvdStd plays
 * through.
 */
public class JZMediaManager extends cn.jzvd.JZMediaManager {
}
