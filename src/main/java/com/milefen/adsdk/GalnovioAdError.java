package com.milefen.adsdk;

/**
 * An ad network error as the game sees it: the network's code and its message.
 */
public class GalnovioAdError {
    private final String code;
    private final String message;

    public GalnovioAdError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
