/*
 * Base class for full-screen ads. It creates an interstitial adapter through
 * GalnovioAdapterManager, forwards load and show calls to it, and routes the adapter's callbacks
 * to the caller's listener while adding analytics. Which analytics run depends on interType, set
 * by setRewardAd or setSplashAd: reward and splash types call fixed GalnovioEvents methods, while
 * the default type relies on subclasses through adClickedName and onAdImpEvent. Those events use
 * the placement key last passed to show(Activity, String), so set it before the ad is shown.
 */
package com.milefen.adsdk;

import android.app.Activity;
import android.content.Context;

import com.milefen.adsdk.adapter.GalnovioAdapterManager;
import com.milefen.adsdk.adapter.GalnovioInterstitialAdAdapter;
import com.milefen.gaming.GameSDK;
import com.milefen.gaming.GalnovioEvents;

import java.lang.reflect.Constructor;
import java.util.Map;

public class GalnovioBaseInterstitialAd {

    private GalnovioInterstitialAdAdapter mAdapter;
    /**
     * Kept so that load can report an offline failure. It stays null until setAdListener runs, and
     * until then such a failure is dropped.
     */
    private GalnovioInterstitialAdListener mListener;
    public Context mContext;
    public String mPlacementId;
    private boolean isRewardAd;

    private InterType interType = InterType.INTER_TYPE_DEFAULT;
    private String placementKey;

    public enum InterType {
        INTER_TYPE_DEFAULT,
        INTER_TYPE_REWARD,
        INTER_TYPE_SPLASH;
    }

    public GalnovioBaseInterstitialAd(Context context, String placementId) {
        mPlacementId = placementId;
        mContext = context;
        mAdapter = createAdapter();
    }

    private GalnovioInterstitialAdAdapter createAdapter() {
        return GalnovioAdapterManager.getInstance(mContext).createInterstitialAdapter(mContext, mPlacementId);
    }

    private static GalnovioInterstitialAdAdapter tryCreateObj(String className, Context ctx, String placementId) {
        GalnovioInterstitialAdAdapter adapter = null;
        try {
            Class clz = Class.forName(className);
            Constructor ct = clz.getConstructor(Context.class, String.class);
            adapter = (GalnovioInterstitialAdAdapter) ct.newInstance(ctx, placementId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return adapter;
    }

    public void load() {
        // Checks connectivity first, so an offline load fails at once with code -1 without
        // reaching the adapter.
        if (!GameSDK.netIsConnected()) {
            if (mListener != null) {
                GalnovioAdError galnovioAdError = new GalnovioAdError("-1", "network is not reachable");
                mListener.onInterstitialAdLoadFail(galnovioAdError);
            }
            return;
        }
        mAdapter.loadInterstitialAd();
    }

    public boolean isAdReady() {
        return mAdapter.interstitialIsReady();
    }

    public void show(Activity activity) {
        mAdapter.showInterstitialAd(activity);
    }

    public void show(Activity activity, String placementKey) {
        // The stored key is used by the click and impression events of this show and later ones;
        // show(Activity) keeps the previous key, which is null if none was ever set.
        this.placementKey = placementKey;
        mAdapter.showInterstitialAd(activity);
    }

    public void setRewardAd(boolean rewardAd) {
        isRewardAd = rewardAd;
        // true makes the type reward, false the default type. The last of this and setSplashAd()
        // wins.
        interType = rewardAd ? InterType.INTER_TYPE_REWARD : InterType.INTER_TYPE_DEFAULT;
    }

    /**
     * Overrides any earlier setRewardAd. It does not clear isRewardAd, so isRewardAd() may still
     * return true.
     */
    public void setSplashAd() {
        interType = InterType.INTER_TYPE_SPLASH;
    }

    public boolean isRewardAd() {
        return isRewardAd;
    }

    /**
     * Returns 0 when the adapter has no ad info or no ecpm entry; otherwise the entry is cast to
     * double.
     */
    public double getEcpm() {
        Map adInfo = mAdapter.getAdInfo();
        if (adInfo != null && adInfo.containsKey("ecpm")) {
            return (double) adInfo.get("ecpm");
        }
        return 0;
    }

    public void setAdListener(final GalnovioInterstitialAdListener listener) {
        mListener = listener;
        // The given listener is invoked without null checks, so it must not be null.
        mAdapter.setAdListener(new GalnovioInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoaded() {
                listener.onInterstitialAdLoaded();
            }

            @Override
            public void onInterstitialAdLoadFail(GalnovioAdError error) {
                listener.onInterstitialAdLoadFail(error);
            }

            @Override
            public void onInterstitialAdClicked() {
                listener.onInterstitialAdClicked();
                if(interType==InterType.INTER_TYPE_REWARD){
                    GalnovioEvents.onRewardedAdClicked(placementKey);
                }else if(interType==InterType.INTER_TYPE_SPLASH){
                    GalnovioEvents.onSplashAdClicked();
                }else{
                    // For the default type, the method name comes from adClickedName(). The base
                    // returns an empty name, so without an override onEvent finds no method and
                    // sends nothing.
                    GalnovioAdSDK.onEvent(adClickedName(), placementKey);
                }
            }

            @Override
            public void onInterstitialAdShow(Map map) {
                // The caller sees the map before is_iv is added. For reward and splash types the
                // flag is then put into the same map, so that map must be mutable.
                listener.onInterstitialAdShow(map);
                if(interType==InterType.INTER_TYPE_REWARD){
                    map.put("is_iv",true);
                    GalnovioEvents.onRewardedAdImpression(placementKey,map);
                }else if(interType==InterType.INTER_TYPE_SPLASH){
                    map.put("is_iv",true);
                    GalnovioEvents.onSplashAdImpression(map);
                }else{
                    // The default type delegates to this hook. The base hook does nothing, so
                    // plain interstitials send impressions only through a subclass.
                    onAdImpEvent(placementKey,map);
                }
            }

            @Override
            public void onInterstitialAdClose() {
                listener.onInterstitialAdClose();
            }

            @Override
            public void onInterstitialAdVideoStart() {
                listener.onInterstitialAdVideoStart();
            }

            @Override
            public void onInterstitialAdVideoEnd() {
                listener.onInterstitialAdVideoEnd();
            }

            @Override
            public void onInterstitialAdVideoError(GalnovioAdError error) {
                listener.onInterstitialAdVideoError(error);
            }
        });
    }

    /**
     * Hooks for subclasses: adClickedName names the GalnovioEvents method that onEvent calls for
     * clicks, and onAdImpEvent receives the placement key and ad info on impression.
     * adImpressionName is not read in this class.
     */
    protected String adImpressionName() {
        return "";
    }
    protected String adClickedName() {
        return "";
    }
    protected void onAdImpEvent(String methodStr, Map adInfo) {
    }
}
