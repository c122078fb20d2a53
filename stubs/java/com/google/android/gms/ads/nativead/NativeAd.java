package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads (not served): only the members this app calls. */
public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
