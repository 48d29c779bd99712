/*
 * Callbacks a native adapter reports to; onNativeAdShown receives the impressed ad's info map.
 */
package com.milefen.adsdk;

import java.util.Map;

public interface GalnovioNativeListener {
    void onNativeAdLoadSuccess();

    void onNativeAdLoadFailure();

    void onNativeAdShown(Map adInfo);

    void onNativeAdShowFailed();

    void onNativeAdClicked();

    void onNativeAdClosed();
}
