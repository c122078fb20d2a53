package com.google.android.gms.ads.initialization;

/** Stand-in for Google Mobile Ads (not served): only the members this app calls. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
