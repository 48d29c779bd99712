/*
 * Stand-in for the TopOn ad SDK (com.anythink), not the SDK itself: it serves the ads that the
 * JSON file named by the system property anythink.ads lists (default stubs/anythink-ads.json).
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.AdError;

/**
 * A shown interstitial covers the activity with the ad's title, which a tap clicks, and a close
 * control.
 */
public class ATInterstitial extends ATBaseAd {
    private ATInterstitialListener mListener;

    public ATInterstitial(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        mListener = listener;
    }

    public void load() {
        request();
    }

    @Override
    protected void onLoaded() {
        mListener.onInterstitialAdLoaded();
    }

    @Override
    protected void onFailed(AdError error) {
        mListener.onInterstitialAdLoadFail(error);
    }

    public void show(Activity activity) {
        ATAdInfo ad = take();
        if (ad == null) {
            return;
        }
        FrameLayout screen = new FrameLayout(activity);
        screen.setBackgroundColor(Color.WHITE);
        screen.setClickable(true);
        TextView title = new TextView(activity);
        title.setText(ad.title);
        title.setTextColor(Color.BLACK);
        title.setOnClickListener(v -> mListener.onInterstitialAdClicked(ad));
        screen.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("Close");
        close.setTextColor(Color.BLACK);
        close.setOnClickListener(v -> {
            ((ViewGroup) screen.getParent()).removeView(screen);
            mListener.onInterstitialAdClose(ad);
        });
        screen.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        activity.addContentView(screen, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mListener.onInterstitialAdShow(ad);
    }
}
