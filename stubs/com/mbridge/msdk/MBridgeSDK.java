// Stand-in for com.mbridge.msdk.MBridgeSDK (Mintegral SDK, a mediation network not served here):
// the consent members the app calls.
package com.mbridge.msdk;

import android.content.Context;

public interface MBridgeSDK {
    void setConsentStatus(Context context, int status);

    void setDoNotTrackStatus(boolean status);
}
