/*
 * Holds one app's display data for a usage list: package name, label, icon, a percentage share and
 * time used as text.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.model

import android.graphics.drawable.Drawable

import androidx.annotation.Keep

@Keep
class DBModelBtUsageApp {
    var packname: String? = null
    var appIcon: Drawable? = null
    var appName: String? = null
    var percent: Double? = null
    var timeused: String? = null

    constructor()
    /**
     * The no-argument constructor leaves all five properties null; this one takes timeused and
     * percent as non-null values, though the properties still accept null.
     */
    constructor(appName: String?, packname: String?, timeused: String, percent: Double, appIcon: Drawable?) {
        this.appIcon = appIcon
        this.appName = appName
        this.packname = packname
        this.timeused = timeused
        this.percent = percent
    }
}
