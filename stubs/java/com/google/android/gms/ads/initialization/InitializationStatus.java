package com.google.android.gms.ads.initialization;

/** Stand-in for Google Mobile Ads (not served): only the members this app calls. */
public class InitializationStatus {
}
