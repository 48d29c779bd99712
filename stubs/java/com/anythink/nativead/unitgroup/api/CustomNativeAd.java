/*
 * Stand-in for the TopOn ad SDK (com.anythink), not the SDK itself: it serves the ads that the
 * JSON file named by the system property anythink.ads lists (default stubs/anythink-ads.json).
 */
package com.anythink.nativead.unitgroup.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

/** The texts and images of one native ad, as the app's renderer reads them. */
public class CustomNativeAd {
    private final Context mContext;
    private final ATAdInfo mAd;

    public CustomNativeAd(Context context, ATAdInfo ad) {
        mContext = context;
        mAd = ad;
    }

    public String getTitle() {
        return mAd.title;
    }

    public String getDescriptionText() {
        return mAd.desc;
    }

    public String getCallToActionText() {
        return mAd.cta;
    }

    public String getMainImageUrl() {
        return mAd.image;
    }

    public String getIconImageUrl() {
        return mAd.icon;
    }

    public boolean isNativeExpress() {
        return mAd.express;
    }

    /** The stand-in hands its icon only by URL. */
    public View getAdIconView() {
        return null;
    }

    /**
     * An image ad has no media view: the app shows its main image. An express or video ad brings
     * its own, here a plain dark panel with the title.
     */
    public View getAdMediaView(Object... params) {
        if (!mAd.express && !mAd.video) {
            return null;
        }
        TextView media = new TextView(mContext);
        media.setText(mAd.title);
        media.setGravity(Gravity.CENTER);
        media.setBackgroundColor(Color.DKGRAY);
        media.setTextColor(Color.WHITE);
        return media;
    }
}
