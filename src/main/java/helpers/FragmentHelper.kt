package helpers

import android.content.Context
import prefs.PrefsManager

/** The app's settings store, reached from the screens' handlers. */
object FragmentHelper {
    @JvmStatic
    fun getPrefs(context: Context): PrefsManager = PrefsManager.getInstance(context)
}
