// Stand-in for com.google.android.ump.UserMessagingPlatform (Google User Messaging Platform, not
// served here). There is no consent server to reach, so the client behaves as an offline one:
// a consent-info update fails with an internet error, the status stays what it was (UNKNOWN
// until a test sets it on StandInConsentInformation), and no form is ever shown: the
// dismissed-listener gets null when no form is required, else the internet error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static StandInConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new StandInConsentInformation();
        }
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        StandInConsentInformation info = (StandInConsentInformation) getConsentInformation(activity);
        post(() -> listener.onConsentFormDismissed(
                info.consentStatus == ConsentInformation.ConsentStatus.REQUIRED ? StandInConsentInformation.offline() : null));
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        post(() -> listener.onConsentFormDismissed(StandInConsentInformation.offline()));
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The one consent record of the stand-in; a test may set its status with its own call. */
    public static final class StandInConsentInformation implements ConsentInformation {
        public int consentStatus = ConsentStatus.UNKNOWN;
        public PrivacyOptionsRequirementStatus privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.UNKNOWN;

        static FormError offline() {
            return new FormError(FormError.ErrorCode.INTERNET_ERROR, "No internet connection.");
        }

        @Override
        public boolean canRequestAds() {
            return consentStatus == ConsentStatus.OBTAINED || consentStatus == ConsentStatus.NOT_REQUIRED;
        }

        @Override
        public int getConsentStatus() {
            return consentStatus;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return privacyOptionsRequirementStatus;
        }

        @Override
        public boolean isConsentFormAvailable() {
            return false;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            post(() -> onFailure.onConsentInfoUpdateFailure(offline()));
        }

        @Override
        public void reset() {
            consentStatus = ConsentStatus.UNKNOWN;
            privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.UNKNOWN;
        }
    }
}
