/*
 * Holds the TopOn native flow that both native adapters share: an ATNative that loads, one
 * ATNativeAdView reused for every show, and the NativeAd now on screen. Subclasses choose a
 * renderer, click views and layout params, then call show. Each show first removes and destroys
 * the previous ad; close() does the same and then reports onNativeAdClosed. Network results and ad
 * events come back through the two TopOn listener interfaces and go to the single
 * GalnovioNativeListener, which must be set before loading or showing.
 */
package com.galnovio.topono;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.milefen.adsdk.GalnovioNativeListener;
import com.milefen.adsdk.adapter.GalnovioNativeAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 原生广告Topon渠道的公共部分: ATNative, 展示中的广告和它的视图
 */
abstract class NativeTopBaseAdSDK extends GalnovioNativeAdapter implements ATNativeNetworkListener, ATNativeEventListener {

    private ATNative atNative;
    private ATNativeAdView adView;
    /**
     * Null whenever nothing is on screen; removeNative sets it back to null.
     */
    private NativeAd nativeAd;

    GalnovioNativeListener mListener;

    NativeTopBaseAdSDK(Context context, String placementId) {
        super(context, placementId);
        atNative = new ATNative(context, placementId, this);
        adView = new ATNativeAdView(context);
    }

    @Override
    public void loadNative() {
        atNative.makeAdRequest();
    }

    @Override
    public boolean isReady() {
        return atNative.checkAdStatus().isReady();
    }

    @Override
    public Map getAdInfo() {
        ATAdInfo atTopAdInfo = atNative.checkAdStatus().getATTopAdInfo();
        return atTopAdInfo == null ? new HashMap<>() : AdapterTopon.convertAtInfoToMap(atTopAdInfo, null);
    }

    @Override
    public void setNativeAdListener(GalnovioNativeListener listener) {
        mListener = listener;
    }

    /**
     * Renders the loaded ad with render into viewGroup. With no loaded ad, the show fails.
     */
    void show(ATNativeAdRenderer<CustomNativeAd> render, List<View> clickViews, ViewGroup viewGroup, ViewGroup.LayoutParams params) {
        // Unlike the banner adapter, there is no reuse of the last ad: without a newly loaded ad,
        // this reports onNativeAdShowFailed and leaves whatever is on screen.
        NativeAd ad = atNative.getNativeAd();
        if (ad == null) {
            mListener.onNativeAdShowFailed();
            return;
        }
        // Clears the old ad first: adView must have no parent before addView, and the replaced
        // NativeAd is destroyed.
        removeNative();
        nativeAd = ad;
        nativeAd.setNativeEventListener(this);
        // Renders into adView before attaching it; prepare then registers click views and
        // impression tracking on the attached view.
        nativeAd.renderAdView(adView, render);
        viewGroup.addView(adView, params);
        nativeAd.prepare(adView, clickViews);
    }

    @Override
    public void removeNative() {
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        if (nativeAd != null) {
            nativeAd.destory();
            // Cleared after destroy, so a second removeNative call does not destroy the same ad
            // twice.
            nativeAd = null;
        }
    }

    void close() {
        removeNative();
        mListener.onNativeAdClosed();
    }

    @Override
    public void onNativeAdLoaded() {
        mListener.onNativeAdLoadSuccess();
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        // The AdError is dropped; the listener gets no detail about the failure.
        mListener.onNativeAdLoadFailure();
    }

    @Override
    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
        mListener.onNativeAdShown(AdapterTopon.convertAtInfoToMap(entity, null));
    }

    @Override
    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
        mListener.onNativeAdClicked();
    }
}
