/*
 * Reads keys through PropertiesUtils and substitutes the caller's default when a key is missing or
 * cannot be read.
 */
package com.milefen.gaming;

import com.esigame.common.PropertiesUtils;

/**
 * Config values from the app's basic_config.properties, with the caller's default.
 */
public class GalnovioConfig {

    public static String getString(String key, String defaultValue) {
        String value = PropertiesUtils.getBasicConfigValueFromAssets(key);
        return value != null ? value : defaultValue;
    }

    public static int getInt(String key, int defaultValue) {
        String value = PropertiesUtils.getBasicConfigValueFromAssets(key);
        try {
            // trim lets " 30 " parse as 30; text such as "abc", or a number outside the int range,
            // returns the default.
            return value != null ? Integer.parseInt(value.trim()) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
