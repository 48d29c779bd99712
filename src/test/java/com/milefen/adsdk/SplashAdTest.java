/*
 * Robolectric tests of the splash slot. Init selects TopOn as the mediation and passes the app id,
 * key and channel into each request it logs. A splash shows on the root, logs its impression with
 * eCPM, is gone after five seconds on the looper clock and can be shown again. Repeated shows fall
 * back from splash to interstitial to native as each ready ad is used. An unlisted placement
 * reports the network's no-fill code.
 */
package com.milefen.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.milefen.adsdk.adapter.GalnovioAdapterManager;
import com.milefen.adsdk.ui.GalnovioSplashView;

import org.junit.Test;

import java.util.List;

public class SplashAdTest extends GameTest {

    @Test
    public void initPicksTopOnAndHandsItTheIdsAndChannel() {
        // Request logging must be on for the ATSDK log check below, and the test turns it off
        // again at its end.
        GalnovioAdSDK.setNetworkLogDebug(true);
        GalnovioAdSDK.init(activity, "app1", "key1");

        assertEquals(GalnovioAdapterManager.GalnovioAdType.TOPON, GalnovioAdapterManager.getInstance(activity).currentAdType());
        // Building the splash ad is expected to send its request at once: the request line is
        // logged before the answer is posted, so no idle is needed.
        new GalnovioNewSplashAd(activity);
        assertTrue(logOf("ATSDK"), logOf("ATSDK").contains("request placement=b_splash appId=app1 appKey=key1 channel=test_channel"));
        GalnovioAdSDK.setNetworkLogDebug(false);
    }

    @Test
    public void splashShowsOnTheRootReportsItsEcpmAndReloadsAfterDismiss() {
        GalnovioNewSplashAd newSplashAd = new GalnovioNewSplashAd(activity);
        // Runs the posted load answers, so the formats are ready before the first show.
        idle();

        newSplashAd.showSplash(root);
        GalnovioSplashView splashView = (GalnovioSplashView) lastChild(root);
        assertEquals(List.of("Dragon Quest Online"), textsOn(splashView));
        String events = logOf("GalnovioEvents");
        assertTrue(events, events.contains("splash_impression mediation=topon") && events.contains("ecpm=25.0"));

        // Five seconds on the looper clock are expected to dismiss the splash. Showing again must
        // then put the same GalnovioSplashView back on root.
        idleFor(5);
        assertNull(splashView.getParent());
        newSplashAd.showSplash(root);
        assertSame(root, splashView.getParent());
    }

    @Test
    public void splashSlotShowsTheReadyFormatWithTheHighestEcpm() {
        GalnovioNewSplashAd newSplashAd = new GalnovioNewSplashAd(activity);
        idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();

        newSplashAd.showSplash(root); // splash 25 > interstitial 20 > native 15
        assertEquals(List.of("Dragon Quest Online"), textsOn(lastChild(root)));
        newSplashAd.showSplash(root); // the splash is shown: interstitial 20 > native 15
        assertTrue(textsOn(lastChild(root)).contains("Racing Legends"));
        newSplashAd.showSplash(root); // the interstitial is shown too: native
        // The native fallback is expected on the window's decor view rather than the content root.
        assertTrue(textsOn(lastChild(decor)).contains("Grow your own farm"));
    }

    @Test
    public void unlistedSplashPlacementGivesNoAdErrorWithTheNetworkCode() {
        // b_unlisted finds no entry in the ads file, so the request fails with NO_FILL, and the
        // listener receives its code 4001 through onNoAdError.
        new GalnovioSplashAd(activity, new GalnovioSplashView(activity), "b_unlisted", recorder(GalnovioSplashAdListener.class));
        idle();
        assertEquals(List.of("onNoAdError 4001"), calls);
    }
}
