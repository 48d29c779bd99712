/*
 * Stand-in for the TopOn ad SDK (com.anythink), not the SDK itself: it serves the ads that the
 * JSON file named by the system property anythink.ads lists (default stubs/anythink-ads.json).
 */
package com.anythink.core.api;

/**
 * One entry of the ads file; Gson fills the fields. The public fields are the stand-in's own, read
 * by its ad formats.
 */
public class ATAdInfo {
    public String placementId;
    public String title;
    public String desc;
    public String cta;
    public String image;
    public String icon;
    public boolean express;
    public boolean video;
    private double ecpm;
    private int network;

    public double getEcpm() {
        return ecpm;
    }

    public int getNetworkId() {
        return network;
    }

    public String getPlacementId() {
        return placementId;
    }
}
