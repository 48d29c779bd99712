/*
 * Robolectric tests for the banner format. They load a banner and show it on the activity's
 * content root, then check its gravity, texts, logged impression and listener callbacks. They also
 * check that a closed banner returns after the looper clock moves on. The second test finds the
 * banner's refresh timer by comparing live threads with a snapshot taken before the show, and
 * checks that hiding ends the timer.
 */
package com.milefen.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galnovio.topono.R;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BannerAdTest extends GameTest {

    @Test
    public void bannerShowsTheNativeRenderAndComesBackOneIntervalAfterAClose() {
        GalnovioBannerAd banner = new GalnovioBannerAd(activity, "b_banner");
        banner.setBannerListener(recorder(GalnovioBannerListener.class));
        banner.loadBanner();
        // The load answer is posted to the main looper, so onBannerLoadSuccess is recorded only
        // after this idle.
        idle();
        banner.showBanner(root, 0);

        ViewGroup adView = (ViewGroup) lastChild(root);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) adView.getLayoutParams()).gravity);
        assertEquals("Puzzle Blast", ((TextView) adView.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("立即下载", ((TextView) adView.findViewById(R.id.native_ad_install_btn)).getText().toString());
        assertTrue(logOf("GalnovioEvents").contains("banner_impression"));
        adView.findViewById(R.id.native_ad_title).performClick();
        assertEquals(List.of("onBannerLoadSuccess", "onBannerShown", "onBannerClicked"), calls);

        adView.findViewById(R.id.ib_close_native).performClick();
        assertNull(adView.getParent());
        // Moving the paused looper clock 15 seconds lets the scheduled re-show run, and the same
        // view object is expected back on root.
        idleFor(15);
        assertSame(root, adView.getParent());
        assertEquals(List.of("onBannerLoadSuccess", "onBannerShown", "onBannerClicked", "onBannerHidden", "onBannerShown"), calls);

        banner.hideBanner();
        assertNull(adView.getParent());
    }

    /**
     * Picks a live thread that was absent from the snapshot and carries java.util.Timer's default
     * "Timer-" name prefix. orElseThrow fails the test if no such thread started.
     */
    private static Thread timerStartedSince(Set<Thread> before) {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> !before.contains(thread) && thread.getName().startsWith("Timer-")).findFirst().orElseThrow();
    }

    @Test
    public void hidingTheBannerEndsItsRefreshTimerAndShowingStartsANewOne() throws InterruptedException {
        GalnovioBannerAd banner = new GalnovioBannerAd(activity, "b_banner");
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        banner.showBanner(root, 0);
        Thread timer = timerStartedSince(before);

        banner.hideBanner();
        // join waits at most five seconds for the cancelled timer's thread to end, so a lingering
        // timer fails the assertion below instead of hanging the test.
        timer.join(5000);
        assertFalse(timer.isAlive());
        banner.showBanner(root, 0);
        assertTrue(timerStartedSince(before).isAlive());
        banner.hideBanner();
    }
}
