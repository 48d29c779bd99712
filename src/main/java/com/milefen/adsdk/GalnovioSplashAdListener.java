/*
 * Callbacks a splash adapter reports to; onAdTick passes the milliseconds left in the countdown.
 */
package com.milefen.adsdk;

import java.util.Map;

public interface GalnovioSplashAdListener {
    void onAdLoaded();

    void onAdShow(Map extra);

    void onAdClick();

    void onAdDismiss();

    void onNoAdError(GalnovioAdError error);

    void onAdTick(long millisUntilFinished);
}
