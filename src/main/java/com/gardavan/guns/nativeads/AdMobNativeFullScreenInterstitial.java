/*
 * Inflates the native_ad layout into this view and fills its headline and call-to-action from a
 * native ad delivered by AdLoader. Load results, ad opens and close taps all go to the one
 * AdMobNativeFullScreenInterface listener. That listener must be set before a load answers or the
 * close control is tapped. Showing and closing change the visibility and push false or true into a
 * LiveData that callers observe through closeAdListener.
 */
package com.gardavan.guns.nativeads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.gardavan.guns.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

/** A native ad shown over the whole activity until its close control or back closes it. */
public class AdMobNativeFullScreenInterstitial extends FrameLayout {
    private AdMobNativeFullScreenInterface listener;
    private boolean nativeAdLoaded;
    /**
     * Gets false on each show and true on each close; it is null before the first show, because a
     * MutableLiveData starts with no value.
     */
    private final MutableLiveData<Boolean> closed = new MutableLiveData<>();
    /**
     * Protected so that subclasses can restyle it, as AdMobNativeExitDialog does.
     */
    protected final NativeAdView adView;
    private final TextView headline;
    private final Button callToAction;
    protected final Button close;

    public AdMobNativeFullScreenInterstitial(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.native_ad, this);
        adView = findViewById(R.id.ad_view);
        headline = findViewById(R.id.ad_headline);
        callToAction = findViewById(R.id.ad_call_to_action);
        // Registering the button lets the ad view handle taps on it as clicks on the ad.
        adView.setCallToActionView(callToAction);
        close = findViewById(R.id.ad_close);
        // Only notifies the listener; hiding the ad is left to whoever implements
        // onInterstitialClosed.
        close.setOnClickListener(v -> listener.onInterstitialClosed());
    }

    public void setAdMobNativeFullScreenInterface(AdMobNativeFullScreenInterface listener) {
        this.listener = listener;
    }

    /**
     * The load is asynchronous. On success, the views are filled and nativeAdLoaded is set before
     * the listener hears onInterstitialLoaded, so the listener can show the ad at once.
     */
    public void LoadNativeAd(Activity activity, String adUnitId) {
        new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(nativeAd -> {
                    headline.setText(nativeAd.getHeadline());
                    callToAction.setText(nativeAd.getCallToAction());
                    adView.setNativeAd(nativeAd);
                    nativeAdLoaded = true;
                    listener.onInterstitialLoaded();
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // A failure leaves nativeAdLoaded unchanged.
                        listener.onInterstitialFailedToLoad();
                    }

                    @Override
                    public void onAdOpened() {
                        listener.OnNativeOpened();
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public boolean isNativeAdLoaded() {
        return nativeAdLoaded;
    }

    public void ShowInterstitial() {
        setVisibility(VISIBLE);
        // LiveData.setValue must run on the main thread, so ShowInterstitial and
        // CloseInterstititial must be called there.
        closed.setValue(false);
        // The listener is told after the view is visible and the LiveData is updated, so it sees
        // the shown state.
        listener.onInterstitalShown();
    }

    /** Hides the ad and drops it, so the next show needs a new load. */
    public void CloseInterstititial() {
        setVisibility(GONE);
        nativeAdLoaded = false;
        closed.setValue(true);
    }

    /**
     * Only VISIBLE counts; both INVISIBLE and GONE count as hidden.
     */
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Exposed as read-only LiveData so that only this class sets the value.
     */
    public LiveData<Boolean> closeAdListener() {
        return closed;
    }

    public interface AdMobNativeFullScreenInterface {
        void onInterstitalShown();

        void onInterstitialLoaded();

        void onInterstitialClosed();

        void OnNativeOpened();

        void onInterstitialFailedToLoad();
    }
}
