/*
 * Stand-in for Google Mobile Ads (not served). Every load succeeds on the main looper; show()
 * reports the ad shown, then dismissed on the main looper, as if the user closed it at once. On a
 * finishing or destroyed Activity it reports that the ad failed to show.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    /**
     * Unit id and request are ignored, and onAdFailedToLoad is never called.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, final InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        final FullScreenContentCallback shown = callback;
        // With no callback set this class shows nothing; the real ad still displays.
        if (shown == null) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            shown.onAdFailedToShowFullScreenContent(new AdError());
            return;
        }
        shown.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                shown.onAdDismissedFullScreenContent();
            }
        });
    }
}
