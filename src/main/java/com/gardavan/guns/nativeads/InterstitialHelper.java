/*
 * Wraps a full-screen native ad view taken from the activity's layout, loading it on start and
 * showing it on request once it has loaded. CallInterstitial shows a loaded ad and returns true;
 * otherwise it starts a new load and returns false, so the caller can carry on without an ad.
 * Closing the ad clears the view reference, so the next load looks the view up again and attaches
 * a fresh listener. Back presses, visibility checks and the close LiveData all read that same
 * field, and the listener given to setInterstitialHelperInterface receives native-open and
 * back-press events.
 */
package com.gardavan.guns.nativeads;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.gardavan.guns.R;

public class InterstitialHelper {

    /**
     * Null before the first load and again after the ad closes; while null, the next load fetches
     * the view and sets a new listener.
     */
    AdMobNativeFullScreenInterstitial adMobNativeFullScreenInterstitial;
    public Activity activityInstance = null;
    InterstitialHelperInterface interstitialHelperInterface;

    public InterstitialHelper(Activity activity) {
        activityInstance = activity;
    }


    public void setInterstitialHelperInterface(InterstitialHelperInterface i) {
        interstitialHelperInterface = i;
    }


    public void LoadAllInterstititalsOnStart(){
        loadNativeFullScreenInterstitial();
    }



    /**
     * Neither argument is read; the result only says whether an ad was shown by this call.
     */
    public boolean CallInterstitial(Activity activity, final String from) {
        if (CustomNativeInterstitialReadyAnPlayed()) {
            return true;
        }
               return false;
    }


    private void loadNativeFullScreenInterstitial() {
        // With no activity nothing is looked up or loaded.
        if (activityInstance != null) {
            if (adMobNativeFullScreenInterstitial == null) {
                adMobNativeFullScreenInterstitial = activityInstance.findViewById(R.id.native_fullscreen_interstitial);
                adMobNativeFullScreenInterstitial.setAdMobNativeFullScreenInterface(new AdMobNativeFullScreenInterstitial.AdMobNativeFullScreenInterface() {
                    @Override
                    public void onInterstitialFailedToLoad() {

                        Log.e("!!!","onInterstitialFailedToLoadNAT");
                    }

                    @Override
                    public void onInterstitialLoaded() {
                        Log.e("!!!","onInterstitialLoaded");

                    }

                    @Override
                    public void onInterstitalShown() {
                        Log.e("!!!","onInterstitalShown");

                    }

                    @Override
                    public void onInterstitialClosed() {
                        Log.e("!!!","i onInterstitialClosed");
                        // Clearing the reference afterwards makes isShown false and
                        // closeAdListener null until the next load.
                        adMobNativeFullScreenInterstitial.CloseInterstititial();
                        adMobNativeFullScreenInterstitial = null;
                    }

                    @Override
                    public void OnNativeOpened() {
                                Log.e("!!!","i OnNativeOpened");
                                interstitialHelperInterface.OnNativeOpened();
                    }

                });
            }
            // Runs on every call, also when the view already exists, so each call requests a new
            // ad.
            adMobNativeFullScreenInterstitial.LoadNativeAd(activityInstance, "ca-app-pub-0000000000000000/0000000000");
        }
    }


    /**
     * Shows the ad only when the view exists and reports a loaded ad; in every other case a load
     * is started and false is returned, so a later call can succeed.
     */
    private boolean CustomNativeInterstitialReadyAnPlayed() {
        if (adMobNativeFullScreenInterstitial != null) {
            if (adMobNativeFullScreenInterstitial.isNativeAdLoaded()) {
                adMobNativeFullScreenInterstitial.ShowInterstitial();
                return true;
            }
        }

        loadNativeFullScreenInterstitial();
        return false;
    }


    /**
     * InterstitialClosed is sent on every back press, even with no ad visible; true means the
     * press was used to close a visible ad.
     */
    public boolean onBackPressed() {
        interstitialHelperInterface.InterstitialClosed();
        if(adMobNativeFullScreenInterstitial!=null && adMobNativeFullScreenInterstitial.isVisible() ){
            adMobNativeFullScreenInterstitial.CloseInterstititial();
            return true;
        }

        return false;
    }

    public boolean isShown() {
        return adMobNativeFullScreenInterstitial != null && adMobNativeFullScreenInterstitial.isVisible();
    }

    /**
     * Null when there is no ad view, so callers check before observing.
     */
    public LiveData<Boolean> closeAdListener() {
        return adMobNativeFullScreenInterstitial != null ? adMobNativeFullScreenInterstitial.closeAdListener() : null;
    }

    public interface InterstitialHelperInterface {
        void InterstitialClosed();
        void ImageUseInterstitialFinished();
        void OnNativeOpened();
    }
}
