/*
 * Callbacks an interstitial adapter reports to: loading, showing with the ad's info map, clicking,
 * closing and video progress, with errors passed as GalnovioAdError.
 */
package com.milefen.adsdk;

import java.util.Map;

public interface GalnovioInterstitialAdListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(GalnovioAdError error);

    void onInterstitialAdClicked();

    void onInterstitialAdShow(Map extra);

    void onInterstitialAdClose();

    void onInterstitialAdVideoStart();

    void onInterstitialAdVideoEnd();

    void onInterstitialAdVideoError(GalnovioAdError error);
}
