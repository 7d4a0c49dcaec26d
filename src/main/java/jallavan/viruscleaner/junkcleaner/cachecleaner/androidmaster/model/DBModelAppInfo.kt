package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.model

import android.graphics.Bitmap

import androidx.annotation.Keep

/**
 * One installed app in the app manager's list. pkgSize is filled in after the entry is built, and
 * isChecked is the row's selection.
 */
@Keep
class DBModelAppInfo {
    var bitmapAppIcon: Bitmap? = null
    var uid: Int = 0
    var isUserApp: Boolean = false
    var isInRom: Boolean = false
    var appName: String? = null
    var packname: String? = null
    var version: String? = null
    var pkgSize: Long = 0L
    var isChecked: Boolean = false
}
