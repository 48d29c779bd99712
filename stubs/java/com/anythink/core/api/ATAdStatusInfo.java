/*
 * Stand-in for the TopOn ad SDK (com.anythink), not the SDK itself: it serves the ads that the
 * JSON file named by the system property anythink.ads lists (default stubs/anythink-ads.json).
 */
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final ATAdInfo mTopAdInfo;

    public ATAdStatusInfo(ATAdInfo topAdInfo) {
        mTopAdInfo = topAdInfo;
    }

    public boolean isReady() {
        return mTopAdInfo != null;
    }

    public ATAdInfo getATTopAdInfo() {
        return mTopAdInfo;
    }
}
