/*
 * Serves banners from a TopOn native placement: the ATNative loads, GalnovioNativeBannerRender
 * lays the ad into a single reused ATNativeAdView, and events go to the one
 * GalnovioBannerListener. loadBanner only sends the request. Load results come back through this
 * object as ATNativeNetworkListener, and impressions and clicks come through ATNativeEventListener
 * once showBanner attaches it to the ad. setBannerListener must come before loading or showing,
 * because every callback and the render's close button call mListener directly.
 */
package com.galnovio.topono;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.milefen.adsdk.GalnovioBannerListener;
import com.milefen.adsdk.adapter.GalnovioBannerAdapter;

/*
 * Banner广告的Topon渠道广告对象, 用原生广告渲染
 */
public class BannerTopAdSDK extends GalnovioBannerAdapter implements ATNativeNetworkListener, ATNativeEventListener {

    // Banner高度(dp)
    private static final int BANNER_HEIGHT_DP = 60;

    private ATNative atNative;
    private ATNativeAdView adView;
    private NativeAd nativeAd;
    private GalnovioNativeBannerRender render;

    GalnovioBannerListener mListener;

    public BannerTopAdSDK(Context context, String placementId) {
        super(context, placementId);
        atNative = new ATNative(context, placementId, this);
        adView = new ATNativeAdView(context);
        render = new GalnovioNativeBannerRender(context);
        // Converts 60 dp to pixels and drops the fraction: density 2.0 gives 120 px, density 1.5
        // gives 90.
        render.viewHeight = (int) (BANNER_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        render.setListener(new GalnovioNativeBannerRender.GalnovioNativeBannerRenderListener() {
            @Override
            public void onCloseNative() {
                // Closing detaches the view and reports onBannerHidden; onBannerClosed is not
                // called by this adapter.
                hiddenBanner();
                mListener.onBannerHidden();
            }
        });
    }

    @Override
    public void loadBanner() {
        atNative.makeAdRequest();
    }

    @Override
    public boolean isReady() {
        return atNative.checkAdStatus().isReady();
    }

    /**
     * A newly loaded ad replaces the one shown before; with none, the last ad is shown again.
     */
    @Override
    public void showBanner(ViewGroup parent, int where) {
        NativeAd ad = atNative.getNativeAd();
        if (ad != null) {
            // The previous ad is destroyed only when a new one replaces it, so nativeAd keeps the
            // last rendered ad for showing again.
            if (nativeAd != null) {
                nativeAd.destory();
            }
            nativeAd = ad;
            nativeAd.setNativeEventListener(this);
            nativeAd.renderAdView(adView, render);
        }
        // Fails only if no ad has ever been rendered into adView.
        if (nativeAd == null) {
            mListener.onBannerShownFailed();
            return;
        }
        // Detaches adView from any earlier parent first, since addView throws
        // IllegalStateException for a view that already has a parent.
        hiddenBanner();
        // Only 1 means top; 0 and every other value put the banner at the bottom.
        int gravity = where == 1 ? Gravity.TOP : Gravity.BOTTOM;
        parent.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        // Runs after the view is attached, registering the render's click views and impression
        // tracking on the live adView.
        nativeAd.prepare(adView, render.getClickView());
    }

    @Override
    public void hiddenBanner() {
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    @Override
    public void setBannerListener(GalnovioBannerListener listener) {
        mListener = listener;
    }

    @Override
    public void onNativeAdLoaded() {
        mListener.onBannerLoadSuccess();
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        mListener.onBannerLoadFailed();
    }

    @Override
    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
        mListener.onBannerShown(AdapterTopon.convertAtInfoToMap(entity, null));
    }

    @Override
    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
        mListener.onBannerClicked();
    }
}
