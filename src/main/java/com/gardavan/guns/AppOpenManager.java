/*
 * Registers itself for the application's activity lifecycle as soon as it is built, so the resume
 * and pause callbacks keep currentActivity pointing at the activity in the foreground. fetchAd
 * starts an asynchronous load. Both the load's success callback and every resume call showAdIfDue,
 * so the ad appears on whichever of the two events comes second. The package-visible due flag and
 * the onAdDismissed hook let a subclass decide when a show is wanted and what follows a dismissal.
 */
package com.gardavan.guns;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads the start app-open ad and shows it once, over the activity on screen, as soon as both the
 * ad and the activity are there.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private final Application application;
    private final String adUnitId;
    /**
     * Holds a loaded ad until it is shown; it is null before a load, after a failed load and after
     * a show.
     */
    private AppOpenAd appOpenAd;
    /**
     * The resumed activity, or null between a pause and the next resume.
     */
    private Activity currentActivity;
    /**
     * Cleared by every show, so a single load shows at most once unless something sets this again.
     */
    boolean due = true;

    public AppOpenManager(Application application) {
        this(application, BuildConfig.AppOpen_Start);
    }

    /**
     * Only the lifecycle callbacks set currentActivity, so an activity that was already resumed
     * before construction is not seen until it resumes again.
     */
    AppOpenManager(Application application, String adUnitId) {
        this.application = application;
        this.adUnitId = adUnitId;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void fetchAd() {
        AppOpenAd.load(application, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                showAdIfDue();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failure only logs and leaves appOpenAd null, so nothing shows until fetchAd is
                // called again.
                Log.e("AppOpenManager", adUnitId + ": " + loadAdError.getMessage());
            }
        });
    }

    private void showAdIfDue() {
        // All three are needed; for example, an ad that loads while no activity is resumed waits
        // in appOpenAd until onActivityResumed calls back in.
        if (!due || appOpenAd == null || currentActivity == null) return;
        due = false;
        // The callback is set before show so that a dismissal reaches onAdDismissed.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                onAdDismissed();
            }
        });
        appOpenAd.show(currentActivity);
        // Dropping the reference means the next show needs a new fetchAd.
        appOpenAd = null;
    }

    /**
     * Hook run when a shown ad is dismissed; it does nothing in this class.
     */
    void onAdDismissed() {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        showAdIfDue();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clearing the activity here keeps an ad that loads in the background from showing on a
        // paused activity; it waits for the next resume.
        currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
