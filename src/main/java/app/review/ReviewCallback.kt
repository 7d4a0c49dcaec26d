package app.review

import android.content.Context

/**
 * Answers JunkScanner, once its scan is stored, with the junk total the home screen shows.
 */
interface ReviewCallback {
    fun getJunkSizeMain(context: Context): Long
}
