package app.constraints

/**
 * A device condition that broadcasts keep up to date: [trackerType] 0 charging, 1 battery not
 * low, 2 storage not low. [state] is null until the first broadcast.
 */
open class BroadcastConstraintTracker(@JvmField val trackerType: Int) {
    var state: Boolean? = null

    open fun updateState(value: Boolean) {
        state = value
    }
}

/** Log tags of the three trackers. */
object PowerEventTags {
    @JvmField
    val TAG: String = "BatteryChargingTracker"
}

object BatteryLowTags {
    @JvmField
    val TAG: String = "BatteryNotLowTracker"
}

object StorageEventTags {
    @JvmField
    val TAG: String = "StorageNotLowTracker"
}
