/*
 * Starts the ad stack at app launch and offers reflective helpers around it. init stores the
 * context in sContext, asks GalnovioAdapterManager which network is selected, starts only that
 * network's SDK, and then starts the gaming OVH adapter whatever the network. Each network SDK is
 * reached through Class.forName and a static method. If a network library is left out of the
 * build, the resulting ClassNotFoundException is swallowed quietly, while other failures are
 * printed or logged. getValueFromKey reads manifest meta-data through sContext, so it needs init
 * to have run first; before that the null context throws inside the try and the empty string comes
 * back.
 */
package com.milefen.adsdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.esigame.common.EsigameActivity;
import com.milefen.adsdk.adapter.GalnovioAdapterManager;
import com.milefen.adsdk.ovh.GalnovioGameAdapter;
import com.milefen.gaming.GameSDK;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class GalnovioAdSDK {
    private static final String TAG = "GalnovioSDK";

    /**
     * Set only by init, and read by getValueFromKey and initGamingOvhSDK.
     */
    private static Context sContext;

    /**
     * @param appId   toponAppId
     * @param appkey  toponAppKey
     */
    public static void init(Context context, String appId, String appkey) {
        sContext = context;
        // 初始化广告 SDK
        if (GalnovioAdapterManager.getInstance(context).currentAdType() == GalnovioAdapterManager.GalnovioAdType.OPENUNION) {
            initOpenUnionSDK(context);
        } else if (GalnovioAdapterManager.getInstance(context).currentAdType() == GalnovioAdapterManager.GalnovioAdType.TOPON) {
            initToponSDK(context, appId, appkey);
        } else if (GalnovioAdapterManager.getInstance(context).currentAdType() == GalnovioAdapterManager.GalnovioAdType.META) {
            initMetaSDK(appId);
        }
        initGamingOvhSDK();
    }

    /**
     * topon调试开关，打印广告请求过程数据
     */
    public static void setNetworkLogDebug(boolean isDebug) {
        // Calls a static setNetworkLogDebug(boolean) on the TopOn adapter class. Unlike the init
        // helpers, this method also prints the trace when the class is missing.
        try {
            Class<?> toponClass = Class.forName("com.galnovio.topono.AdapterTopon");
            Method setNetworkLogDebugMethod = toponClass.getMethod("setNetworkLogDebug", boolean.class);
            setNetworkLogDebugMethod.invoke(null, isDebug);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getAppName() {
        return GameSDK.getAppName();
    }

    /**
     * methodStr must name a public method on GalnovioEvents that takes one String. A new instance is
     * built from the no-arg constructor on every call. If the lookup fails, for example for an
     * empty name, no event is sent and the trace is printed.
     */
    static void onEvent(String methodStr, String placementName) {
        try {
            Class<?> eventsClass = Class.forName("com.milefen.gaming.GalnovioEvents");
            Method eventMethod = eventsClass.getMethod(methodStr, String.class);
            Constructor<?> eventsConstructor = eventsClass.getConstructor();
            Object eventsInstance = eventsConstructor.newInstance();
            eventMethod.invoke(eventsInstance, placementName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Topon 广告SDK初始化
     */
    private static void initToponSDK(Context context, String appId, String appKey) {
        try {
            // Calls the static ATSDK.init(Context, String, String) with the caller's id and key,
            // then tags the SDK with the channel from GameSDK. If init throws, setChannel is
            // skipped.
            Class<?> toponSDKClass = Class.forName("com.anythink.core.api.ATSDK");
            Method ATSDKInit = toponSDKClass.getMethod("init", Context.class, String.class, String.class);
            ATSDKInit.invoke(null, context, appId, appKey);
            Method setChannel = toponSDKClass.getMethod("setChannel", String.class);
            setChannel.invoke(null, GameSDK.getChannel());
        } catch (Exception e) {
            // The check is an exact class match, so only a missing library stays silent; every
            // other failure, including a missing method, is printed.
            if (e.getClass() != ClassNotFoundException.class) {
                e.printStackTrace();
            }
        }
    }

    private static void initMetaSDK(String appID) {
        // The Meta adapter takes the current Application rather than the init context, and the
        // appId passed to init is forwarded as the Meta id.
        Application app = EsigameActivity.getCurrentApplication();
        try {
            Class<?> metaAdClass = Class.forName("com.galnovio.metaadapter.AdapterMeta");
            Method metaAdMethod = metaAdClass.getMethod("initSDK", Application.class, String.class);
            metaAdMethod.invoke(null, app, appID);
        } catch (Exception e) {
            if (e.getClass() != ClassNotFoundException.class) {
                e.printStackTrace();
            }
        }
    }

    /**
     * init does not call this. When it is used, the OPPO app id is read from manifest meta-data
     * via getValueFromKey, so sContext must already be set or an empty id is passed.
     */
    public static void initAdOvhSDK(Context context) {
        try {
            Class<?> ovhAdSDKClass = Class.forName("com.galnovio.ovhadapter.AdapterOVH");
            Method ovhAdMethod = ovhAdSDKClass.getMethod("initSDK", Context.class, String.class);
            ovhAdMethod.invoke(null, context, getValueFromKey("GALNOVIO_OPPO_APPID"));
        } catch (Exception e) {
            if (e.getClass() != ClassNotFoundException.class) {
                Log.e(TAG, "initAdOvhSDK: ", e);
            }
        }
    }

    public static void initOpenUnionSDK(Context context) {
        try {
            Class<?> openUnionSDKClass = Class.forName("com.galnovio.openunionadapter.AdapterOpenUnion");
            Method openUnionAdMethod = openUnionSDKClass.getMethod("initSDK", Context.class, String.class);
            // Unlike TopOn and Meta, the app id comes from the adapter manager's ad config rather
            // than from init's arguments.
            openUnionAdMethod.invoke(null, context, GalnovioAdapterManager.getInstance(context).getAdConfig().getAppid());
        } catch (Exception e) {
            if (e.getClass() != ClassNotFoundException.class) {
                Log.e(TAG, "initOpenUnionSDK: ", e);
            }
        }
    }

    private static void initGamingOvhSDK() {
        GalnovioGameAdapter.getInstance().initOVH(sContext);
    }

    public static String getValueFromKey(String keyName) {
        String value = "";
        try {
            ApplicationInfo appInfo = sContext.getPackageManager().getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA);
            // getString with a default returns "" when the key is absent. If the manifest has no
            // meta-data block at all, metaData is null, the exception is caught, and value stays
            // "".
            value = appInfo.metaData.getString(keyName, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
