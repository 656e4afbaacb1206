/*
 * Robolectric tests that run MainActivity against the ad stubs, which answer by posting to the
 * main looper, so idle() is what lets loads and dismissals finish. App-open ads appear as
 * AlertDialogs whose message ends with the unit id, and shownAppOpenAd reads that message back.
 * logged() searches ShadowLog for a message that matches exactly. The tests cover the start
 * app-open ad, the resume ad cycle, the full-screen ad and the exit dialog, including its failure
 * paths.
 */
package com.gardavan.guns;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.flurry.android.FlurryAgent;
import com.gardavan.guns.exitdialog.AdMobNativeExitDialog;
import com.gardavan.guns.nativeads.AdMobNativeFullScreenInterstitial;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Runs the app as AppClass and MainActivity join it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A field initializer, so the new instance JUnit creates for each test gives that test its own
     * activity, already created, started and resumed.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    private static void idle() {
        // Runs the tasks the stubs have posted, such as ad loads and MobileAds initialization.
        shadowOf(getMainLooper()).idle();
    }

    private static String shownAppOpenAd() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static boolean logged(String message) {
        // Uses an exact equals, so the whole log message must match.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(message));
    }

    /** The start: `mvn -B test -Dtest=MainActivityTest#appStarts`. */
    @Test
    public void appStarts() {
        assertTrue(FlurryAgent.isSessionActive());
        assertNotNull(MobileAds.getInitializationStatus());
        assertNotNull(AppClass.appOpenManager);
        assertNotNull(AppClass.appOpenManagerResume);
        // Exactly one dialog, the start ad, because the resume manager starts with due false and
        // shows nothing on the first resume.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(shownAppOpenAd().endsWith(BuildConfig.AppOpen_Start));
    }

    @Test
    public void resumeAdShowsWhenTheAppComesBackAndReloadsAfterDismissal() {
        // i is the expected number of dialogs: the start ad is 1, so rounds 2 and 3 each add one
        // resume ad. The third round passes only if dismissing the earlier resume ad fetched a new
        // one.
        for (int i = 2; i <= 3; i++) {
            // Stopping the only started activity brings the count to zero and sets due, so the
            // resume that follows shows a loaded resume ad.
            controller.pause().stop().restart().resume();
            idle();
            assertEquals(i, ShadowDialog.getShownDialogs().size());
            assertTrue(shownAppOpenAd().endsWith(BuildConfig.AppOpen_Resume));
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            // Lets the fetchAd started by the dismissal finish loading before the next round.
            idle();
        }
    }

    @Test
    public void fullScreenAdShowsOpensAndCloses() {
        AdMobNativeFullScreenInterstitial ad = activity.findViewById(R.id.native_fullscreen_interstitial);
        View button = activity.findViewById(R.id.show_ad);
        button.performClick();
        assertTrue(ad.isVisible());
        assertFalse(ad.closeAdListener().getValue());
        // In the NativeAdView stub this tap reaches AdListener.onAdOpened and then the listener's
        // OnNativeOpened, which the test expects to be logged.
        ad.findViewById(R.id.ad_call_to_action).performClick();
        assertTrue(logged("i OnNativeOpened"));
        // A back press while the ad is visible closes the ad and does not finish the activity.
        activity.onBackPressed();
        assertFalse(ad.isVisible());
        assertTrue(ad.closeAdListener().getValue());
        assertFalse(activity.isFinishing());

        // Closing cleared nativeAdLoaded, so this click shows nothing until idle() lets the next
        // load answer.
        button.performClick();
        assertFalse("a closed ad needs a new load", ad.isVisible());
        idle();
        button.performClick();
        assertTrue(ad.isVisible());
        ad.findViewById(R.id.ad_close).performClick();
        assertFalse(ad.isVisible());
    }

    @Test
    public void backShowsTheExitDialogThenLeaves() {
        AdMobNativeExitDialog dialog = activity.findViewById(R.id.native_exit_dialog);
        // The first back shows the exit dialog; the second closes it, and the close observer then
        // finishes the activity.
        activity.onBackPressed();
        assertTrue(dialog.isVisible());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertFalse(dialog.isVisible());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitAdErrorPaths() {
        // Only created, without being started, resumed or idled, so no exit ad has loaded when
        // back is pressed.
        MainActivity early = Robolectric.buildActivity(MainActivity.class).create().get();
        early.onBackPressed();
        assertTrue("no exit ad loaded yet: back leaves at once", early.isFinishing());

        AdMobNativeExitDialog dialog = activity.findViewById(R.id.native_exit_dialog);
        // Set by hand so the test can see the failure path clear it.
        activity.exitDialogHelper.isLoading = true;
        // A direct load through the dialog that the test expects to fail and report through the
        // listener.
        dialog.LoadNativeAd(activity, BuildConfig.ADM_NATIVE_1);
        idle();
        assertFalse(activity.exitDialogHelper.isLoading());
        // Because the match is exact, the logged line must end right after the colon and space.
        assertTrue(logged("onInterstitialFailedToLoad: "));
    }
}
