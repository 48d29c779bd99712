/*
 * A full-screen native interstitial built on NativeTopBaseAdSDK: GalnovioNativeInterstitialRender
 * lays out the ad, and its close button runs close(), which removes the ad and reports
 * onNativeAdClosed.
 */
package com.galnovio.topono;

import android.content.Context;
import android.view.ViewGroup;

/*
 * 原生插屏广告的Topon渠道广告对象
 */
public class NativeInterstitialAdSDK extends NativeTopBaseAdSDK {

    private GalnovioNativeInterstitialRender render;

    public NativeInterstitialAdSDK(Context context, String placementId) {
        super(context, placementId);
        render = new GalnovioNativeInterstitialRender(context);
        render.setListener(new GalnovioNativeInterstitialRender.GalnovioNativeInterstitialRenderListener() {
            @Override
            public void onCloseNative() {
                close();
            }
        });
    }

    @Override
    public void showNative(ViewGroup viewGroup, int width, int height, int where) {
        // The size reaches the render before show renders; the view itself fills viewGroup both
        // ways, and where is ignored.
        render.viewWidth = width;
        render.viewHeight = height;
        show(render, render.getClickView(), viewGroup, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
