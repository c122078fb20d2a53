package com.facebook.ads;

/** Stand-in for Facebook Audience Network (not served): only the members this app calls. */
public class AdView {
}
