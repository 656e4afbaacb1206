/*
 * Sets up two helpers: a full-screen ad shown from the show_ad button and an exit dialog shown on
 * back. A back press is first offered to each helper's onBackPressed. If neither takes it, the
 * exit ad is tried: when CallInterstitial reports true, the activity finishes once the close
 * LiveData emits true, and otherwise it finishes at once.
 */
package com.gardavan.guns;

import android.app.Activity;
import android.os.Bundle;

import com.gardavan.guns.exitdialog.AdMobNativeExitDialogHelper;
import com.gardavan.guns.nativeads.InterstitialHelper;

/** The launcher: sets the full-screen ad and the exit dialog going. */
public class MainActivity extends Activity implements InterstitialHelper.InterstitialHelperInterface,
        AdMobNativeExitDialogHelper.InterstitialHelperInterface {
    InterstitialHelper interstitialHelper;
    AdMobNativeExitDialogHelper exitDialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        interstitialHelper = new InterstitialHelper(this);
        interstitialHelper.setInterstitialHelperInterface(this);
        interstitialHelper.LoadAllInterstititalsOnStart();
        exitDialogHelper = new AdMobNativeExitDialogHelper(this);
        exitDialogHelper.setInterstitialHelperInterface(this);
        exitDialogHelper.LoadAllInterstititalsOnStart();
        findViewById(R.id.show_ad).setOnClickListener(v -> interstitialHelper.CallInterstitial(this, "button"));
    }

    @Override
    public void onBackPressed() {
        // The check stops at the first helper that returns true, so the exit helper is not asked
        // when the interstitial helper has taken the press.
        if (interstitialHelper.onBackPressed() || exitDialogHelper.onBackPressed()) return;
        if (exitDialogHelper.CallInterstitial(this, BuildConfig.ADMOB_EXIT_NATIVE)) {
            // Only a true value finishes, so any false value held or emitted by the LiveData is
            // ignored.
            exitDialogHelper.setCloseListener().observeForever(closed -> {
                if (closed) finish();
            });
        } else {
            finish();
        }
    }

    /**
     * These callbacks come from both helper interfaces and need no action here.
     */
    @Override
    public void InterstitialClosed() {
    }

    @Override
    public void ImageUseInterstitialFinished() {
    }

    @Override
    public void OnNativeOpened() {
    }
}
