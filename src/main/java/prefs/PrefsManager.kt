/*
 * Gives typed access to the default SharedPreferences with fixed defaults, and also stores a list
 * of ints as one string joined by a separator. Every write goes through apply, so the value is in
 * memory at once and reaches disk later. getInstance keeps one shared instance, made from the
 * first context passed to it.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's settings store: typed get/put over the default SharedPreferences, so every screen
 * reads and writes the same file. Missing keys read as false, 0, 0L, 0f and "".
 */
@Suppress("DEPRECATION")
class PrefsManager(context: Context) {
    @JvmField
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    val preferences: SharedPreferences get() = prefs

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)
    fun getFlag(key: String): Boolean = getBoolean(key)
    fun setFlag(key: String, value: Boolean) = putBoolean(key, value)

    fun getString(key: String): String = prefs.getString(key, "") ?: ""
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
    fun save(key: String, value: String) = putString(key, value)

    fun getInt(key: String): Int = prefs.getInt(key, 0)
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    fun getLong(key: String): Long = prefs.getLong(key, 0L)
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    fun getFloat(key: String): Float = prefs.getFloat(key, 0f)
    fun putFloat(key: String, value: Float) = prefs.edit().putFloat(key, value).apply()

    fun getIntList(key: String): ArrayList<Int> {
        val stored = getString(key)
        if (stored.isEmpty()) return ArrayList()
        // For example, the parts 3 and 7 joined by the separator read back as [3, 7]. A part that
        // is not an integer throws NumberFormatException.
        return stored.split(SEPARATOR).mapTo(ArrayList()) { it.toInt() }
    }

    /**
     * An empty list saves an empty string, and getIntList reads that back as an empty list.
     */
    fun putIntList(key: String, list: List<Int>) = putString(key, list.joinToString(SEPARATOR))

    companion object {
        private const val SEPARATOR = "‚‗‚"

        @JvmField
        var instance: PrefsManager? = null

        // Once an instance exists, the context argument is ignored.
        @JvmStatic
        fun getInstance(context: Context): PrefsManager =
            instance ?: PrefsManager(context).also { instance = it }
    }
}
