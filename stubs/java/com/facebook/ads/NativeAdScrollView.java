/* Stand-in for Facebook Audience Network (not served): shows a plain label for the loaded ads. */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class NativeAdScrollView extends TextView {
    /**
     * The type argument is ignored here.
     */
    public NativeAdScrollView(Context context, NativeAdsManager manager, NativeAdView.Type type) {
        super(context);
        setText("Ad " + manager.placementId);
    }
}
