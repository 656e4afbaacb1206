// Stand-in for the Google Mobile Ads SDK: no network.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View callToActionView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    /** A tap on the call-to-action opens the ad, which the loader's listener hears. */
    public void setNativeAd(NativeAd nativeAd) {
        // Only this click is wired; the real view also records impressions.
        callToActionView.setOnClickListener(v -> nativeAd.listener.onAdOpened());
    }
}
