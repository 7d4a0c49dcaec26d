/*
 * Updates a battery screen from system broadcasts; the filterType passed in at construction
 * decides which broadcast kind each instance handles. Type 0 shows or hides the on and off
 * Bluetooth cards. Types 1 and 2 call refreshSwitches after a Wi-Fi access point or location
 * provider change. Any other value drives the battery panel: level text, bar progress and colour,
 * charging icon, and a call to recordHourlyLevel. In that last path, activity.state is written
 * first and every later step reads it back.
 */
package app.ui.handlers

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.location.LocationManager
import android.view.View
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity

class BatteryStateReceiver(activity: BatteryManagementActivity, private val filterType: Int) : BroadcastReceiver() {
    private val activity: BatteryManagementActivity = activity
    override fun onReceive(context: Context, intent: Intent) {
        when (filterType) {
            0 -> {
                val binding = activity.getBinding()
                if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                    // ERROR is the fallback when the extra is missing; it and the turning on or
                    // off states match neither branch, so the cards keep their current visibility.
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    val bluetoothCards = binding.bluetoothCards
                    if (state == BluetoothAdapter.STATE_OFF) {
                        bluetoothCards.onCard.visibility = View.GONE
                        bluetoothCards.offCard.visibility = View.VISIBLE
                    } else if (state == BluetoothAdapter.STATE_ON) {
                        bluetoothCards.onCard.visibility = View.VISIBLE
                        bluetoothCards.offCard.visibility = View.GONE
                    }
                }
            }

            1 -> {
                // A raw string literal is used here for the Wi-Fi access point state broadcast.
                if (intent.action == "android.net.wifi.WIFI_AP_STATE_CHANGED") {
                    BatteryManagementActivity.DEFAULT_VALUE
                    activity.refreshSwitches()
                }
            }

            2 -> {
                if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                    BatteryManagementActivity.DEFAULT_VALUE
                    activity.refreshSwitches()
                }
            }


            else -> {
                // The battery path needs a live activity, so nothing is touched once it is null or
                // destroyed. An intent without an action is also skipped.
                val activityContext = activity.currentActivity
                val action = intent.action
                if (activityContext != null && !activityContext.isDestroyed && action != null) {
                    // Any exception raised while updating views is printed and swallowed, so one
                    // bad broadcast doesn't crash the receiver.
                    try {
                        // The match is a case-insensitive prefix test, so any action that begins
                        // with the battery-changed action also passes.
                        if (action.startsWith(Intent.ACTION_BATTERY_CHANGED, ignoreCase = true)) {
                            // The raw level extra is stored without being divided by the scale
                            // extra; a missing extra yields 0.
                            activity.state = intent.getIntExtra("level", 0)
                            activity.getBinding().levelText.text = activity.state.toString()
                            activity.getBinding().levelBar.progress = activity.state

                            // The bands trace as follows: 99 or 100 swaps in the custom drawable
                            // and leaves the tint alone, 0 to 20 gets the first tint, 21 to 40 the
                            // second, and 41 to 98 the third.
                            if (activity.state > 98) {

                                activity.getBinding().levelBar.progressDrawable =
                                    activity.resources.getDrawable(R.drawable.custom_bar_battery, null)


                            } else if (activity.state <= 20) {
                                val color = Color.parseColor("#E94235")
                                activity.getBinding().levelBar.progressTintList =
                                    ColorStateList.valueOf(color)

                            } else if (activity.state in 21..40) {
                                val color = Color.parseColor("#FABB05")
                                activity.getBinding().levelBar.progressTintList =
                                    ColorStateList.valueOf(color)


                            } else if (activity.state > 40) {
                                val color = Color.parseColor("#2EC64D")
                                activity.getBinding().levelBar.progressTintList =
                                    ColorStateList.valueOf(color)

                            }

                            // A value of 1 becomes AC and 2 becomes USB; any other value,
                            // including the default 0, leaves the string empty and hides the icon.
                            val plugged = intent.getIntExtra("plugged", 0)
                            var chargingState: String? = ""
                            if (plugged == 1) chargingState = "AC"
                            else if (plugged == 2) chargingState = "USB"


                            if (!chargingState.isNullOrEmpty()) {
                                activity.getBinding().chargingIcon.visibility = View.VISIBLE
                            } else {
                                activity.getBinding().chargingIcon.visibility = View.GONE
                            }

                            // RECORD HOURLY LEVEL
                            activity.recordHourlyLevel(activity.state)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}

/**
 * File-private shortcut to the activity's binding, used only inside this receiver.
 */
private fun BatteryManagementActivity.getBinding() = binding
