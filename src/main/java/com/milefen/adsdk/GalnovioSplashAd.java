/*
 * Delegates every call to a splash adapter that GalnovioAdapterManager creates for the activity,
 * splash view, placement and listener. The listener goes to the adapter at creation, so there is
 * no separate setter; getEcpm reads the adapter's info map.
 */
package com.milefen.adsdk;

import android.app.Activity;

import com.milefen.adsdk.adapter.GalnovioAdapterManager;
import com.milefen.adsdk.adapter.GalnovioSplashAdapter;
import com.milefen.adsdk.ui.GalnovioSplashView;

import java.util.Map;

/**
 * Wraps the network splash adapter, which shows its ad inside the given splash view.
 */
public class GalnovioSplashAd {
    private GalnovioSplashAdapter mAdapter;

    public GalnovioSplashAd(Activity activity, GalnovioSplashView splashView, String placementId, GalnovioSplashAdListener listener) {
        mAdapter = GalnovioAdapterManager.getInstance(activity).createSplashAdapter(activity, splashView, placementId, listener);
    }

    public boolean splashIsReady() {
        return mAdapter.isReady();
    }

    public void show() {
        mAdapter.show();
    }

    public void destory() {
        mAdapter.destory();
    }

    public void loadSplash() {
        mAdapter.loadSplash();
    }

    public double getEcpm() {
        Map adInfo = mAdapter.getAdInfo();
        if (adInfo != null && adInfo.containsKey("ecpm")) {
            // The stored value must be a Double, because the cast unboxes it; with no map or no
            // "ecpm" key, this returns 0.
            return (double) adInfo.get("ecpm");
        }
        return 0;
    }
}
