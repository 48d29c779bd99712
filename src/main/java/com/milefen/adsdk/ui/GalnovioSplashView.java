package com.milefen.adsdk.ui;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * The container a splash adapter shows its ad in; GalnovioNewSplashAd adds it to the game's root.
 */
public class GalnovioSplashView extends FrameLayout {

    public GalnovioSplashView(Activity activity) {
        super(activity);
    }
}
