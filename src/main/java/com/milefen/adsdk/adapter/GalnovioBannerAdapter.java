/*
 * Base banner adapter whose methods do nothing and whose isReady reports false. Network adapters
 * built through reflection by GalnovioAdapterManager override them and must keep a public
 * (Context, String) constructor.
 */
package com.milefen.adsdk.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.milefen.adsdk.GalnovioBannerListener;

public class GalnovioBannerAdapter {
    private static final String TAG = "GalnovioSDK";

    /**
     * Set to 1 by the manager for TOPON banners; otherwise it is not assigned in this class.
     */
    public int bannerType;
    public Context context;
    public String mPlacementId;
    public ViewGroup mViewGroup;

    public GalnovioBannerAdapter() {
    }

    public GalnovioBannerAdapter(Context context, String pid) {
        this.context = context;
        this.mPlacementId = pid;
    }

    public void loadBanner() {
    }

    public void showBanner(ViewGroup parent, int where) {
    }

    public void hiddenBanner() {
    }

    public boolean isReady() {
        return false;
    }

    public void setBannerListener(GalnovioBannerListener listener) {
    }
}
