/*
 * Wraps a banner adapter from GalnovioAdapterManager and keeps the banner visible for as long as
 * the caller wants it. showBanner records the container and position and sets bannerIsShown. If
 * the adapter is not ready yet, the wrapper listener installed by setBannerListener shows the
 * banner as soon as a load succeeds. For adapters with bannerType 1, a repeating Timer reloads the
 * banner while it is shown, and after the adapter reports the banner hidden it is re-shown once
 * the same interval has passed. hideBanner clears bannerIsShown, which stops both refresh paths,
 * and cancels the timer.
 */
package com.milefen.adsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.esigame.common.PropertiesUtils;
import com.milefen.adsdk.adapter.GalnovioAdapterManager;
import com.milefen.adsdk.adapter.GalnovioBannerAdapter;
import com.milefen.gaming.GalnovioConfig;
import com.milefen.gaming.GalnovioEvents;
import com.milefen.gaming.utils.Logger;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class GalnovioBannerAd {
    static Logger sLogger = new Logger("GalnovioSDK");

    private GalnovioBannerAdapter bannerAdapter;

    /**
     * Tracks the caller's intent, not the adapter's state: it is true from showBanner until
     * hideBanner, and the timer, the load callback and the delayed re-show all check it.
     */
    public boolean bannerIsShown;
    private ViewGroup mViewGroup;
    /**
     * Lets onBannerShown reach the caller once per showBanner call; later refresh shows are not
     * forwarded.
     */
    private boolean cpCallShowBanner;
    String mPlacementId;
    private Activity mActivity;
    private int mBannerLocation;

    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Default refresh interval in milliseconds, used when the config key yl_banner_interval is not
     * set.
     */
    private static int sBannerTimer = 15000;

    public GalnovioBannerAd(Activity activity, String placementId) {
        mActivity = activity;
        mPlacementId = placementId;
        bannerAdapter = createAdapter();
    }

    private GalnovioBannerAdapter createAdapter() {
        return GalnovioAdapterManager.getInstance(mActivity).createBannerAdapter(mActivity, mPlacementId);
    }

    public void loadBanner() {
        if (bannerAdapter != null) {
            bannerAdapter.loadBanner();
        }
    }

    public boolean isReady() {
        return bannerAdapter.isReady();
    }

    public void showBanner(ViewGroup viewGroup, int bannerLocation) {
        mBannerLocation = bannerLocation;
        bannerIsShown = true;
        mViewGroup = viewGroup;
        cpCallShowBanner = true;
        // Only bannerType 1 adapters get the periodic reload; other adapters show whatever they
        // loaded.
        if (bannerAdapter.bannerType == 1) {
            startTimer();
        }
        // When the adapter is not ready, nothing is shown here. The load-success callback shows
        // the banner later because bannerIsShown is now true, which requires setBannerListener to
        // have been called.
        if (isReady()) {
            bannerAdapter.showBanner(viewGroup, bannerLocation);
        }
    }

    public void hideBanner() {
        bannerIsShown = false;
        bannerAdapter.hiddenBanner();
        cpCallShowBanner = false;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void startTimer() {
        // The timer is created once per shown period and reused by later calls. hideBanner()
        // cancels it, and the next showBanner() starts a new one.
        if (mTimer == null) {
            mTimer = new Timer();
            // Runs on the Timer's own thread, not the main thread, and only reloads; the banner is
            // displayed in onBannerLoadSuccess.
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (bannerIsShown) {
                        GalnovioBannerAd.this.loadBanner();
                    }
                }
            };
            int bannerTimer = GalnovioConfig.getInt("yl_banner_interval", sBannerTimer);

            // The same value serves as delay and period: with the default 15000, the first reload
            // comes 15 s after showBanner and then every 15 s.
            mTimer.schedule(mTimerTask, bannerTimer, bannerTimer);
        }
    }

    public void setBannerListener(GalnovioBannerListener listener) {
        bannerAdapter.setBannerListener(new GalnovioBannerListener() {
            @Override
            public void onBannerLoadSuccess() {
                if (listener != null) {
                    listener.onBannerLoadSuccess();
                }
                // Completes a showBanner that arrived before the ad was ready, and displays each
                // timer reload.
                if (bannerIsShown) {
                    bannerAdapter.showBanner(mViewGroup, mBannerLocation);
                }
            }

            @Override
            public void onBannerLoadFailed() {
                if (listener != null) {
                    listener.onBannerLoadFailed();
                }
            }

            @Override
            public void onBannerShown(Map adInfo) {
                String bannerOpenEvent = PropertiesUtils.getBasicConfigValueFromAssets("banner_analytics");
                // Impression analytics are sent only when the asset config value banner_analytics
                // is exactly the string true and ad info is present. This happens whether or not
                // the caller is told of the show.
                if (bannerOpenEvent != null && bannerOpenEvent.equals("true") && adInfo != null) {
                    GalnovioEvents.onBannerAdImpression(adInfo);
                }
                if (cpCallShowBanner) {
                    if (listener != null) {
                        listener.onBannerShown(adInfo);
                    }
                    cpCallShowBanner = false;
                }
            }

            @Override
            public void onBannerClosed() {
                if (listener != null) {
                    listener.onBannerClosed();
                }
            }

            @Override
            public void onBannerShownFailed() {
                if (listener != null) {
                    listener.onBannerShownFailed();
                }
            }

            @Override
            public void onBannerHidden() {
                if (listener != null) {
                    listener.onBannerHidden();
                }
                // The interval is read once per hide event. With the default, the banner comes
                // back 15 s later unless hideBanner was called in the meantime.
                final int bannerTimer = GalnovioConfig.getInt("yl_banner_interval", sBannerTimer);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerIsShown) {
                            bannerAdapter.showBanner(mViewGroup, mBannerLocation);
                            if (listener != null) {
                                // Reported with null ad info because this re-show is not driven by
                                // an adapter callback; it also bypasses the once-per-show gate of
                                // cpCallShowBanner.
                                listener.onBannerShown(null);
                            }
                        }
                    }
                }, bannerTimer);
            }

            @Override
            public void onBannerClicked() {
                if (listener != null) {
                    listener.onBannerClicked();
                }
            }
        });
    }
}
