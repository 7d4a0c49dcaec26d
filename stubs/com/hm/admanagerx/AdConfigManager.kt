// Stand-in for com.hm.admanagerx.AdConfigManager, the ad-placement registry of the private
// "AdManagerX" module (not served by any registry). One constant per placement the app uses,
// with the members the app reads: the AdMob unit id (a string resource, a placeholder here), the
// remote-config flag that switches the placement off, whether to load again after a show, whether
// to show a loading placeholder first, and the layouts of the native ad and of the loading dialog.
package com.hm.admanagerx

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

enum class AdConfigManager(
    @StringRes val admobAdId: Int,
    val showAdRemoteConfigKey: String,
    val isAdLoadAgain: Boolean,
    var isShowLoadingBeforeAd: Boolean,
    @LayoutRes val nativeAdLayout: Int = R.layout.layout_native_ad,
    @LayoutRes val fullScreenAdLoadingLayout: Int = R.layout.dialog_app_loading,
) {
    APP_OPEN_AD(R.string.app_open_ad, "", false, false),
    APP_OPEN_BG_AD(R.string.app_open_ad, "", true, true),
    SPLASH_INTER_AD(R.string.interstitial_ad_unit, "", false, true),
    PROCESSING_INTER_AD(R.string.interstitial_ad_unit, "", true, true),
    HOME_NATIVE_AD(R.string.native_ad_unit, "is_show_main_native", true, true),
    INTRO_NATIVE_AD(R.string.native_ad_unit, "", true, true),
    LANG_NATIVE_AD(R.string.native_ad_unit, "is_show_lang_native", true, true),
    JUNK_SCAN_NATIVE_AD(R.string.native_ad_unit, "is_show_junk_scan_native", true, true),
    JUNK_CLEAN_NATIVE_AD(R.string.native_ad_unit, "is_show_junk_clean_native", true, true),
    JUNK_SUGGEST_NATIVE_AD(R.string.native_ad_unit, "is_show_junk_suggest_native", true, true),
    DUP_SCAN_NATIVE_AD(R.string.native_ad_unit, "is_show_duplicate_scan_native", true, true),
    DUP_LIST_NATIVE_AD(R.string.native_ad_unit, "is_show_duplicate_list_native", true, true),
    AM_SCAN_NATIVE_AD(R.string.native_ad_unit, "is_show_am_scan_native", true, true),
    AM_LIST_NATIVE_AD(R.string.native_ad_unit, "is_show_am_list_native", true, true),
    AM_SUGGEST_NATIVE_AD(R.string.native_ad_unit, "is_show_am_suggest_native", true, true),
    BM_MAIN_NATIVE_AD(R.string.native_ad_unit, "is_show_bm_main_native", true, true),
    BM_SUGGEST_NATIVE_AD(R.string.native_ad_unit, "is_show_bm_suggest_native", true, true),
    BI_SUGGEST_NATIVE_AD(R.string.native_ad_unit, "is_show_bi_suggest_native", true, true),
    SUP_SCAN_NATIVE_AD(R.string.native_ad_unit, "is_show_whatsApp_scan_native", true, true),
}
