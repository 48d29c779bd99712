package com.milefen.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milefen.adsdk.adapter.GalnovioAdapterManager;
import com.milefen.adsdk.ui.GalnovioSplashView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    private final ViewGroup root = activity.findViewById(android.R.id.content);

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String logOf(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    @Test
    public void initPicksTopOnAndHandsItTheIdsAndChannel() {
        GalnovioAdSDK.setNetworkLogDebug(true);
        GalnovioAdSDK.init(activity, "app1", "key1");

        assertEquals(GalnovioAdapterManager.GalnovioAdType.TOPON, GalnovioAdapterManager.getInstance(activity).currentAdType());
        new GalnovioNewSplashAd(activity);
        assertTrue(logOf("ATSDK"), logOf("ATSDK").contains("request placement=b_splash appId=app1 appKey=key1 channel=test_channel"));
        GalnovioAdSDK.setNetworkLogDebug(false);
    }

    @Test
    public void splashShowsOnTheRootReportsItsEcpmAndReloadsAfterDismiss() {
        GalnovioNewSplashAd newSplashAd = new GalnovioNewSplashAd(activity);
        idle();

        newSplashAd.showSplash(root);
        GalnovioSplashView splashView = (GalnovioSplashView) root.getChildAt(root.getChildCount() - 1);
        assertEquals("Dragon Quest Online", ((TextView) splashView.getChildAt(0)).getText().toString());
        String events = logOf("GalnovioEvents");
        assertTrue(events, events.contains("splash_impression mediation=topon") && events.contains("ecpm=25.0"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(splashView.getParent());
        newSplashAd.showSplash(root);
        assertSame(root, splashView.getParent());
    }

    @Test
    public void unlistedSplashPlacementGivesNoAdErrorWithTheNetworkCode() {
        GalnovioAdError[] error = new GalnovioAdError[1];
        new GalnovioSplashAd(activity, new GalnovioSplashView(activity), "b_unlisted", new GalnovioSplashAdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdShow(Map extra) {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdDismiss() {
            }

            @Override
            public void onNoAdError(GalnovioAdError adError) {
                error[0] = adError;
            }

            @Override
            public void onAdTick(long millisUntilFinished) {
            }
        });
        idle();
        assertEquals("4001", error[0].getCode());
    }
}
