/*
 * Robolectric tests of the interstitial formats. A plain interstitial loads, reports its eCPM and
 * shows its screen on the activity. The splash-slot interstitial logs a splash impression flagged
 * is_iv. With no active network, the load fails with code -1 and leaves no ad ready.
 */
package com.milefen.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import org.junit.Test;

import java.util.List;

public class InterstitialAdTest extends GameTest {

    @Test
    public void interstitialLoadsAndShowsOnTheActivity() {
        GalnovioBaseInterstitialAd ad = new GalnovioBaseInterstitialAd(activity, "b_interstitial");
        ad.setAdListener(recorder(GalnovioInterstitialAdListener.class));
        ad.load();
        idle();

        assertTrue(ad.isAdReady());
        // A delta of 0 makes the eCPM match exactly.
        assertEquals(20.0, ad.getEcpm(), 0);
        ad.show(activity, "level_end");
        // The shown ad is expected as the newest child of the content root, with the ad title
        // among its texts.
        assertTrue(textsOn(lastChild(root)).contains("Racing Legends"));
        assertEquals(List.of("onInterstitialAdLoaded", "onInterstitialAdShow"), calls);
    }

    @Test
    public void splashInterstitialWritesTheSplashImpressionWithIsIv() {
        GalnovioInterstitialSplashAd ad = new GalnovioInterstitialSplashAd(activity, "b_interstitial");
        ad.setAdListener(recorder(GalnovioInterstitialAdListener.class));
        ad.load();
        idle();
        ad.show(activity);

        String events = logOf("GalnovioEvents");
        assertTrue(events, events.contains("splash_impression") && events.contains("is_iv=true"));
    }

    @Test
    public void offlineLoadFailsWithMinusOneAndAsksNoNetwork() {
        // Setting the active network info to null makes the device look offline. The expected
        // calls then hold only the failure, with no load success.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        GalnovioBaseInterstitialAd ad = new GalnovioBaseInterstitialAd(activity, "b_interstitial");
        ad.setAdListener(recorder(GalnovioInterstitialAdListener.class));
        ad.load();
        idle();

        assertEquals(List.of("onInterstitialAdLoadFail -1"), calls);
        assertFalse(ad.isAdReady());
    }
}
