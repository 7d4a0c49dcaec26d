/*
 * Logs native-ad and interstitial-ad callback results, with one instance for each callback site.
 * The index given at construction picks a branch, and each call casts its single argument to the
 * type that branch expects, then writes a fixed debug line. NativeAd branches log "onAdLoaded",
 * String branches log "onAdFailed", and the fallback for unlisted indexes logs "onFailed". The
 * cast values are never used afterwards, so the argument matters only for the cast check.
 */
package app.ui.handlers

import android.util.Log
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import logging.logDebug

/**
 * index fixes the type arg1 must have, or the cast throws ClassCastException. NativeAd for 0, 3,
 * 5, 8, 12 and 15. A Throwable or null (a job that ended normally) for 10. InterstitialAd for 18. A String for every other index,
 * including any above 18. Always returns Unit.
 */
class AdLogCallback(private val index: Int) : (Any?) -> Any {
    /**
     * Runs the branch chosen by index. A null argument gets past the cast only where the target
     * type is nullable, which here is index 10; a null cast to a non-null type throws.
     */
    override fun invoke(arg1: Any?): Any {
        when (index) {
            0 -> {
                val ad = arg1 as NativeAd
                         logDebug( "onAdLoaded","-->")
            }
            1 -> {
                val error = arg1 as String
                         logDebug( "onAdFailed","-->")
            }
            2 -> {
                val error = arg1 as String
                         logDebug( "onAdFailed","-->")
            }
            3 -> {
                val ad = arg1 as NativeAd
                         logDebug( "onAdLoaded","-->")
            }
            4 -> {
                val error = arg1 as String
                         logDebug( "onAdFailed","-->")
            }
            5 -> {
                val ad = arg1 as NativeAd
                         logDebug( "onAdLoaded","-->")
            }
            6 -> {
                val error = arg1 as String
                         logDebug( "onAdFailed","-->")
            }
            7 -> {
                val error = arg1 as String
                         logDebug( "onAdFailed","-->")
            }
            8 -> {
                val ad = arg1 as NativeAd
                         logDebug( "onAdLoaded","-->")
            }
            9 -> {
                val error = arg1 as String
                         logDebug( "onAdFailed","-->")
            }
            10 -> {
                // The nullable cast lets a job that ended normally pass null. The same error-level
                // line is written under the tag "TAG-->" whether a Throwable or null arrives.
                val error = arg1 as Throwable?
                Log.e("TAG-->", "Job cancelled")
            }
            11 -> {
                val error = arg1 as String
                         logDebug( "onAdFailed","-->")
            }
            12 -> {
                val ad = arg1 as NativeAd
                         logDebug( "onAdLoaded","-->")
            }
            13 -> {
                val error = arg1 as String
                         logDebug( "onAdFailed","-->")
            }
            14 -> {
                val error = arg1 as String
                         logDebug( "onAdFailed","-->")
            }
            15 -> {
                val ad = arg1 as NativeAd
                         logDebug( "onAdLoaded","-->")
            }
            16 -> {
                val error = arg1 as String
                         logDebug( "onAdFailed","-->")
            }
            17 -> {
                val error = arg1 as String
                         logDebug( "onAdFailed","-->")
            }
            18 -> {
                    // This branch only checks the type and writes no log line.
                    val insAd = arg1 as InterstitialAd
            }
            else -> {
                val error = arg1 as String
                         logDebug( "onFailed","-->")
            }
        }
        return Unit
    }
}
