/*
 * Sets up to three full-screen ad sources from configuration (a native interstitial, an
 * interstitial and a splash view) and preloads them. Each showSplash call then shows the ready
 * source with the highest eCPM among the kinds the remote control allows. The listeners registered
 * here call loadSplash after a source is shown, fails to show, closes or is dismissed, so sources
 * are refilled for the next call. mRootViewGroup is set only by showSplash, and the splash dismiss
 * handler removes the view from it, so showSplash must run before a splash can be dismissed.
 */
package com.milefen.adsdk;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.esigame.common.PropertiesUtils;
import com.google.gson.Gson;
import com.milefen.adsdk.adapter.GalnovioAdapterManager;
import com.milefen.adsdk.ui.GalnovioSplashView;
import com.milefen.gaming.GameSDK;
import com.milefen.gaming.GalnovioConfig;
import com.milefen.gaming.GalnovioEvents;
import com.milefen.gaming.utils.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class GalnovioNewSplashAd {
    private static Logger sLogger = new Logger("GalnovioSDK");

    Activity mActivity;
    /**
     * Each of the three sources stays null when its placement id is not configured, and every
     * later use checks for null first.
     */
    private GalnovioSplashAd splashAd;
    private GalnovioNativeInterstitialAd nativeInterstitialAd;
    private GalnovioInterstitialSplashAd interstitialSplashAd;
    /**
     * Root container passed to the latest showSplash call; the splash view is added to it there
     * and removed from it on dismiss.
     */
    ViewGroup mRootViewGroup;
    GalnovioSplashView mSplashView;

    public GalnovioNewSplashAd(Activity activity) {
        mActivity = activity;

        String mPlacementId_native_splash = PropertiesUtils.getBasicConfigValueFromAssets("mPlacementId_native_splash");
        // The regex matches an empty string or one made only of 'x' characters, so such a value
        // leaves this source null.
        if (mPlacementId_native_splash != null && !mPlacementId_native_splash.matches("x{0,}")) {
            nativeInterstitialAd = new GalnovioNativeInterstitialAd(activity, mPlacementId_native_splash);
            nativeInterstitialAd.setSplashAd(true);
            nativeInterstitialAd.loadNativeAd();
            nativeInterstitialAd.setNativeListener(new GalnovioNativeListener() {
                @Override
                public void onNativeAdLoadSuccess() {

                }

                @Override
                public void onNativeAdLoadFailure() {

                }

                @Override
                public void onNativeAdShown(Map extra) {
                    // Requests a new load for each source that is not ready at this point; sources
                    // that are already ready are left alone.
                    loadSplash();
                }

                @Override
                public void onNativeAdShowFailed() {
                    loadSplash();
                }

                @Override
                public void onNativeAdClicked() {

                }

                @Override
                public void onNativeAdClosed() {
                    // Closing only updates the two interval markers kept by GameSDK; the reload
                    // was already requested when the ad was shown or failed to show.
                    GameSDK.updateLastInterstitialImageInterval();
                    GameSDK.updateLastInterstitialInnerImageInterval();
                }
            });
        }

        String mPlacementId_interstitial_splash = PropertiesUtils.getBasicConfigValueFromAssets("mPlacementId_interstitial_splash");

        if (mPlacementId_interstitial_splash != null && !mPlacementId_interstitial_splash.matches("x{0,}")) {
            interstitialSplashAd = new GalnovioInterstitialSplashAd(mActivity, mPlacementId_interstitial_splash);
            interstitialSplashAd.load();
            interstitialSplashAd.setAdListener(new GalnovioInterstitialAdListener() {
                @Override
                public void onInterstitialAdLoaded() {

                }

                @Override
                public void onInterstitialAdShow(Map extra) {

                }

                @Override
                public void onInterstitialAdClose() {
                    // Unlike the native source, this one requests a reload only on close, not on
                    // show.
                    loadSplash();
                    GameSDK.updateLastInterstitialInterval();
                }

                @Override
                public void onInterstitialAdLoadFail(GalnovioAdError adError) {

                }

                @Override
                public void onInterstitialAdVideoStart() {

                }

                @Override
                public void onInterstitialAdVideoEnd() {

                }

                @Override
                public void onInterstitialAdVideoError(GalnovioAdError adError) {

                }

                @Override
                public void onInterstitialAdClicked() {

                }
            });
        }

        // The splash id comes from the adapter manager's remote ad config, not from assets, and
        // the source is skipped when the id is empty or equal to "xxx".
        String mPlacementId_splash = GalnovioAdapterManager.getInstance(mActivity).getAdConfig().getSpl();
        if (mPlacementId_splash != null && mPlacementId_splash.length() > 0 && !mPlacementId_splash.equals("xxx")) {
            mSplashView = new GalnovioSplashView(mActivity);
            splashAd = new GalnovioSplashAd(mActivity, mSplashView, mPlacementId_splash, new GalnovioSplashAdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdShow(Map extra) {
                    GalnovioEvents.onSplashAdImpression(extra);
                }

                @Override
                public void onAdClick() {
                    GalnovioEvents.onSplashAdClicked();
                }

                @Override
                public void onAdDismiss() {
                    // The current ad is destroyed and its view detached before loadSplash asks for
                    // a new one; the parent check skips removal when the view was never added.
                    splashAd.destory();
                    if (mSplashView != null && mSplashView.getParent() != null) {
                        mRootViewGroup.removeView(mSplashView);
                    }

                    loadSplash();
                }

                @Override
                public void onNoAdError(GalnovioAdError error) {
                }

                @Override
                public void onAdTick(long millisUntilFinished) {
                }
            });
        }
    }

    public void showSplash(ViewGroup rootViewGroup) {
        mRootViewGroup = rootViewGroup;

        //s - splash; n - native; i - interstitial
        String splashControlStr = GalnovioConfig.getString("yl_inner_splash_control", "{\"kind\":\"isn\",\"i_pro\":20}");
        Map splashControl;
        try {
            // Gson parses JSON numbers in an untyped Map as Double, so i_pro is read back as a
            // Double; the fallback map stores 20.0 to keep that type.
            splashControl = new Gson().fromJson(splashControlStr, Map.class);
        } catch (Exception e) {
            sLogger.errorLog("splashControl error: " + e.toString());
            splashControl = new HashMap<>();
            splashControl.put("kind", "isn");
            splashControl.put("i_pro", 20.0);
        }
        String kind = "isn";
        if (splashControl != null && splashControl.containsKey("kind")) {
            kind = (String) splashControl.get("kind");
        }
        int iPro = 20;
        if (splashControl != null && splashControl.containsKey("i_pro")) {
            Double iProDouble = (Double) splashControl.get("i_pro");
            iPro = iProDouble.intValue();
        }
        // nextInt() % 100 lies in -99..99, and abs maps it to 0..99. With iPro 20, only values 0
        // to 19 pass, about one call in five; iPro 0 never allows the interstitial and 100 always
        // does.
        int random = Math.abs(new Random().nextInt() % 100);
        boolean showInterstitial = random < iPro;

        // businessIndex is -1 for none, 0 for splash, 1 for native and 2 for interstitial. secpm
        // holds the best eCPM so far and starts at -1, so a later source with a non-negative eCPM
        // can beat an empty slot.
        int businessIndex = -1;
        double secpm = -1;

        if (splashAd != null && splashAd.splashIsReady() && kind.contains("s")) {
            businessIndex = 0;
            secpm = splashAd.getEcpm();
            sLogger.infoLog("secpm:" + secpm);
        }

        if (nativeInterstitialAd != null && nativeInterstitialAd.nativeIsReady() && kind.contains("n")) {
            double niecpm = nativeInterstitialAd.getEcpm();
            // The comparison is strict, so on equal eCPM the splash keeps the slot. Example:
            // splash 1.5 and native 2.0 give index 1, with secpm 2.0.
            if (secpm < niecpm) {
                businessIndex = 1;
                secpm = niecpm;
            }
            sLogger.infoLog("niecpm: " + niecpm);
        }

        // Checked last, so secpm needs no update. Example: against secpm 2.0, an interstitial at
        // 1.8 loses and one at 2.5 wins; when the random gate fails, it is skipped whatever its
        // eCPM.
        if (interstitialSplashAd != null && interstitialSplashAd.isAdReady() && kind.contains("i") && showInterstitial) {
            double iecpm = interstitialSplashAd.getEcpm();
            if (secpm < iecpm) {
                businessIndex = 2;
            }
            sLogger.infoLog("iecpm: " + iecpm);
        }

        if (businessIndex == 0) {
            splashAd.show();
            rootViewGroup.addView(mSplashView);
        } else if (businessIndex == 1) {
            // The native ad goes into the window's decor view rather than the given root, sized to
            // the screen width minus 40 px and the full screen height.
            ViewGroup container = (ViewGroup) mActivity.getWindow().getDecorView();

            DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;

            int padding = 40;
            nativeInterstitialAd.showNativeAd(container, width - padding, height, 0);
        } else if (businessIndex == 2) {
            interstitialSplashAd.show(mActivity);
        } else {
            sLogger.infoLog("no suitable splash, can not show");
            // Even when nothing is shown, loads are requested so that a later call may find a
            // ready source.
            loadSplash();
        }
    }

    /**
     * Requests a load only for sources that exist and are not ready, so ads already loaded are
     * kept for the next showSplash.
     */
    private void loadSplash() {
        if (splashAd != null && !splashAd.splashIsReady()) {
            splashAd.loadSplash();
        }
        if (nativeInterstitialAd != null && !nativeInterstitialAd.nativeIsReady()) {
            nativeInterstitialAd.loadNativeAd();
        }
        if (interstitialSplashAd != null && !interstitialSplashAd.isAdReady()) {
            interstitialSplashAd.load();
        }
    }
}
