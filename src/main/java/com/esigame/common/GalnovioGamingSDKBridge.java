package com.esigame.common;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.milefen.gaming.GalnovioConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Cloud config as maps. The config is the one the app ships (GalnovioConfig); a value that is not
 * a JSON object gives the default.
 */
public class GalnovioGamingSDKBridge {
    private static GalnovioGamingSDKBridge sInstance;

    public static GalnovioGamingSDKBridge getInstance() {
        if (sInstance == null) {
            sInstance = new GalnovioGamingSDKBridge();
        }
        return sInstance;
    }

    public Map getCloudMapConfig(String key, Map defaultValue) {
        try {
            Map value = new Gson().fromJson(GalnovioConfig.getString(key, null), Map.class);
            if (value != null) {
                return value;
            }
        } catch (JsonParseException e) {
            // not a JSON object: the default stands
        }
        return defaultValue;
    }

    public Map getAbTest() {
        return getCloudMapConfig("ab_test", new HashMap<>());
    }
}
