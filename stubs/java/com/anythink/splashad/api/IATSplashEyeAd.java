/*
 * Stand-in for the TopOn ad SDK (com.anythink), not the SDK itself: it serves the ads that the
 * JSON file named by the system property anythink.ads lists (default stubs/anythink-ads.json).
 */
package com.anythink.splashad.api;

/** The splash's small after-view; the stand-in has none and hands null. */
public interface IATSplashEyeAd {
}
