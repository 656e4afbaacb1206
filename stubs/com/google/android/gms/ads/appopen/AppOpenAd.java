// Stand-in for the Google Mobile Ads SDK: no network.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;

    private AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Answers later on the main looper: an empty unit id fails, any other loads. */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) loadCallback.onAdFailedToLoad(new LoadAdError("No ad unit id"));
            else loadCallback.onAdLoaded(new AppOpenAd(adUnitId));
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** A plain dialog with the ad's text; dismissing it dismisses the ad. */
    public void show(Activity activity) {
        // Unlike the real SDK, which opens its own full-screen ad screen, this shows an
        // AlertDialog on the given activity, so Robolectric's ShadowAlertDialog can read it.
        new AlertDialog.Builder(activity)
                .setMessage("App open ad " + adUnitId)
                .setOnDismissListener(d -> callback.onAdDismissedFullScreenContent())
                .show();
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
