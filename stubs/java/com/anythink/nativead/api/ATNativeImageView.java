/*
 * Stand-in for the TopOn ad SDK (com.anythink), not the SDK itself: it serves the ads that the
 * JSON file named by the system property anythink.ads lists (default stubs/anythink-ads.json).
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

/**
 * An image by URL. The stand-in downloads nothing: it keeps the URL as the content description and
 * shows a plain grey placeholder.
 */
public class ATNativeImageView extends ImageView {

    public ATNativeImageView(Context context) {
        super(context);
    }

    public void setImage(String url) {
        setContentDescription(url);
        setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }
}
