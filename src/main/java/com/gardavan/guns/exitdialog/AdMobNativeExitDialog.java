/*
 * Restyles the inherited full-screen native ad as an exit prompt, using colours from BuildConfig
 * strings, and adds two outputs. showed is set after each show, and isClosed receives true after
 * each close once someone has assigned it. Both fields are package-visible, so they can be read
 * and set from within this package.
 */
package com.gardavan.guns.exitdialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.gardavan.guns.BuildConfig;
import com.gardavan.guns.R;
import com.gardavan.guns.nativeads.AdMobNativeFullScreenInterstitial;

/** The full-screen native ad as an exit dialog: a title and a close control that leave the app. */
public class AdMobNativeExitDialog extends AdMobNativeFullScreenInterstitial {
    MutableLiveData<Boolean> isClosed;
    boolean showed;

    public AdMobNativeExitDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
        // BuildConfig colour must be a valid colour string such as #RRGGBB.
        setBackgroundColor(Color.parseColor(BuildConfig.NATIVE_EXIT_DIALOG_BACKGROUND_COLOR));
        adView.setBackgroundColor(Color.parseColor(BuildConfig.NATIVE_EXIT_DIALOG_CARD_BACKGROUND_COLOR));
        TextView title = findViewById(R.id.ad_title);
        title.setVisibility(VISIBLE);
        title.setTextColor(Color.parseColor(BuildConfig.NATIVE_EXIT_DIALOG_TITLE_COLOR));
        close.setText(R.string.exit);
        close.setTextColor(Color.parseColor(BuildConfig.NATIVE_EXIT_DIALOG_BUTTON_TEXT_COLOR));
        close.setBackgroundColor(Color.parseColor(BuildConfig.NATIVE_EXIT_DIALOG_BUTTON_COLOR));
    }

    @Override
    public void ShowInterstitial() {
        super.ShowInterstitial();
        showed = true;
    }

    @Override
    public void CloseInterstititial() {
        super.CloseInterstititial();
        // isClosed is never created in this class, so a close that happens before it is assigned
        // skips this update.
        if (isClosed != null) isClosed.setValue(true);
    }
}
