/*
 * Drives a native-ad exit dialog view found in the given activity's layout by loading it, showing
 * it once an ad is ready, and closing it. A load starts from LoadAllInterstititalsOnStart, or from
 * CallInterstitial when no ad is loaded yet. CallInterstitial shows a loaded ad and returns true;
 * otherwise it starts a fresh load and returns false. isLoading is raised before each load and
 * cleared by the dialog's loaded or failed callback. When the dialog reports it closed, the view
 * reference is dropped, so the next load looks the view up again.
 */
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
    AdMobNativeExitDialog adMobNativeExitDialog;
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

    /**
     * activity and ID are not used. The result only says whether a loaded ad was shown by this
     * call.
     */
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
        if (adMobNativeExitDialog != null) {
            adMobNativeExitDialog.CloseInterstititial();
        }

    }


    private void loadNativeFullScreenInterstitial() {
        if (activityInstance != null) {
            if (adMobNativeExitDialog == null) {
                // Looked up only when no view is held, so the listener is attached once per
                // reference. The activity's layout must contain this id.
                adMobNativeExitDialog = activityInstance.findViewById(R.id.native_exit_dialog);
                adMobNativeExitDialog.setAdMobNativeFullScreenInterface(new AdMobNativeExitDialog.AdMobNativeFullScreenInterface() {
                    @Override
                    public void onInterstitalShown() {
                    }


                    @Override
                    public void onInterstitialLoaded() {
                        isLoading = false;
                    }

                    @Override
                    public void onInterstitialClosed() {
                        adMobNativeExitDialog.CloseInterstititial();
                        // Cleared so that isShowed and onBackPressed report nothing until the next
                        // load finds the view again.
                        adMobNativeExitDialog = null;
                        Log.e("interstitialTest123", "onInterstitialClosed: ");
                    }

                    @Override
                    public void OnNativeOpened() {
                        // Needs setInterstitialHelperInterface to have been called before the
                        // dialog opens.
                        interstitialHelperInterface.OnNativeOpened();
                    }

                    @Override
                    public void onInterstitialFailedToLoad() {
                        isLoading = false;
                        Log.e("!!!!!", "onInterstitialFailedToLoad: ");
                    }


                });
            }
            isLoading = true;
            adMobNativeExitDialog.LoadNativeAd(activityInstance, BuildConfig.ADMOB_EXIT_NATIVE);
        }

    }


    private boolean CustomNativeInterstitialReadyAnPlayed() {
        if (adMobNativeExitDialog != null && adMobNativeExitDialog.isNativeAdLoaded()) {
            adMobNativeExitDialog.ShowInterstitial();
            return true;
        } else {
            loadNativeFullScreenInterstitial();
            return false;
        }
    }

    /**
     * Returns true only when it consumed the back press by closing a visible dialog, so the caller
     * can skip its own handling.
     */
    public boolean onBackPressed() {
        if(adMobNativeExitDialog!=null&&adMobNativeExitDialog.isVisible()){
            adMobNativeExitDialog.CloseInterstititial();
            return true;
        }
        return false;
    }
    /**
     * Needs a view already set by a load. Each call replaces the LiveData handed to the dialog,
     * starting it at false.
     */
    public LiveData<Boolean> setCloseListener() {
        isClosed = new MutableLiveData<>();
        isClosed.setValue(false);
        adMobNativeExitDialog.isClosed = isClosed;
        return isClosed;
    }

    public boolean isShowed() {
        if(adMobNativeExitDialog!=null) {
            return adMobNativeExitDialog.showed;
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
