/*
 * Adapts the ad SDK's splash ad to GalnovioSplashAdapter. The constructor creates the ATSplashAd
 * with this object as its listener and starts loading at once, and show draws the ad into the
 * activity and container passed in. The SDK's load, error, show, click and dismiss callbacks are
 * forwarded to the GalnovioSplashAdListener, converting errors and ad info on the way.
 */
package com.galnovio.topono;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.milefen.adsdk.GalnovioAdError;
import com.milefen.adsdk.GalnovioSplashAdListener;
import com.milefen.adsdk.adapter.GalnovioSplashAdapter;

import java.util.HashMap;
import java.util.Map;

/*
 *闪屏广告的Topon渠道广告对象
 */
public class SplashToponAdSDK extends GalnovioSplashAdapter implements ATSplashAdListener {

    private ATSplashAd splashAd;
    private Activity mActivity;
    private ViewGroup mViewGroup;

    GalnovioSplashAdListener mListener;


    public SplashToponAdSDK(Activity activity, ViewGroup viewGroup, String placementId, GalnovioSplashAdListener listener) {
        super(activity, viewGroup, placementId, listener);

        mActivity=activity;
        mViewGroup=viewGroup;

        splashAd = new ATSplashAd(activity, placementId, this);
        splashAd.loadAd();

        mListener=listener;


    }


    @Override
    public void loadSplash(){
        // Starts another load on the same ad object, after the one the constructor already issued.
        splashAd.loadAd();
    }

    @Override
    public void onAdLoadTimeout() {

    }

    @Override
    public Map getAdInfo() {
        // Returns a map holding only the top ad's eCPM under "ecpm", or an empty map when the SDK
        // reports no top ad info.
        ATAdStatusInfo atAdStatusInfo = splashAd.checkAdStatus();
        ATAdInfo atTopAdInfo = atAdStatusInfo.getATTopAdInfo();

        Map<String, Object> extraMap = new HashMap<>();
        if (atTopAdInfo != null) {
            extraMap.put("ecpm", atTopAdInfo.getEcpm());
        }
        return extraMap;
    }

    @Override
    public boolean isReady(){
        return splashAd.isAdReady();
    }



    @Override
    public void destory() {
        super.destory();
    }


    @Override
    public void show() {
        super.show();
        splashAd.show(mActivity,mViewGroup);
    }

    @Override
    public void onAdLoaded(boolean b) {
        // The SDK's boolean argument is not passed on.
        mListener.onAdLoaded();
    }

    @Override
    public void onNoAdError(AdError adError) {
        // The SDK error becomes a GalnovioAdError built from its code and its full string form.
        GalnovioAdError error=new GalnovioAdError(adError.getCode(),adError.toString());
        mListener.onNoAdError(error);
    }

    @Override
    public void onAdShow(ATAdInfo entity) {
        mListener.onAdShow(AdapterTopon.convertAtInfoToMap(entity,null));
    }

    @Override
    public void onAdClick(ATAdInfo entity) {
        mListener.onAdClick();
    }

    @Override
    public void onAdDismiss(ATAdInfo entity, IATSplashEyeAd atSplashEyeAd) {
        mListener.onAdDismiss();
    }
}
