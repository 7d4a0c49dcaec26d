package storage

import android.content.Context
import android.preference.PreferenceManager

/** Keeps in the default preferences whether an interstitial is on screen ("isInterAdShow"). */
object ViewFinder {
    @JvmStatic
    fun setInterAdShowing(context: Context, showing: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isInterAdShow", showing).apply()
    }
}
