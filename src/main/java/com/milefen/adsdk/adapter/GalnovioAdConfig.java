package com.milefen.adsdk.adapter;

import java.util.Map;

/**
 * The "ad_config" map. anythink is the TopOn section, or null when there is none.
 */
public class GalnovioAdConfig {
    public Map anythink;
    private Map mConfig;

    public GalnovioAdConfig(Map config) {
        mConfig = config;
        if (config.get("anythink") instanceof Map) {
            anythink = (Map) config.get("anythink");
        }
    }

    public String getSpl() {
        return (String) mConfig.get("spl");
    }

    public String getAppid() {
        return (String) mConfig.get("appid");
    }
}
