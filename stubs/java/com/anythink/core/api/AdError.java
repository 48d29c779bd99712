/*
 * Stand-in for the TopOn ad SDK (com.anythink), not the SDK itself: it serves the ads that the
 * JSON file named by the system property anythink.ads lists (default stubs/anythink-ads.json).
 */
package com.anythink.core.api;

public class AdError {
    public static final String NO_FILL = "4001";
    public static final String ADS_FILE_UNREADABLE = "2001";

    private final String mCode;
    private final String mDesc;

    public AdError(String code, String desc) {
        mCode = code;
        mDesc = desc;
    }

    public String getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return "code=" + mCode + ", desc=" + mDesc;
    }
}
