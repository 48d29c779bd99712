package com.milefen.gaming;

import android.util.Log;

import java.util.Map;

/**
 * Ad analytics events. No analytics service is part of this project: each event is written to the
 * log with its name, the mediation name, the placement and its ad info.
 */
public class GalnovioEvents {
    private static final String TAG = "GalnovioEvents";

    private static String sMediationName;

    public static void setMediationName(String mediationName) {
        sMediationName = mediationName;
    }

    public static void onBannerAdImpression(Map adInfo) {
        log("banner_impression", null, adInfo);
    }

    public static void onSplashAdImpression(Map adInfo) {
        log("splash_impression", null, adInfo);
    }

    public static void onSplashAdClicked() {
        log("splash_clicked", null, null);
    }

    public static void onInterstitialAdImpression(String placement, Map adInfo) {
        log("interstitial_impression", placement, adInfo);
    }

    public static void onRewardedAdImpression(String placement, Map adInfo) {
        log("rewarded_impression", placement, adInfo);
    }

    public static void onRewardedAdClicked(String placement) {
        log("rewarded_clicked", placement, null);
    }

    private static void log(String event, String placement, Map adInfo) {
        Log.i(TAG, event + " mediation=" + sMediationName + " placement=" + placement + " info=" + adInfo);
    }
}
