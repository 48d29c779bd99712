package com.milefen.adsdk.ovh;

import android.content.Context;

import com.milefen.adsdk.GalnovioAdSDK;

/**
 * Starts the OVH adapter, which GalnovioAdSDK finds by reflection when it is packaged.
 */
public class GalnovioGameAdapter {
    private static GalnovioGameAdapter sInstance;

    public static GalnovioGameAdapter getInstance() {
        if (sInstance == null) {
            sInstance = new GalnovioGameAdapter();
        }
        return sInstance;
    }

    public void initOVH(Context context) {
        GalnovioAdSDK.initAdOvhSDK(context);
    }
}
