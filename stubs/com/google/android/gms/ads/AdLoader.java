// Stand-in for the Google Mobile Ads SDK: no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/** Loads one native ad later on the main looper: an empty unit id fails, any other loads. */
public class AdLoader {
    private String adUnitId;
    private NativeAd.OnNativeAdLoadedListener onLoaded;
    private AdListener listener;

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) listener.onAdFailedToLoad(new LoadAdError("No ad unit id"));
            else onLoaded.onNativeAdLoaded(new NativeAd(adUnitId, listener));
        });
    }

    public static class Builder {
        private final AdLoader loader = new AdLoader();

        /**
         * The context is ignored here; the real builder uses it for the load.
         */
        public Builder(Context context, String adUnitId) {
            loader.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) {
            loader.onLoaded = onLoaded;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.listener = listener;
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
