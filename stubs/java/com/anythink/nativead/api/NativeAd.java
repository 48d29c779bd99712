/*
 * Stand-in for the TopOn ad SDK (com.anythink), not the SDK itself: it serves the ads that the
 * JSON file named by the system property anythink.ads lists (default stubs/anythink-ads.json).
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

public class NativeAd {
    private final ATAdInfo mAd;
    private final CustomNativeAd mCustomAd;
    private ATNativeEventListener mListener;

    NativeAd(Context context, ATAdInfo ad) {
        mAd = ad;
        mCustomAd = new CustomNativeAd(context, ad);
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        mListener = listener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer<CustomNativeAd> renderer) {
        View content = renderer.createView(view.getContext(), mAd.getNetworkId());
        renderer.renderAdView(content, mCustomAd);
        view.removeAllViews();
        view.addView(content);
    }

    /** Each click view reports a click from now on, and the ad counts as seen. */
    public void prepare(ATNativeAdView view, List<View> clickViews) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAdClicked(view, mAd);
                }
            });
        }
        mListener.onAdImpressed(view, mAd);
    }

    /** A destroyed ad reports nothing more. */
    public void destory() {
        mListener = null;
    }
}
