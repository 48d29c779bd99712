package com.milefen.adsdk;

import android.app.Activity;

/**
 * An interstitial shown in a splash slot: its clicks and impressions are reported as splash events.
 */
public class GalnovioInterstitialSplashAd extends GalnovioBaseInterstitialAd {

    public GalnovioInterstitialSplashAd(Activity activity, String placementId) {
        super(activity, placementId);
        setSplashAd();
    }
}
