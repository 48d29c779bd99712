package com.milefen.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.galnovio.topono.R;
import com.milefen.adsdk.ui.GalnovioSplashView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the example game under Robolectric, the Android host here: it lets the main looper run,
 * taps each ad and each close button once, and prints the callbacks, the SDK's log and the texts
 * on screen. It is not a test: JUnit only starts Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ExampleRunner {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(ExampleRunner.class);
        for (Failure failure : result.getFailures()) {
            failure.getException().printStackTrace();
        }
        // The banner's refresh timer thread would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() {
        ShadowLog.stream = System.out;
        // Frames run only as the runner lets time pass, so the animations do not move the clock.
        ShadowChoreographer.setPaused(true);
        ViewGroup decor = (ViewGroup) Robolectric.buildActivity(ExampleGameActivity.class).setup().get().getWindow().getDecorView();
        // Loads answer, the splash slot opens at 2 s, and the close buttons have faded in.
        idleFor(3);
        System.out.println("on screen: " + texts(decor));

        for (View view : views(decor)) {
            if (view instanceof ATNativeAdView) {
                view.findViewById(R.id.native_ad_install_btn).performClick();
                view.findViewById(R.id.ib_close_native).performClick();
            } else if (view instanceof GalnovioSplashView) {
                ((ViewGroup) view).getChildAt(0).performClick();
            } else if (view instanceof TextView && ((TextView) view).getText().toString().equals("Close")) {
                // the interstitial: its title, then its close control
                ((ViewGroup) view.getParent()).getChildAt(0).performClick();
                view.performClick();
            }
        }
        // The splash dismisses itself, and the closed banner comes back after yl_banner_interval.
        idleFor(11);
        System.out.println("on screen: " + texts(decor));
    }

    private static void idleFor(int seconds) {
        System.out.println("-- " + seconds + " s pass");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static List<View> views(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : views(root)) {
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }
}
