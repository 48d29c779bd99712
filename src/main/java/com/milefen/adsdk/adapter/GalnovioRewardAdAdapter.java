package com.milefen.adsdk.adapter;

/**
 * Base type of the rewarded-video adapters that GalnovioAdapterManager builds by class name.
 */
public class GalnovioRewardAdAdapter {
}
