package app.ads

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

/**
 * A view holder shared by several layouts; [kind] tells which. The views after the root are kept
 * by position and read through the named getters of each kind. Kind 10 is the reminders' empty
 * state; kind 11 the permission tutorial overlay (layout activity_vperm_tutorial).
 */
class ActivityMainBinding(
    val root: View,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
) {
    // Kind 10: the reminders list section (ReminderFragment), built as
    // ActivityMainBinding(container, addButton, container, emptyImage, remindersList, 10).
    val addButton: Any? get() = first
    val container: Any? get() = second
    val emptyImage: Any? get() = third
    val remindersList: Any? get() = fourth

    // Kind 11: the permission tutorial overlay.
    val rootview: ConstraintLayout get() = root as ConstraintLayout
    val installPermissionCard: View get() = first as View
    val permissionCard: View get() = second as View
    val bodyText: TextView get() = third as TextView

    companion object {
        /** Inflates the permission tutorial overlay (kind 11). */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            val view = inflater.inflate(R.layout.activity_vperm_tutorial, null, false)
            val ids = intArrayOf(
                R.id.vpermInstallCard, R.id.vpermPermissionCard, R.id.vpermBodyText
            )
            val views = ids.map {
                ViewBindings.findChildViewById<View>(view, it) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(it)
                )
            }
            return ActivityMainBinding(view, views[0], views[1], views[2], null, 11)
        }
    }
}
