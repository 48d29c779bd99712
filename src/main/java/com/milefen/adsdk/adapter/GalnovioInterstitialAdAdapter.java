package com.milefen.adsdk.adapter;

import android.app.Activity;
import android.content.Context;

import com.milefen.adsdk.GalnovioInterstitialAdListener;

import java.util.Map;

/**
 * Base interstitial adapter with no-op defaults. Network adapters subclass it and are created
 * through the (Context, String) constructor. A base instance never reports ready.
 */
public class GalnovioInterstitialAdAdapter {
    public Context context;
    public String mPlacementId;

    public GalnovioInterstitialAdAdapter() {
    }

    public GalnovioInterstitialAdAdapter(Context context, String pid) {
        this.context = context;
        this.mPlacementId = pid;
    }

    public void loadInterstitialAd() {
    }

    public boolean interstitialIsReady() {
        return false;
    }

    public void showInterstitialAd(Activity activity) {
    }

    public Map getAdInfo() {
        return null;
    }

    public void setAdListener(GalnovioInterstitialAdListener listener) {
    }
}
