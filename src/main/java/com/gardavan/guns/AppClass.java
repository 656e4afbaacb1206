/*
 * Application subclass that, at process start, saves the application context in a static field,
 * configures Flurry analytics, starts the Google Mobile Ads SDK and creates two app-open ad
 * managers, each told to fetch an ad right away. The managers, context and flag are static so
 * other classes can reach them without holding the Application.
 */
package com.gardavan.guns;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AppClass extends Application {

    public static AppOpenManager appOpenManager;
    public static AppOpenManagerResume appOpenManagerResume;
    public static Context appCon;
    public static boolean isHomeClicked=false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so the static context is already set when the later calls run.
        appCon = getApplicationContext();
        new FlurryAgent.Builder()
                .withDataSaleOptOut(false)
                .withCaptureUncaughtExceptions(true)
                .withIncludeBackgroundSessionsInMetrics(true)
                .withLogLevel(Log.ERROR)
                .withPerformanceMetrics(FlurryPerformance.ALL)
                .build(this, BuildConfig.Analytics);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Both managers are created and fetch right after MobileAds.initialize is called, without
        // waiting for its empty completion callback.
        appOpenManager = new AppOpenManager(this);
        appOpenManager.fetchAd();
        appOpenManagerResume = new AppOpenManagerResume(this);
        appOpenManagerResume.fetchAd();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
