/*
 * Stand-in for the TopOn ad SDK (com.anythink), not the SDK itself: it serves the ads that the
 * JSON file named by the system property anythink.ads lists (default stubs/anythink-ads.json).
 */
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * What the stand-in's ad formats share: a request looks the placement up in the ads file and
 * answers on the main looper; a loaded ad waits until it is taken for a show.
 */
public abstract class ATBaseAd {
    protected final Context mContext;
    protected final String mPlacementId;
    private ATAdInfo mAd;

    protected ATBaseAd(Context context, String placementId) {
        mContext = context;
        mPlacementId = placementId;
    }

    protected void request() {
        ATSDK.logRequest(mPlacementId);
        ATAdInfo ad = null;
        AdError error;
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("anythink.ads", "stubs/anythink-ads.json")), StandardCharsets.UTF_8)) {
            Map<String, ATAdInfo> ads = new Gson().fromJson(reader, new TypeToken<Map<String, ATAdInfo>>() { }.getType());
            ad = ads.get(mPlacementId);
            error = new AdError(AdError.NO_FILL, "no ad for placement " + mPlacementId);
        } catch (IOException | JsonParseException e) {
            error = new AdError(AdError.ADS_FILE_UNREADABLE, e.toString());
        }
        final ATAdInfo loaded = ad;
        final AdError failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loaded == null) {
                onFailed(failure);
                return;
            }
            loaded.placementId = mPlacementId;
            mAd = loaded;
            onLoaded();
        });
    }

    protected abstract void onLoaded();

    protected abstract void onFailed(AdError error);

    public boolean isAdReady() {
        return mAd != null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(mAd);
    }

    /** The loaded ad, now used up; null when none waits. */
    protected ATAdInfo take() {
        ATAdInfo ad = mAd;
        mAd = null;
        return ad;
    }
}
