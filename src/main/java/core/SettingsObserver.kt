package core

import android.database.ContentObserver
import android.os.Handler
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity

/**
 * Observers of system settings, selected by [kind]. Kind 1: the battery dashboard's brightness
 * mode changed, so its switch cards are read again.
 */
class SettingsObserver(private val target: Any, handler: Handler, private val kind: Int) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        when (kind) {
            1 -> (target as BatteryManagementActivity).refreshSwitches()
        }
    }
}
