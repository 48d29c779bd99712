/*
 * Drives a native ad used in interstitial or splash slots, built by GalnovioAdapterManager, and
 * tracks its loading with shared flags. nativeIsLoading blocks a second adapter load while one is
 * in flight, cpIsLoading marks a load the caller asked for and is still waiting on, and
 * nativeIsLoaded means a loaded ad is waiting to be shown. The wrapper listener from
 * setNativeListener sets and clears these flags on load, show and failure, so it must be installed
 * before loading. nativeIsReady also acts as a refill trigger: once the caller has loaded once,
 * each check that finds no ready ad starts a background load.
 */
package com.milefen.adsdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.milefen.adsdk.adapter.GalnovioAdapterManager;
import com.milefen.adsdk.adapter.GalnovioNativeAdapter;
import com.milefen.gaming.GalnovioEvents;
import com.milefen.gaming.utils.Logger;

import java.util.Map;

public class GalnovioNativeInterstitialAd {
    static Logger sLogger = new Logger("GalnovioSDK");

    private GalnovioNativeAdapter nativeAdapter;

    /**
     * Set on load success and cleared when an ad is shown or fails to show, so each loaded ad
     * answers one loadNativeAd with immediate success.
     */
    public boolean nativeIsLoaded;
    private ViewGroup mViewGroup;
    public String mPlacementId;
    public boolean cpIsLoading;
    public boolean nativeIsLoading;
    private GalnovioNativeListener mListener;
    private Activity mActivity;
    /**
     * Set by the first loadNativeAd and never cleared here; it enables the refill in
     * nativeIsReady.
     */
    private boolean cpCallLoad;
    private boolean isSplashAd;
    /**
     * These flags choose which impression event is sent. If more than one is set, splash wins,
     * then interstitial, then inner image.
     */
    private boolean isInterstitialAd, isInterstitialInnerImageAd;

    public GalnovioNativeInterstitialAd(Activity activity, String placementId) {
        mActivity = activity;
        mPlacementId = placementId;
        nativeAdapter = createAdapter();
    }

    private GalnovioNativeAdapter createAdapter() {
        return GalnovioAdapterManager.getInstance(mActivity).createNativeInterstitialAdapter(mActivity, mPlacementId);
    }

    /**
     * Refill path: starts an adapter load when no ad is loaded or loading, and when a loaded ad
     * meets a pending caller request, it completes that request.
     */
    public void innerLoadNativeAd() {
        if (nativeIsLoaded) {
            if (cpIsLoading) {
                if (mListener != null) {
                    mListener.onNativeAdLoadSuccess();
                }
                cpIsLoading = false;
            }
        } else {
            if (!nativeIsLoading) {
                nativeAdapter.loadNative();
                nativeIsLoading = true;
            }
        }
    }

    public double getEcpm() {
        Map adInfo = nativeAdapter.getAdInfo();
        if (adInfo != null && adInfo.containsKey("ecpm")) {
            return (double) adInfo.get("ecpm");
        }
        return 0;
    }

    /**
     * Three outcomes. An already loaded ad answers success at once. A second call while the
     * caller's load is pending answers failure and logs. Otherwise the request is marked pending,
     * and an adapter load starts unless one is already running, for example one started by the
     * refill path.
     */
    public void loadNativeAd() {
        cpCallLoad = true;
        if (nativeIsLoaded) {
            if (mListener != null) {
                mListener.onNativeAdLoadSuccess();
            }
            cpIsLoading = false;
        } else {
            if (cpIsLoading) {
                if (mListener != null) {
                    mListener.onNativeAdLoadFailure();
                }
                sLogger.errorLog("native ad is loading");
            } else {
                cpIsLoading = true;
                if (!nativeIsLoading) {
                    nativeAdapter.loadNative();
                    nativeIsLoading = true;
                }
            }
        }
    }

    public boolean nativeIsReady() {
        if (nativeAdapter != null) {
            boolean isReady = nativeAdapter.isReady();
            // A refill starts only after the caller has called loadNativeAd. The returned value is
            // the adapter's state from before that load begins.
            if (!isReady && cpCallLoad) {
                innerLoadNativeAd();
            }
            return isReady;
        }
        return false;
    }

    public void showNativeAd(ViewGroup viewGroup, int autoResizeParam, int closeWidth, int closeHeight) {
        mViewGroup = viewGroup;
        nativeAdapter.showNative(viewGroup, autoResizeParam, closeWidth, closeHeight);
    }

    public void removeNativeAd() {
        if (nativeAdapter != null) {
            nativeAdapter.removeNative();
        }
    }

    public boolean isSplashAd() {
        return isSplashAd;
    }

    public void setSplashAd(boolean splashAd) {
        isSplashAd = splashAd;
    }

    public boolean isInterstitialInnerImageAd() {
        return isInterstitialInnerImageAd;
    }

    public void setInterstitialInnerImageAd(boolean interstitialInnerImageAd) {
        isInterstitialInnerImageAd = interstitialInnerImageAd;
    }

    public boolean isInterstitialAd() {
        return isInterstitialAd;
    }

    public void setInterstitialAd(boolean interstitialAd) {
        isInterstitialAd = interstitialAd;
    }

    public void setNativeListener(final GalnovioNativeListener listener) {
        mListener = listener;
        nativeAdapter.setNativeAdListener(new GalnovioNativeListener() {
            @Override
            public void onNativeAdLoadSuccess() {
                // The caller is told before the flags change, so calls made inside this callback
                // still see the pre-load flags.
                if (listener != null) {
                    listener.onNativeAdLoadSuccess();
                }
                nativeIsLoaded = true;
                nativeIsLoading = false;
                cpIsLoading = false;
            }

            @Override
            public void onNativeAdLoadFailure() {
                if (listener != null) {
                    listener.onNativeAdLoadFailure();
                }
                // Clearing all three flags lets the next loadNativeAd or refill start a fresh
                // adapter load.
                nativeIsLoaded = false;
                nativeIsLoading = false;
                cpIsLoading = false;
            }

            @Override
            public void onNativeAdClicked() {
                if (listener != null) {
                    listener.onNativeAdClicked();
                }
            }

            @Override
            public void onNativeAdShown(Map adInfo) {
                // The shown ad is used up, so the next loadNativeAd waits for a new load instead
                // of reporting success.
                nativeIsLoaded = false;
                // Impression analytics run only when the adapter enables them. The flag keys are
                // put into adInfo before the caller receives it, so the caller also sees is_ii or
                // is_inner_image, and adInfo must be a non-null mutable map.
                if (nativeAdapter.openNativeEvent()) {
                    if (isSplashAd) {
                        adInfo.put("is_ii", true);
                        GalnovioEvents.onSplashAdImpression(adInfo);
                    } else if (isInterstitialAd) {
                        adInfo.put("is_ii", true);
                        GalnovioEvents.onInterstitialAdImpression(mPlacementId, adInfo);
                    } else if (isInterstitialInnerImageAd) {
                        adInfo.put("is_inner_image", true);
                        GalnovioEvents.onInterstitialAdImpression(mPlacementId, adInfo);
                    } else {
                        GalnovioEvents.onInterstitialAdImpression(mPlacementId, adInfo);
                    }
                }
                if (listener != null) {
                    listener.onNativeAdShown(adInfo);
                }
            }

            @Override
            public void onNativeAdClosed() {
                if (listener != null) {
                    listener.onNativeAdClosed();
                }
            }

            @Override
            public void onNativeAdShowFailed() {
                // A failed show also discards the loaded ad, so the next load request goes to the
                // adapter again.
                nativeIsLoaded = false;
                if (listener != null) {
                    listener.onNativeAdShowFailed();
                }
            }
        });
    }
}
