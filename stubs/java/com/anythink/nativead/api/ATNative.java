/*
 * Stand-in for the TopOn ad SDK (com.anythink), not the SDK itself: it serves the ads that the
 * JSON file named by the system property anythink.ads lists (default stubs/anythink-ads.json).
 */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.AdError;

public class ATNative extends ATBaseAd {
    private final ATNativeNetworkListener mListener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        super(context, placementId);
        mListener = listener;
    }

    public void makeAdRequest() {
        request();
    }

    @Override
    protected void onLoaded() {
        mListener.onNativeAdLoaded();
    }

    @Override
    protected void onFailed(AdError error) {
        mListener.onNativeAdLoadFail(error);
    }

    /** The loaded ad, now used up; null when none waits. */
    public NativeAd getNativeAd() {
        ATAdInfo ad = take();
        return ad == null ? null : new NativeAd(mContext, ad);
    }
}
