/*
 * Base splash adapter whose constructor ignores its arguments, whose isReady is false and
 * getAdInfo null, and whose show and destory only log. GalnovioAdapterManager instantiates
 * subclasses through this exact four-argument constructor.
 */
package com.milefen.adsdk.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.milefen.adsdk.GalnovioSplashAdListener;

import java.util.Map;

public class GalnovioSplashAdapter {
    private final static String TAG = "GalnovioSDK";

    public GalnovioSplashAdapter(Activity activity, ViewGroup viewGroup, String placementId, GalnovioSplashAdListener adListener) {

    }

    public boolean isReady() {
        return false;
    }

    public void show() {
        Log.i(TAG, "show: ");
    }

    public void destory() {
        Log.i(TAG, "destory: ");
    }

    public Map getAdInfo() {
        return null;
    }

    public void loadSplash() {

    }
}
