// Stand-in for the Google Mobile Ads SDK: no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static InitializationStatus status;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Completes on the main thread without the real SDK's adapter or network setup.
        new Handler(Looper.getMainLooper()).post(() -> {
            status = new InitializationStatus() {};
            listener.onInitializationComplete(status);
        });
    }

    /** Null until initialization has completed. */
    public static InitializationStatus getInitializationStatus() {
        return status;
    }
}
