/*
 * Stand-in for the TopOn ad SDK (com.anythink), not the SDK itself: it serves the ads that the
 * JSON file named by the system property anythink.ads lists (default stubs/anythink-ads.json).
 */
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    private static final String TAG = "ATSDK";

    private static String sAppId;
    private static String sAppKey;
    private static String sChannel;
    private static boolean sDebug;

    public static void init(Context context, String appId, String appKey) {
        sAppId = appId;
        sAppKey = appKey;
    }

    public static void setChannel(String channel) {
        sChannel = channel;
    }

    public static void setNetworkLogDebug(boolean debug) {
        sDebug = debug;
    }

    static void logRequest(String placementId) {
        if (sDebug) {
            Log.d(TAG, "request placement=" + placementId + " appId=" + sAppId + " appKey=" + sAppKey + " channel=" + sChannel);
        }
    }
}
