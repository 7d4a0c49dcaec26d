/*
 * Handles the dismissal of a UMP consent form in two modes that reuse the generic first and second
 * fields for different objects. Mode 0 treats both as MainActivity and shows a toast only when the
 * form returns an error with a message. Other modes treat first as a ConsentManager and second as
 * a TypedHolder whose target is the SplashScreenActivity. The splash screen's app-open ad is shown
 * in both outcomes, and when ads may be requested, consent is also passed to the AppLovin, Vungle,
 * MBridge, InMobi and Unity SDKs.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.inmobi.sdk.InMobiSdk;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.unity3d.ads.metadata.MetaData;
import com.vungle.ads.VunglePrivacySettings;

import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch.TypedHolder;
import app.helpers.ConsentManager;
import consent.ConsentStore;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.SplashScreenActivity;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final int mode;
    /**
     * A MainActivity in mode 0, a ConsentManager otherwise.
     */
    public final Object first;
    /**
     * A MainActivity in mode 0, otherwise a TypedHolder whose target is the SplashScreenActivity.
     */
    public final Object second;

    public ConsentFormDismissListener(int mode, Object obj, Object obj2) {
        this.mode = mode;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        switch (this.mode) {
            case 0:
                // A null error, or one without a message, counts as a normal dismissal and does
                // nothing.
                if ((formError != null ? formError.getMessage() : null) != null) {
                    String string = ((MainActivity) this.second).getString(R.string.consent_form_error);
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText((MainActivity) this.first, string, 0).show();
                    return;
                }
                return;
            default:
                // In this branch the app-open ad is requested first, before any SDK consent flag
                // below is updated.
                if (((ConsentManager) this.first).consentInformation.canRequestAds()) {
                    SplashScreenActivity splashScreenActivity = (SplashScreenActivity) ((TypedHolder) this.second).target;
                    SplashScreenActivity.showAppOpenAd(splashScreenActivity);
                    AppLovinPrivacySettings.setHasUserConsent(true, splashScreenActivity);
                    AppLovinPrivacySettings.setDoNotSell(false, splashScreenActivity);
                    VunglePrivacySettings.setGDPRStatus(true, "1.0.0");
                    VunglePrivacySettings.setCCPAStatus(true);
                    MBridgeSDK mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK();
                    mBridgeSDK.setConsentStatus(splashScreenActivity, 1);
                    mBridgeSDK.setDoNotTrackStatus(false);
                    JSONObject jSONObject = new JSONObject();
                    try {
                        // A JSONException is only printed; the object is still stored and may
                        // still be sent with a key missing.
                        jSONObject.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true);
                        jSONObject.put("gdpr", "1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONObject jSONObject2 = ConsentStore.consent;
                    // InMobi gets the update directly only when already initialized; the object is
                    // stored in ConsentStore.consent in both cases.
                    if (InMobiSdk.isSDKInitialized()) {
                        InMobiSdk.updateGDPRConsent(jSONObject);
                    }
                    ConsentStore.consent = jSONObject;
                    // Each Unity MetaData instance holds one key and is committed on its own.
                    MetaData metaData = new MetaData(splashScreenActivity);
                    metaData.set("gdpr.consent", Boolean.TRUE);
                    metaData.commit();
                    MetaData metaData2 = new MetaData(splashScreenActivity);
                    metaData2.set("privacy.consent", Boolean.TRUE);
                    metaData2.commit();
                    return;
                }
                // Without permission to request ads, only the app-open ad call runs and no SDK
                // consent is set.
                SplashScreenActivity.showAppOpenAd((SplashScreenActivity) ((TypedHolder) this.second).target);
                return;
        }
    }
}
