/* Stand-in for Facebook Audience Network (not served): only the members this app calls. */
package com.facebook.ads;

public class NativeBannerAd {
}
