/* Stand-in for Google Mobile Ads (not served): only the members this app calls. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
