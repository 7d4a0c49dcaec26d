package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.TypedArray
import androidx.appcompat.content.res.AppCompatResources
import app.helpers.AppUtilsKt
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.adptypaywall.PaywallActivity
import prefs.PrefsManager

/**
 * Static helpers shared by many screens: the prefs store, a colour list from a styled attribute,
 * and [navigate], the one "open the paywall for a placement, then go on" step.
 */
object AppNavigator {

    @JvmStatic
    fun prefs(context: Context): PrefsManager = PrefsManager.getInstance(context)

    @JvmStatic
    fun storage(context: Context): PrefsManager = PrefsManager.getInstance(context)

    /** The colour list at [index]: a colour resource it names, else the value itself. */
    @JvmStatic
    fun getColorStateList(context: Context, attributes: TypedArray, index: Int): ColorStateList? {
        if (attributes.hasValue(index)) {
            val resourceId = attributes.getResourceId(index, 0)
            if (resourceId != 0) {
                AppCompatResources.getColorStateList(context, resourceId)?.let { return it }
            }
        }
        return attributes.getColorStateList(index)
    }

    /**
     * Goes on to [next] (if any). While the user has not bought premium, the paywall of
     * [placement] opens on top of it first, so closing the paywall shows [next].
     */
    @JvmStatic
    fun navigate(activity: Activity, placement: String, next: Intent?) {
        if (AppUtilsKt.isPreferenceEnabled(activity)) {
            next?.let { activity.startActivity(it) }
            return
        }
        val paywall = Intent(activity, PaywallActivity::class.java)
        paywall.putExtra("paywall_placement_id_key", placement)
        if (next == null) {
            activity.startActivity(paywall)
        } else {
            activity.startActivities(arrayOf(next, paywall))
        }
    }

    @JvmStatic
    fun openScreen(activity: Activity, placement: String, next: Intent?) =
        navigate(activity, placement, next)
}
