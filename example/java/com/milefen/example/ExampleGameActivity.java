/*
 * Starts the ad SDK with its network log on, then creates one banner, one interstitial, one native
 * interstitial and one native ad. Each gets a placement id from basic_config.properties through
 * PropertiesUtils. Every listener comes from printing, a reflective proxy that prints each
 * callback. For the interstitial and both native formats, the proxy also shows the ad from inside
 * its load-success callback, so those shows wait on their loads. The banner's show is requested
 * right after its load, and a splash is shown on the main looper two seconds later.
 */
package com.milefen.example;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.esigame.common.EsigameActivity;
import com.esigame.common.PropertiesUtils;
import com.milefen.adsdk.GalnovioAdError;
import com.milefen.adsdk.GalnovioAdSDK;
import com.milefen.adsdk.GalnovioBannerAd;
import com.milefen.adsdk.GalnovioBannerListener;
import com.milefen.adsdk.GalnovioBaseInterstitialAd;
import com.milefen.adsdk.GalnovioInterstitialAdListener;
import com.milefen.adsdk.GalnovioNativeInterstitialAd;
import com.milefen.adsdk.GalnovioNativeListener;
import com.milefen.adsdk.GalnovioNewSplashAd;
import com.milefen.adsdk.adapter.GalnovioAdapterManager;
import com.milefen.adsdk.adapter.GalnovioNativeAdapter;

import java.lang.reflect.Proxy;

/**
 * An example game: it starts the ad SDK and shows each format once it has loaded. Its placement
 * ids are in its assets' basic_config.properties.
 */
public class ExampleGameActivity extends EsigameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: EsigameActivity stores the Application here, and PropertiesUtils opens
        // the assets through it, so any earlier getBasicConfigValueFromAssets call would find no
        // Application on first creation.
        super.onCreate(savedInstanceState);
        // root is the content frame that the banner, native ad and splash go into; decor is the
        // window's top view, given only to the native interstitial.
        ViewGroup root = findViewById(android.R.id.content);
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        DisplayMetrics dm = getResources().getDisplayMetrics();

        GalnovioAdSDK.setNetworkLogDebug(true);
        GalnovioAdSDK.init(this, "example_app", "example_key");

        GalnovioBannerAd banner = new GalnovioBannerAd(this, PropertiesUtils.getBasicConfigValueFromAssets("mPlacementId_banner"));
        banner.setBannerListener(printing(GalnovioBannerListener.class, "banner", null, null));
        banner.loadBanner();
        banner.showBanner(root, 0);

        GalnovioBaseInterstitialAd interstitial = new GalnovioBaseInterstitialAd(this, PropertiesUtils.getBasicConfigValueFromAssets("mPlacementId_interstitial"));
        interstitial.setAdListener(printing(GalnovioInterstitialAdListener.class, "interstitial", "onInterstitialAdLoaded", () -> interstitial.show(this, "level_end")));
        interstitial.load();

        GalnovioNativeInterstitialAd nativeInterstitial = new GalnovioNativeInterstitialAd(this, PropertiesUtils.getBasicConfigValueFromAssets("mPlacementId_native_interstitial"));
        nativeInterstitial.setInterstitialAd(true);
        nativeInterstitial.setNativeListener(printing(GalnovioNativeListener.class, "native interstitial", "onNativeAdLoadSuccess", () -> nativeInterstitial.showNativeAd(decor, dm.widthPixels - 40, dm.heightPixels, 0)));
        nativeInterstitial.loadNativeAd();

        GalnovioNativeAdapter nativeAd = GalnovioAdapterManager.getInstance(this).createNativeAdapter(this, PropertiesUtils.getBasicConfigValueFromAssets("mPlacementId_native"));
        // In the native adapters here, where == 1 means Gravity.TOP, and NativeTopAdSDK ignores
        // the height argument (0 here).
        nativeAd.setNativeAdListener(printing(GalnovioNativeListener.class, "native", "onNativeAdLoadSuccess", () -> nativeAd.showNative(root, dm.widthPixels, 0, 1)));
        nativeAd.loadNative();

        // The splash slot opens once the formats it chooses from have loaded.
        GalnovioNewSplashAd splash = new GalnovioNewSplashAd(this);
        // Posted to the main looper with a 2000 ms delay, so it runs after onCreate returns and
        // after callbacks already due on that looper before then.
        new Handler(Looper.getMainLooper()).postDelayed(() -> splash.showSplash(root), 2000);
    }

    /** A listener that prints each callback, and runs then on the callback named when. */
    private static <T> T printing(Class<T> type, String format, String when, Runnable then) {
        // The proxy implements only the given listener interface, and type.cast checks the result;
        // every interface method, whatever its name, goes to this one handler.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Proxy passes null args for no-argument methods such as onBannerLoadSuccess, which
            // then print an empty detail; otherwise only the first argument is printed, for
            // example onBannerShown's info map.
            Object arg = args == null ? "" : args[0];
            if (arg instanceof GalnovioAdError) {
                // Prints the error as its code and message rather than the object's default
                // toString.
                arg = ((GalnovioAdError) arg).getCode() + " " + ((GalnovioAdError) arg).getMessage();
            }
            System.out.println(format + ": " + method.getName() + " " + arg);
            // For the banner, when and then are both null; equals(null) is false, so then.run() is
            // never reached.
            if (method.getName().equals(when)) {
                then.run();
            }
            // Returning null is enough because every method of the three listener interfaces used
            // here returns void.
            return null;
        }));
    }
}
