// Stand-in for com.mbridge.msdk.out.MBridgeSDKFactory (Mintegral SDK, a mediation network not
// served here): one SDK object that keeps the consent flags the app hands to it.
package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.MBridgeSDK;

public final class MBridgeSDKFactory {
    private static final StandInSDK SDK = new StandInSDK();

    private MBridgeSDKFactory() {
    }

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }

    public static final class StandInSDK implements MBridgeSDK {
        public Integer consentStatus;
        public Boolean doNotTrack;

        @Override
        public void setConsentStatus(Context context, int status) {
            consentStatus = status;
        }

        @Override
        public void setDoNotTrackStatus(boolean status) {
            doNotTrack = status;
        }
    }
}
