/*
 * Stand-in for the TopOn ad SDK (com.anythink), not the SDK itself: it serves the ads that the
 * JSON file named by the system property anythink.ads lists (default stubs/anythink-ads.json).
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.AdError;

/**
 * A shown splash is a view with the ad's title; a tap on it is a click, and it dismisses itself
 * after SHOW_MILLIS.
 */
public class ATSplashAd extends ATBaseAd {
    public static final long SHOW_MILLIS = 3000;

    private final ATSplashAdListener mListener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        super(context, placementId);
        mListener = listener;
    }

    public void loadAd() {
        request();
    }

    @Override
    protected void onLoaded() {
        mListener.onAdLoaded(false);
    }

    @Override
    protected void onFailed(AdError error) {
        mListener.onNoAdError(error);
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo ad = take();
        if (ad == null) {
            return;
        }
        TextView view = new TextView(activity);
        view.setText(ad.title);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        view.setTextColor(Color.BLACK);
        view.setOnClickListener(v -> mListener.onAdClick(ad));
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mListener.onAdShow(ad);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            container.removeView(view);
            mListener.onAdDismiss(ad, null);
        }, SHOW_MILLIS);
    }
}
