/*
 * Lazily creates one shared manager that reads the ad config from the A/B test map, or from cloud
 * config when that entry is absent. It picks the ad network family once and reports it to
 * GalnovioEvents. Its create methods build adapters by class name through reflection, so a
 * network's adapter classes only need to be on the classpath. For TOPON and OPENUNION, reward,
 * interstitial and splash creation try the preferred network first and then the other. Any failure
 * yields null, which callers must handle.
 */
package com.milefen.adsdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.esigame.common.PropertiesUtils;
import com.esigame.common.GalnovioGamingSDKBridge;
import com.milefen.adsdk.GalnovioSplashAdListener;
import com.milefen.gaming.GalnovioEvents;
import com.milefen.gaming.utils.Logger;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class GalnovioAdapterManager {
    private static Logger sLogger = new Logger("GalnovioSDK");
    private static GalnovioAdapterManager sManager;
    /**
     * Fixed in the constructor; because the manager is a single static instance, the network
     * choice stays the same for the life of the process.
     */
    private final GalnovioAdType adType;
    private GalnovioAdConfig adConfig;

    public enum GalnovioAdType{
        TOPON,
        OPENUNION,
        META,
    }

    private GalnovioAdapterManager(Context context) {
        Map abTestConfig = GalnovioGamingSDKBridge.getInstance().getAbTest();
        Map adConfigMap = null;
        // The A/B test entry is used only when it is a Map; any other type falls through to the
        // cloud config, whose default is an empty map.
        if (abTestConfig.containsKey("ad_config") && abTestConfig.get("ad_config") instanceof Map) {
            adConfigMap = (Map) abTestConfig.get("ad_config");
        }
        if (adConfigMap == null) {
            adConfigMap = GalnovioGamingSDKBridge.getInstance().getCloudMapConfig("ad_config", new HashMap<>());
        }

        adConfig = new GalnovioAdConfig(adConfigMap);

        // If mDefaultAdBusiness is "meta", the type is META. Otherwise, whether the asset value is
        // absent or any other string, a non-null anythink section gives TOPON and a null one gives
        // OPENUNION.
        String defaultBusiness = PropertiesUtils.getBasicConfigValueFromAssets("mDefaultAdBusiness");
        if (defaultBusiness != null) {
            if (defaultBusiness.equals("meta")) {
                adType = GalnovioAdType.META;
            } else {
                if (adConfig.anythink == null) {
                    adType = GalnovioAdType.OPENUNION;
                } else {
                    adType = GalnovioAdType.TOPON;
                }
            }
        } else {
            if (adConfig.anythink == null) {
                adType = GalnovioAdType.OPENUNION;
            } else {
                adType = GalnovioAdType.TOPON;
            }
        }

        // Reported names: TOPON becomes "topon", OPENUNION becomes "msdk", and META keeps the
        // initial "meta".
        String mediationName = "meta";
        if (adType == GalnovioAdType.TOPON) {
            mediationName = "topon";
        } else if (adType != GalnovioAdType.META) {
            mediationName = "msdk";
        }
        GalnovioEvents.setMediationName(mediationName);
    }

    /**
     * Only the first call builds the instance; the context passed on later calls is ignored.
     */
    public static GalnovioAdapterManager getInstance(Context context) {
        if (sManager == null) {
            sManager = new GalnovioAdapterManager(context);
        }

        return sManager;
    }

    public GalnovioAdType currentAdType() {
        return adType;
    }

    public GalnovioAdConfig getAdConfig() {
        return adConfig;
    }

    /**
     * Example: under TOPON, if RewardToponAdSDK cannot be loaded or built, RewardOpenUnionSDK is
     * tried next. META has no second choice, so it can return null.
     */
    public GalnovioRewardAdAdapter createRewardAdapter(Context context, String pid) {
        GalnovioRewardAdAdapter obj = null;

        if (currentAdType() == GalnovioAdType.TOPON) {
            obj = tryCreateRewardObj("com.galnovio.topono.RewardToponAdSDK", context, pid);
            if (obj == null) {
                obj = tryCreateRewardObj("com.galnovio.openunionadapter.RewardOpenUnionSDK", context, pid);
            }
        } else if (currentAdType() == GalnovioAdType.OPENUNION) {
            obj = tryCreateRewardObj("com.galnovio.openunionadapter.RewardOpenUnionSDK", context, pid);
            if (obj == null) {
                obj = tryCreateRewardObj("com.galnovio.topono.RewardToponAdSDK", context, pid);
            }
        } else {
            obj = tryCreateRewardObj("com.galnovio.metaadapter.RewardMetaSDK", context, pid);
        }
        return obj;
    }

    /**
     * Any failure is logged and turns into null. This covers a class absent from the build
     * (ClassNotFoundException), no public (Context, String) constructor, a constructor that throws
     * (wrapped in InvocationTargetException), or a class that does not extend the reward adapter
     * (ClassCastException).
     */
    private GalnovioRewardAdAdapter tryCreateRewardObj(String adapterClass, Context context, String pid) {
        GalnovioRewardAdAdapter realRewardAd;
        Class<?> rewardClazz = null;
        try {
            rewardClazz = Class.forName(adapterClass);
            Constructor<?> rewardAdConstructor = rewardClazz.getConstructor(Context.class, String.class);
            realRewardAd = (GalnovioRewardAdAdapter) rewardAdConstructor.newInstance(context, pid);
        } catch (Exception e) {
            Log.i("GalnovioSDK::", "tryCreateRewardObj: "+e);
            e.printStackTrace();
            realRewardAd = null;
        }
        return realRewardAd;
    }

    /**
     * Uses the same preference and fallback order as createRewardAdapter, applied to the
     * interstitial adapter classes.
     */
    public GalnovioInterstitialAdAdapter createInterstitialAdapter(Context context, String pid) {
        GalnovioInterstitialAdAdapter obj = null;

        if (currentAdType() == GalnovioAdType.TOPON) {
            obj = tryCreateInterObj("com.galnovio.topono.InterstitialTopAdSDK", context, pid);
            if (obj == null) {
                obj = tryCreateInterObj("com.galnovio.openunionadapter.InterstitialOpenUnionSDK", context, pid);
            }
        } else if (currentAdType() == GalnovioAdType.OPENUNION) {
            obj = tryCreateInterObj("com.galnovio.openunionadapter.InterstitialOpenUnionSDK", context, pid);
            if (obj == null) {
                obj = tryCreateInterObj("com.galnovio.topono.InterstitialTopAdSDK", context, pid);
            }
        } else {
            obj = tryCreateInterObj("com.galnovio.metaadapter.InterstitialMetaSDK", context, pid);
        }
        return obj;
    }

    private GalnovioInterstitialAdAdapter tryCreateInterObj(String adapterClass, Context context, String pid) {
        GalnovioInterstitialAdAdapter obj;
        try {
            Class<?> interClazz = Class.forName(adapterClass);
            Constructor<?> interAdConstructor = interClazz.getConstructor(Context.class, String.class);
            obj = (GalnovioInterstitialAdAdapter) interAdConstructor.newInstance(context, pid);
        } catch (Exception e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * Only TOPON and OPENUNION have splash adapter classes here; for META this returns null
     * without trying any class.
     */
    public GalnovioSplashAdapter createSplashAdapter(Activity activity, ViewGroup parent, String pid, GalnovioSplashAdListener listener) {
        GalnovioSplashAdapter obj = null;

        if (currentAdType() == GalnovioAdType.TOPON) {
            obj = tryCreateSplashObj("com.galnovio.topono.SplashToponAdSDK", activity, parent, pid, listener);
            if (obj == null) {
                obj = tryCreateSplashObj("com.galnovio.openunionadapter.SplashOpenUnionSDK", activity, parent, pid, listener);
            }
        } else if (currentAdType() == GalnovioAdType.OPENUNION) {
            obj = tryCreateSplashObj("com.galnovio.openunionadapter.SplashOpenUnionSDK", activity, parent, pid, listener);
            if (obj == null) {
                obj = tryCreateSplashObj("com.galnovio.topono.SplashToponAdSDK", activity, parent, pid, listener);
            }
        }

        return obj;
    }

    private GalnovioSplashAdapter tryCreateSplashObj(String adapterClass, Activity activity, ViewGroup parent, String pid, GalnovioSplashAdListener listener) {
        GalnovioSplashAdapter obj;
        try {
            Class<?> adClazz = Class.forName(adapterClass);
            // getConstructor matches exact parameter types, so splash adapters must declare
            // exactly (Activity, ViewGroup, String, GalnovioSplashAdListener).
            Constructor<?> adConstructor = adClazz.getConstructor(Activity.class, ViewGroup.class, String.class, GalnovioSplashAdListener.class);
            obj = (GalnovioSplashAdapter) adConstructor.newInstance(activity, parent, pid, listener);
        } catch (Exception e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * Banners are built only for TOPON and META; OPENUNION returns null. The TOPON result is
     * tagged with bannerType 1, which is not set here on the META path.
     */
    public GalnovioBannerAdapter createBannerAdapter(Activity activity, String pid) {
        GalnovioBannerAdapter obj = null;

        if (currentAdType() == GalnovioAdType.TOPON) {
            obj = tryCreateBannerObj("com.galnovio.topono.BannerTopAdSDK", activity, pid);
            if (obj != null) {
                obj.bannerType = 1;
            }
        } else if (currentAdType() == GalnovioAdType.META) {
            obj = tryCreateBannerObj("com.galnovio.metaadapter.BannerMetaSDK", activity, pid);
        }

        return obj;
    }

    private GalnovioBannerAdapter tryCreateBannerObj(String adapterClass, Activity activity, String pid) {
        GalnovioBannerAdapter obj;
        try {
            Class<?> adClazz = Class.forName(adapterClass);
            // An Activity is passed where Context is declared, which fits because Activity is a
            // Context subclass. The adapter must declare exactly the (Context, String)
            // constructor.
            Constructor<?> adConstructor = adClazz.getConstructor(Context.class, String.class);
            obj = (GalnovioBannerAdapter) adConstructor.newInstance(activity, pid);
        } catch (Exception e) {
            sLogger.infoLog(e.toString());
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * Native ads are created only for TOPON; other types return null without trying any class.
     */
    public GalnovioNativeAdapter createNativeAdapter(Activity activity, String pid) {
        GalnovioNativeAdapter obj = null;

        if (currentAdType() == GalnovioAdType.TOPON) {
            obj = tryCreateNativeObj("com.galnovio.topono.NativeTopAdSDK", activity, pid);
        }

        return obj;
    }

    private GalnovioNativeAdapter tryCreateNativeObj(String adapterClass, Activity activity, String pid) {
        GalnovioNativeAdapter obj;
        try {
            Class<?> adClazz = Class.forName(adapterClass);
            Constructor<?> adConstructor = adClazz.getConstructor(Context.class, String.class);
            obj = (GalnovioNativeAdapter) adConstructor.newInstance(activity, pid);
        } catch (Exception e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * Uses tryCreateNativeObj, with the native interstitial class for TOPON or the image class for
     * META; OPENUNION gets null.
     */
    public GalnovioNativeAdapter createNativeInterstitialAdapter(Activity activity, String pid) {
        GalnovioNativeAdapter obj = null;

        if (currentAdType() == GalnovioAdType.TOPON) {
            obj = tryCreateNativeObj("com.galnovio.topono.NativeInterstitialAdSDK", activity, pid);
        } else if (currentAdType() == GalnovioAdType.META) {
            obj = tryCreateNativeObj("com.galnovio.metaadapter.ImageMetaSDK", activity, pid);
        }

        return obj;
    }

    /**
     * Builds the adapter the same way as tryCreateNativeObj, with the same null result on any
     * failure.
     */
    private GalnovioNativeAdapter tryCreateNativeInterstitialObj(String adapterClass, Activity activity, String pid) {
        GalnovioNativeAdapter obj;
        try {
            Class<?> adClazz = Class.forName(adapterClass);
            Constructor<?> adConstructor = adClazz.getConstructor(Context.class, String.class);
            obj = (GalnovioNativeAdapter) adConstructor.newInstance(activity, pid);
        } catch (Exception e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }
}
