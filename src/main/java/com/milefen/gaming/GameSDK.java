/*
 * Static helpers that reach the app through the Application stored by EsigameActivity, so they
 * work only after an EsigameActivity's onCreate has run. They give the app's label, the "channel"
 * config value, whether a network is connected, and timestamps of the latest interstitial shows.
 */
package com.milefen.gaming;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.esigame.common.EsigameActivity;
import com.esigame.common.PropertiesUtils;

public class GameSDK {
    /**
     * Times in milliseconds since the epoch, 0 until the matching update method first runs.
     */
    private static long sLastInterstitialTime;
    private static long sLastInterstitialImageTime;
    private static long sLastInterstitialInnerImageTime;

    public static String getAppName() {
        Application app = EsigameActivity.getCurrentApplication();
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }

    public static String getChannel() {
        // Null when basic_config.properties has no "channel" key.
        return PropertiesUtils.getBasicConfigValueFromAssets("channel");
    }

    public static boolean netIsConnected() {
        ConnectivityManager manager = (ConnectivityManager) EsigameActivity.getCurrentApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as not
        // connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void updateLastInterstitialInterval() {
        sLastInterstitialTime = System.currentTimeMillis();
    }

    public static void updateLastInterstitialImageInterval() {
        sLastInterstitialImageTime = System.currentTimeMillis();
    }

    public static void updateLastInterstitialInnerImageInterval() {
        sLastInterstitialInnerImageTime = System.currentTimeMillis();
    }
}
