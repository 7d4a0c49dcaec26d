package results

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity

/** Callback of the battery dashboard's app count: kind 0 gets the number of installed user apps. */
class BatteryResultFunction(private val activity: BatteryManagementActivity, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        activity.showInstalledAppCount(value as Int)
        return Unit
    }
}
