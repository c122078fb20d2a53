/*
 * Compares the running API level with fixed thresholds so callers can decide whether to build
 * expanded notifications and lock-screen controls; below the threshold each check returns false.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.VBGPlayService.util;

import android.os.Build;

public class UtilFunctions {

    /**
     * Expanded notification views came with API 16.
     */
    public static boolean currentVersionSupportBigNotification() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * RemoteControlClient lock-screen controls came with API 14.
     */
    public static boolean currentVersionSupportLockScreenControls() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}
