/*
 * Adapts a TopOn ATInterstitial to the GalnovioInterstitialAdAdapter contract. Load, ready and
 * show go straight to the ATInterstitial. Its ATInterstitialListener callbacks, received here, are
 * forwarded to the single GalnovioInterstitialAdListener set through setAdListener. Errors become
 * GalnovioAdError, show events carry the ad's info as a map, and the listener's video callbacks
 * are not called from this class.
 */
package com.galnovio.topono;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.milefen.adsdk.GalnovioAdError;
import com.milefen.adsdk.GalnovioInterstitialAdListener;
import com.milefen.adsdk.adapter.GalnovioInterstitialAdAdapter;

import java.util.HashMap;
import java.util.Map;

/*
 * 插屏广告的Topon渠道广告对象
 */
public class InterstitialTopAdSDK extends GalnovioInterstitialAdAdapter implements ATInterstitialListener {

    private ATInterstitial interstitialAd;

    GalnovioInterstitialAdListener mListener;

    public InterstitialTopAdSDK(Context context, String placementId) {
        super(context, placementId);
        interstitialAd = new ATInterstitial(context, placementId);
        // The network listener is set at construction, so load results always reach this object;
        // mListener must still be set before the first load completes.
        interstitialAd.setAdListener(this);
    }

    @Override
    public void loadInterstitialAd() {
        interstitialAd.load();
    }

    @Override
    public boolean interstitialIsReady() {
        return interstitialAd.isAdReady();
    }

    @Override
    public void showInterstitialAd(Activity activity) {
        interstitialAd.show(activity);
    }

    @Override
    public Map getAdInfo() {
        ATAdInfo atTopAdInfo = interstitialAd.checkAdStatus().getATTopAdInfo();
        // Returns an empty map, not null, when no ad is ready, so callers can read keys without a
        // null check.
        return atTopAdInfo == null ? new HashMap<>() : AdapterTopon.convertAtInfoToMap(atTopAdInfo, null);
    }

    @Override
    public void setAdListener(GalnovioInterstitialAdListener listener) {
        mListener = listener;
    }

    @Override
    public void onInterstitialAdLoaded() {
        mListener.onInterstitialAdLoaded();
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        // Keeps the network's code and uses the AdError's whole toString as the message.
        mListener.onInterstitialAdLoadFail(new GalnovioAdError(adError.getCode(), adError.toString()));
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo entity) {
        mListener.onInterstitialAdClicked();
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo entity) {
        mListener.onInterstitialAdShow(AdapterTopon.convertAtInfoToMap(entity, null));
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo entity) {
        mListener.onInterstitialAdClose();
    }
}
