/*
 * Receives system broadcasts and, depending on the mode chosen at construction, turns them into
 * one of four effects on the held target: a one-shot background sync, a constraint tracker state
 * change, a state refresh, or a full redraw of the battery screen. The owner builds the receiver
 * with its target and mode and registers it. In mode 0 only, registerReceiver does the
 * registering, and the receiver unregisters itself after the sync is posted. In the battery-screen
 * mode each BATTERY_CHANGED intent is read extra by extra and written into the fragment's view
 * binding, with unit conversions along the way.
 */
package app.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.util.Log
import android.widget.ProgressBar
import android.widget.TextView
import androidx.work.Logger
import app.battery.BatteryStatusFragment
import app.constraints.BatteryLowTags
import app.constraints.BroadcastConstraintTracker
import app.constraints.PowerEventTags
import app.constraints.StorageEventTags
import app.core.StateRefresher
import app.prefs.PrefsManager
import app.util.AppUtils
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import java.text.DecimalFormat

/**
 * Receiver shared by several owners. [mode] selects how a broadcast is handled for [target]:
 * 0 starts a sync once connectivity is back, 1 updates a constraint tracker,
 * 2 refreshes state, any other value updates the battery screen.
 */
class BatteryReceiver : BroadcastReceiver {
    /**
     * Mutable because mode 0 clears it after its one sync, so later broadcasts find null and do
     * nothing.
     */
    var target: Any?
    val mode: Int

    /**
     * With a null target and mode 0, onReceive fails the null check in the sync branch and ignores
     * every broadcast.
     */
    constructor() {
        target = null
        mode = 0
    }

    constructor(target: Any?, mode: Int) {
        this.target = target
        this.mode = mode
    }

    /**
     * Expects target to be a SyncController and registers for connectivity-change broadcasts
     * through that controller's firebaseMessaging.b. Level 3 is Log.DEBUG, so the message is
     * written only when debug logging is enabled for that tag.
     */
    fun registerReceiver() {
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered")
        }
        (this.target as SyncController).firebaseMessaging.b.registerReceiver(this, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (this.mode) {
            0 -> {
                // The nullable cast lets a broadcast that is still delivered after the target was
                // cleared pass through as a no-op instead of failing.
                val syncController = this.target as SyncController?
                if (syncController != null && syncController.isDeviceConnected()) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.")
                    }
                    // The controller is posted as a Runnable to the main looper, so the sync runs
                    // on the main thread after onReceive has returned.
                    android.os.Handler(android.os.Looper.getMainLooper()).post(this.target as SyncController)
                    (this.target as SyncController).firebaseMessaging.b.unregisterReceiver(this)
                    this.target = null
                }
            }
            1 -> {
                val tracker = this.target as BroadcastConstraintTracker
                // trackerType picks the event family: 0 for power or charging events, 1 for
                // battery-low events, anything else for storage events.
                when (tracker.trackerType) {
                    0 -> {
                        // An intent with no action changes nothing.
                        val action = intent.action ?: return
                        Logger.get().debug(PowerEventTags.TAG, "Received $action")
                        when (action) {
                            "android.intent.action.ACTION_POWER_CONNECTED", "android.os.action.CHARGING" -> tracker.updateState(true)
                            "android.intent.action.ACTION_POWER_DISCONNECTED", "android.os.action.DISCHARGING" -> tracker.updateState(false)
                        }
                        return
                    }
                    1 -> {
                        if (intent.action == null) return
                        Logger.get().debug(BatteryLowTags.TAG, "Received " + intent.action)
                        val action = intent.action
                        if (action != null) {
                            // The hash comparison only narrows the candidates, and the equals
                            // check decides. An action that matches neither string leaves the
                            // tracker state unchanged.
                            val hashCode = action.hashCode()
                            if (hashCode != -1980154005) {
                                if (hashCode == 490310653 && action.equals("android.intent.action.BATTERY_LOW")) {
                                    tracker.updateState(false)
                                }
                            } else if (action.equals("android.intent.action.BATTERY_OKAY")) {
                                tracker.updateState(true)
                            }
                        }
                    }
                    else -> {
                        if (intent.action == null) return
                        Logger.get().debug(StorageEventTags.TAG, "Received " + intent.action)
                        val action = intent.action
                        if (action != null) {
                            val hashCode = action.hashCode()
                            // Same hash-then-equals selection as the battery branch, with storage
                            // OK mapped to true and storage low mapped to false.
                            if (hashCode != -1181163412) {
                                if (hashCode == -730838620 && action.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                                    tracker.updateState(true)
                                }
                            } else if (action.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                                tracker.updateState(false)
                            }
                        }
                    }
                }
            }
            2 -> (this.target as StateRefresher).refresh()
            else -> {
                // Every other mode value lands here, so target must be a BatteryStatusFragment or
                // the cast throws.
                val batteryStatusFragment = this.target as BatteryStatusFragment
                val hostActivity = batteryStatusFragment.batteryActivity
                if (hostActivity != null) {
                    // A destroyed host or an intent with no action skips the detailed fields, but
                    // the level and capacity below are still updated.
                    if (!hostActivity.isDestroyed && intent.action != null) {
                        if (intent.action.equals("android.intent.action.BATTERY_CHANGED", ignoreCase = true)) {
                            // The "plugged" extra is stored in retryCount and read back below to
                            // pick the plug label. Per BatteryManager, 1 means AC and 2 means USB.
                            batteryStatusFragment.retryCount = intent.getIntExtra("plugged", 0)
                            intent.getIntExtra("temperature", 0)
                            intent.getIntExtra("status", 0)
                            // A missing or empty technology extra shows the R.string.auto text
                            // instead.
                            val technology = intent.getStringExtra("technology") ?: ""
                            if (!technology.isEmpty()) {
                                batteryStatusFragment.binding.tvTechnology.text = technology
                            } else {
                                val binding = batteryStatusFragment.binding
                                val fallback = batteryStatusFragment.getString(R.string.auto)
                                binding.tvTechnology.text = fallback
                            }
                        }
                        val systemService = hostActivity.getSystemService(Context.BATTERY_SERVICE)
                        val currentNow = (systemService as BatteryManager).getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
                        // A reading longer than four characters is taken as microamperes and
                        // divided by 1000, e.g. 123456 shows "123 mA" and -123456 shows "-123 mA",
                        // since a minus sign counts as a character.
                        if (currentNow.toString().length > 4) {
                            (batteryStatusFragment.binding.tvCurrent as TextView).text = (currentNow / 1000).toString() + " mA"
                        } else {
                            (batteryStatusFragment.binding.tvCurrent as TextView).text = "$currentNow mA"
                        }
                        // These are the BatteryManager health constants: 2 good, 3 overheat, 4
                        // dead, 5 over voltage, 6 unspecified failure. Any other value, including
                        // the default 0, shows "Unknown".
                        val health = intent.getIntExtra("health", 0)
                        (batteryStatusFragment.binding.tvHealth as TextView).text = if (health != 2) {
                            if (health != 3) {
                                if (health != 4) {
                                    if (health != 5) {
                                        if (health != 6) {
                                            "Unknown"
                                        } else {
                                            "Failure"
                                        }
                                    } else {
                                        "Over voltage"
                                    }
                                } else {
                                    "Dead"
                                }
                            } else {
                                "OverHeating"
                            }
                        } else {
                            "Good condition"
                        }
                        // When the label is exactly "Not Charging", no plug suffix is added. For
                        // example, a label "Charging" with plugged 2 shows "Battery Charging
                        // (USB)".
                        val statusText = BatteryStatusFragment.statusName(batteryStatusFragment, intent.getIntExtra("status", 0))
                        if (statusText == "Not Charging") {
                            batteryStatusFragment.binding.tvStatus.text = BatteryStatusFragment.statusName(batteryStatusFragment, intent.getIntExtra("status", 0))
                        } else {
                            val retryCount = batteryStatusFragment.retryCount
                            val plugType = if (retryCount != 1) {
                                if (retryCount != 2) "" else "USB"
                            } else {
                                "AC"
                            }
                            // A plug value other than 1 or 2 gives an empty label, so the
                            // parentheses are left out.
                            if (plugType.length > 0) {
                                batteryStatusFragment.binding.tvStatus.text = "Battery " + statusText + "  (" + plugType + ')'
                            } else {
                                batteryStatusFragment.binding.tvStatus.text = "Battery $statusText"
                            }
                        }
                        val temperature = intent.getIntExtra("temperature", 0)
                        // The extra is in tenths of a degree Celsius, so 325 becomes 32.5.
                        val celsius = temperature / 10f
                        var prefsManager = PrefsManager.instance
                        // Creates and stores the shared PrefsManager on first use, so later
                        // broadcasts reuse the same instance.
                        if (prefsManager == null) {
                            prefsManager = PrefsManager(context)
                            PrefsManager.instance = prefsManager
                        }
                        val unit = prefsManager.getString("TemperatureUnitSave")
                        // Celsius is shown only for an empty saved unit or "C". A missing
                        // preference (null) or any other value takes the Fahrenheit branch. For
                        // example, 32.5 gives 32.5 * 9 / 5 + 32 = 90.5, truncated to 90.
                        if (unit != null && unit.length == 0 || unit == "C") {
                            (batteryStatusFragment.binding.tvTemperature as TextView).text = "$celsius °C"
                        } else {
                            val temperatureText = celsius.toString()
                            if (temperatureText.length > 0) {
                                (batteryStatusFragment.binding.tvTemperature as TextView).text = AppUtils.appendIntAndString(StringBuilder(" "), (temperatureText.trim().toFloat() * 9 / 5 + 32).toInt(), "°F")
                            }
                        }
                        // The extra is in millivolts. Values above 1000 are scaled to volts, so
                        // 4123 becomes 4.123, then "4.1" after "#.#", and the view shows "4.1
                        // Volt".
                        val voltage = intent.getIntExtra("voltage", 0)
                        val decimalFormat = DecimalFormat("#.#")
                        try {
                            if (voltage > 1000) {
                                val formatted = decimalFormat.format(voltage * 0.001)
                                (batteryStatusFragment.binding.tvVoltage as TextView).text = (if (formatted.contains(",", ignoreCase = false)) formatted.replace(",", ".").toDouble() else formatted.toDouble()).toString() + "  Volt"
                            } else {
                                // Readings of 1000 or less are formatted without scaling.
                                val formatted = decimalFormat.format(voltage)
                                (batteryStatusFragment.binding.tvVoltage as TextView).text = (if (formatted.contains(",", ignoreCase = false)) formatted.replace(",", ".'").toDouble() else formatted.toDouble()).toString() + "  Volt"
                            }
                        } catch (e: Exception) {
                            // Turn locale digits into ASCII ones before parsing
                            val sb = StringBuilder()
                            // The fallback always re-formats the scaled voltage. Each digit
                            // becomes its numeric value, so non-ASCII digits are rewritten as
                            // ASCII before parsing.
                            for (c in decimalFormat.format(voltage * 0.001).toCharArray()) {
                                if (Character.isDigit(c)) {
                                    sb.append(Character.getNumericValue(c))
                                } else if (c == '\u066b') {
                                    // Arabic decimal separator
                                    sb.append(".")
                                } else {
                                    sb.append(c)
                                }
                            }
                            val normalized = sb.toString()
                            (batteryStatusFragment.binding.tvVoltage as TextView).text = normalized.toDouble().toString() + "  Volt"
                        }
                    }
                    // Level is level divided by scale, times 100, truncated. For example, 57 of
                    // 100 gives 57. If both extras are missing, the -1 defaults give -1 / -1 * 100
                    // = 100.
                    val scale = intent.getIntExtra("scale", -1)
                    val level = (intent.getIntExtra("level", -1).toFloat() / scale * 100).toInt()
                    batteryStatusFragment.binding.tvLevel.text = level.toString() + batteryStatusFragment.getString(R.string.percentage_sign)
                    (batteryStatusFragment.binding.progressBattery as ProgressBar).progress = level
                    // Without an appContext the capacity text is left as it was.
                    val argsPointer = batteryStatusFragment.appContext ?: return
                    val binding = batteryStatusFragment.binding
                    var str: String
                    try {
                        // PowerProfile is a hidden framework class, reached through reflection
                        val constructor = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context::class.java)
                        val powerProfile = constructor.newInstance(argsPointer)
                        val method = Class.forName("com.android.internal.os.PowerProfile").getMethod("getBatteryCapacity")
                        val capacity = method.invoke(powerProfile) as Double
                        // The capacity is truncated to a whole number, so 4000.0 contributes 4000
                        // before the "  mAh" suffix.
                        str = AppUtils.appendIntAndString(StringBuilder(), capacity.toInt(), "  mAh")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        str = batteryStatusFragment.getString(R.string.battery_capacity_unknown)
                    }
                    binding.tvCapacity.text = str
                }
            }
        }
    }
}
