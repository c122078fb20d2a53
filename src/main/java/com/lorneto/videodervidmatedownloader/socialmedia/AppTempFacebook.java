/*
 * Holds Facebook Audience Network ad objects in static fields and loads one native ad into a given
 * layout. loadFbNative requests a single ad for a placement, and when it arrives builds a scroll
 * view with the HEIGHT_300 template from the loading manager and adds it to the layout. Load
 * errors are only logged.
 */
package com.lorneto.videodervidmatedownloader.socialmedia;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.NativeBannerAd;

public class AppTempFacebook {
    public static NativeBannerAd mNativeBannerAd;
    public static AdView fbBannerAdView;
    /**
     * Shared across the process; each call of loadFbNative overwrites manager and, once its ad
     * loads, nativeAdScrollView.
     */
    public static NativeAdScrollView nativeAdScrollView;
    public static NativeAdsManager manager;

    public static void loadFbNative(final Context context, final NativeAdLayout adLayout, String placementId) {
        // Requests a single ad for this placement id. The new manager replaces any earlier one
        // held in the static field; the callback builds from its own.
        final NativeAdsManager loading = manager = new NativeAdsManager(context, placementId, 1);
        manager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                try {
                    // Any exception while building or attaching the view is swallowed, so the
                    // layout is left without the ad.
                    nativeAdScrollView = new NativeAdScrollView(context, loading, NativeAdView.Type.HEIGHT_300);
                    adLayout.addView(nativeAdScrollView);
                } catch (Exception e) {
                }

            }



            @Override
            public void onAdError(AdError adError) {
                // The failure is logged under the tag Native and nothing is added to the layout.
                Log.e("Native", adError.getErrorMessage());
            }
        });
        // Loading is asynchronous, so the listener is set first to receive the result; the ALL
        // flag asks the SDK to pre-cache all of the ad's media.
        manager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
    }


}
