/*
 * Callbacks a banner adapter reports to; onBannerShown receives the impressed ad's info map.
 */
package com.milefen.adsdk;

import java.util.Map;

public interface GalnovioBannerListener {
    void onBannerLoadSuccess();

    void onBannerLoadFailed();

    void onBannerShown(Map adInfo);

    void onBannerClosed();

    void onBannerShownFailed();

    void onBannerHidden();

    void onBannerClicked();
}
