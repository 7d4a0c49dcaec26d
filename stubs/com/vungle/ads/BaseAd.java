// Stand-in for com.vungle.ads.BaseAd (Vungle/Liftoff SDK, a mediation network not served here).
package com.vungle.ads;

public class BaseAd {
    private final String placementId;

    public BaseAd(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
