/*
 * Sets the inherited due flag only when the last started activity stops, so only the next resume
 * after a full trip to the background shows the loaded ad, and each dismissal fetches the next ad.
 */
package com.gardavan.guns;

import android.app.Activity;
import android.app.Application;

/**
 * Shows the resume app-open ad when the app comes back to the foreground after all its activities
 * were stopped, and loads the next one once it is dismissed.
 */
public class AppOpenManagerResume extends AppOpenManager {
    private int startedActivities;

    public AppOpenManagerResume(Application application) {
        super(application, BuildConfig.AppOpen_Resume);
        due = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // Due is cleared after super even when no ad was loaded yet, so an ad that arrives later
        // waits for the next return from the background.
        due = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // For example, with one activity the start brings the count to 1 and the stop brings it to
        // 0, which sets due; a stop while another activity is still started leaves due false.
        due = --startedActivities == 0;
    }

    @Override
    void onAdDismissed() {
        fetchAd();
    }
}
