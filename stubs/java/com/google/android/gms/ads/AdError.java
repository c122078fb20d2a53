package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served): only the members this app calls. */
public class AdError {
}
