package ads2

import android.app.Activity

/**
 * Runs when the loading dialog before an interstitial closes: the held ad is shown (the loader
 * counts as busy until its close resets it), or, with none held, the screen's failure callback
 * runs so its flow goes on.
 */
class ShowInterstitialAction(
    val loader: InterAdLoader,
    val activity: Activity,
    val failedCallback: AdSignal,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        val ad = loader.mInterstitialAd
        if (ad != null) {
            loader.mIsAdLoaded = true
            ad.show(activity)
        } else {
            InterAdLoader.resetState(loader)
            failedCallback.h(Unit)
        }
    }
}
