// Stand-in for com.inmobi.sdk.InMobiSdk (InMobi SDK, a mediation network; its served SDK is an ad network's client, which this host can't reach). Nothing
// starts the SDK here, so it reports itself not initialized; a GDPR consent object handed to it is
// kept.
package com.inmobi.sdk;

import org.json.JSONObject;

public final class InMobiSdk {
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";

    private static boolean initialized;
    private static JSONObject gdprConsent;

    private InMobiSdk() {
    }

    public static boolean isSDKInitialized() {
        return initialized;
    }

    public static void updateGDPRConsent(JSONObject consent) {
        gdprConsent = consent;
    }

    public static JSONObject getGDPRConsent() {
        return gdprConsent;
    }
}
