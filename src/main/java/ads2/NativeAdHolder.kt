package ads2

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import com.hm.admanagerx.AdConfigManager
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainApplication

/**
 * One native placement's state: its loader, the last loaded ad, whether that ad made an
 * impression, and the lifecycle-bound callbacks of the screen that asked last. The ad listener
 * reads the same fields under its own names (application, clickLiveData, ...).
 */
class NativeAdHolder {
    lateinit var mApplication: MainApplication
    lateinit var mAdConfigManager: AdConfigManager
    var mAdLoader: AdLoader? = null
    var mNativeAd: NativeAd? = null
    var mIsAdLoaded: Boolean = false
    var mAdLoadedCallback: AdSignal? = null
    var mAdFailedCallback: AdSignal? = null
    var mAdClickedCallback: AdSignal? = null
    var mAdImpressionCallback: AdSignal? = null

    val application: MainApplication get() = mApplication
    val errorLiveData: AdSignal? get() = mAdFailedCallback
    val clickLiveData: AdSignal? get() = mAdClickedCallback
    val impressionLiveData: AdSignal? get() = mAdImpressionCallback
    var impressionRecorded: Boolean
        get() = mIsAdLoaded
        set(value) {
            mIsAdLoaded = value
        }
}
