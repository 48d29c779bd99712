/*
 * Base class for the Robolectric tests. Each test gets a freshly built and started GameActivity,
 * plus helpers that run the paused main looper, read ShadowLog output by tag, record listener
 * callbacks into calls, and collect the texts of a view tree.
 */
package com.milefen.adsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A started test game, and what its tests read: the main looper, the log, callbacks and screen texts. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /**
     * JUnit makes a new instance for each test method and these initialisers run each time, so
     * tests share no activity, root or calls list.
     */
    final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    final ViewGroup root = activity.findViewById(android.R.id.content);
    final List<String> calls = new ArrayList<>();

    static void idle() {
        // Runs the tasks already due on the main looper without moving its clock. Tasks posted
        // with a delay stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(int seconds) {
        // Advances the looper clock by the given seconds and runs each task that falls due within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String logOf(String tag) {
        StringBuilder text = new StringBuilder();
        // Joins every message under the tag, one per line, so a test can look for a substring
        // across several events.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    /** A listener that writes each callback's name into calls, and an error's code after it. */
    <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Only the first argument is examined, and only when there are arguments; a callback
            // without parameters gets null args. For example, a load failure with code -1 is
            // recorded as "onInterstitialAdLoadFail -1".
            boolean error = args != null && args[0] instanceof GalnovioAdError;
            calls.add(method.getName() + (error ? " " + ((GalnovioAdError) args[0]).getCode() : ""));
            return null;
        }));
    }

    /** The texts of the view and all views inside it. */
    static List<String> textsOn(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            // Walks depth first in child index order, so texts come out in layout order. A view
            // that is neither a TextView nor a ViewGroup adds nothing.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(textsOn(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static View lastChild(ViewGroup group) {
        // This is the most recently added child. For an empty group the index is -1, and
        // getChildAt returns null for it.
        return group.getChildAt(group.getChildCount() - 1);
    }
}
