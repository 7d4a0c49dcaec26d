// Stand-in for Google Mobile Ads (play-services-ads is its served SDK needs Google Play services and Google's ad servers, which this host lacks): the shared part of the
// stand-in. Ads are not rebuilt: every load reports "no fill" through the listener the app gives,
// on the main thread, unless a test has queued a ready ad here with its own call.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StandInAds {
    /** Ads a test queues (a NativeAd, AppOpenAd or InterstitialAd); a load takes the first of its kind. */
    public static final List<Object> queued = new ArrayList<>();

    private StandInAds() {
    }

    static <T> T take(Class<T> type) {
        Iterator<Object> it = queued.iterator();
        while (it.hasNext()) {
            Object ad = it.next();
            if (type.isInstance(ad)) {
                it.remove();
                return type.cast(ad);
            }
        }
        return null;
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads", null);
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Loads a full-screen ad of the given kind: a queued one is delivered, else no fill. */
    public static <T> void load(Class<T> type, AdLoadCallback<T> callback) {
        post(() -> {
            T ad = take(type);
            if (ad != null) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(noFill());
            }
        });
    }

    /** Shows a full-screen ad: it is shown, counts one impression and is closed. */
    public static void show(FullScreenContentCallback callback) {
        post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
