/*
 * Base native adapter for network adapters to override: loading and showing do nothing, isReady is
 * false and getAdInfo is null. It also reads native display settings from the assets config,
 * namely whether native analytics events are on and four optional color strings.
 */
package com.milefen.adsdk.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.esigame.common.PropertiesUtils;
import com.milefen.adsdk.GalnovioNativeListener;

import java.util.Map;

public class GalnovioNativeAdapter {
    private static final String TAG = "GalnovioSDK";

    public Context context;
    public String mPlacementId;
    public ViewGroup mViewGroup;

    public GalnovioNativeAdapter() {

    }

    public GalnovioNativeAdapter(Context context, String pid) {
        this.context = context;
        this.mPlacementId = pid;
    }

    public boolean isReady() {
        return false;
    }

    public void loadNative() {

    }

    public void showNative(ViewGroup viewGroup, int width, int height, int where) {
    }

    public void setNativeAdListener(GalnovioNativeListener listener) {

    }

    public Map getAdInfo() {
        return null;
    }

    public void removeNative() {
    }

    /**
     * On unless native_analytics is set to something other than exactly "true". An absent key
     * gives true, while "TRUE" or "false" give false.
     */
    public boolean openNativeEvent() {
        String openEvent = PropertiesUtils.getBasicConfigValueFromAssets("native_analytics");

        if (openEvent == null) {
            return true;
        }

        if (openEvent.equals("true")) {
            return true;
        }

        return false;
    }

    /**
     * Only the trimmed length is checked (6 or 8 characters), not the characters themselves.
     * Like the other color getters, this returns the value trimmed.
     */
    public String backgroundColor() {
        String colorStr = PropertiesUtils.getBasicConfigValueFromAssets("native_background_color");
        if (colorStr != null) {
            if (colorStr.trim().length() == 8 || colorStr.trim().length() == 6) {
                return colorStr.trim();
            }
        }

        return null;
    }

    /**
     * Follows the same rule as backgroundColor: a trimmed value of 6 or 8 characters is returned
     * trimmed, and anything else, including an absent key, gives null. Example: " ff0000 " returns
     * "ff0000".
     */
    public String btnBackgroundColor() {
        String colorStr = PropertiesUtils.getBasicConfigValueFromAssets("native_btn_background_color");
        if (colorStr != null) {
            if (colorStr.trim().length() == 8 || colorStr.trim().length() == 6) {
                return colorStr.trim();
            }
        }

        return null;
    }

    public String titleColor() {
        String colorStr = PropertiesUtils.getBasicConfigValueFromAssets("native_title_color");
        if (colorStr != null) {
            if (colorStr.trim().length() == 8 || colorStr.trim().length() == 6) {
                return colorStr.trim();
            }
        }

        return null;
    }

    public String descColor() {
        String colorStr = PropertiesUtils.getBasicConfigValueFromAssets("native_desc_color");
        if (colorStr != null) {
            if (colorStr.trim().length() == 8 || colorStr.trim().length() == 6) {
                return colorStr.trim();
            }
        }

        return null;
    }
}
