package com.gardavan.guns.exitdialog;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.gardavan.guns.BuildConfig;
import com.gardavan.guns.R;

public class AdMobNativeExitDialogHelper {
    public Activity activityInstance = null;
    InterstitialHelperInterface interstitialHelperInterface;
    public boolean isLoading = false;
    AdMobNativeExitDialog adMobNativeFullScreenInterstitial;
    MutableLiveData<Boolean> isClosed;

    public boolean isLoading() {
        return isLoading;
    }

    public AdMobNativeExitDialogHelper(Activity activity) {
        this.activityInstance = activity;
    }

    public void setInterstitialHelperInterface(InterstitialHelperInterface interstitialHelperInterface) {
        this.interstitialHelperInterface = interstitialHelperInterface;
    }

    public void LoadAllInterstititalsOnStart() {
        loadNativeFullScreenInterstitial();
    }

    public boolean CallInterstitial(Activity activity, String ID) {
        if (CustomNativeInterstitialReadyAnPlayed()) {
            return true;
        } else {
            return false;
        }
    }

    public void closeAd() {

    }

    public void closeAdmobNative() {
        if (adMobNativeFullScreenInterstitial != null) {
            adMobNativeFullScreenInterstitial.CloseInterstititial();
        }

    }


    private void loadNativeFullScreenInterstitial() {
        if (activityInstance != null) {
            if (adMobNativeFullScreenInterstitial == null) {
                // The current activity's layout must contain native_exit_dialog. The view is
                // looked up once and reused until it is closed.
                adMobNativeFullScreenInterstitial = activityInstance.findViewById(R.id.native_exit_dialog);
                adMobNativeFullScreenInterstitial.setAdMobNativeFullScreenInterface(new AdMobNativeExitDialog.AdMobNativeFullScreenInterface() {
                    @Override
                    public void onInterstitalShown() {
                    }


                    @Override
                    public void onInterstitialLoaded() {
                        isLoading = false;
                    }

                    @Override
                    public void onInterstitialClosed() {
                        adMobNativeFullScreenInterstitial.CloseInterstititial();
                        // Dropping the reference makes the next load look the view up again and
                        // attach a fresh listener.
                        adMobNativeFullScreenInterstitial = null;
                        Log.e("interstitialTest123", "onInterstitialClosed: ");
                    }

                    @Override
                    public void OnNativeOpened() {
                        // The listener calls this without a null check, so
                        // setInterstitialHelperInterface must run before an ad opens.
                        interstitialHelperInterface.OnNativeOpened();
                    }

                    @Override
                    public void onInterstitialFailedToLoad() {
                        isLoading = false;
                        Log.e("!!!!!", "onInterstitialFailedToLoad: ");
                    }


                });
            }
            // Set on every load, even when the view already existed. Only the loaded or failed
            // callbacks clear it.
            isLoading = true;
            adMobNativeFullScreenInterstitial.LoadNativeAd(activityInstance, BuildConfig.ADMOB_EXIT_NATIVE);
        }

    }


    /**
     * Showing is a side effect. When the ad is not ready, this starts a new load and returns
     * false, so a later call may succeed.
     */
    private boolean CustomNativeInterstitialReadyAnPlayed() {
        if (adMobNativeFullScreenInterstitial != null && adMobNativeFullScreenInterstitial.isNativeAdLoaded()) {
            adMobNativeFullScreenInterstitial.ShowInterstitial();
            return true;
        } else {
            loadNativeFullScreenInterstitial();
            return false;
        }
    }

    public boolean onBackPressed() {
        if(adMobNativeFullScreenInterstitial!=null&&adMobNativeFullScreenInterstitial.isVisible()){
            adMobNativeFullScreenInterstitial.CloseInterstititial();
            return true;
        }
        return false;
    }
    /**
     * Needs a view already attached by a load. Each call replaces the previous LiveData, which
     * starts at false.
     */
    public LiveData<Boolean> setCloseListener() {
        isClosed = new MutableLiveData<>();
        isClosed.setValue(false);
        adMobNativeFullScreenInterstitial.isClosed = isClosed;
        return isClosed;
    }

    public boolean isShowed() {
        if(adMobNativeFullScreenInterstitial!=null) {
            return adMobNativeFullScreenInterstitial.showed;
        } else {
            return false;
        }
    }

    public interface InterstitialHelperInterface {
        void ImageUseInterstitialFinished();

        void OnNativeOpened();

        void InterstitialClosed();
    }
}
