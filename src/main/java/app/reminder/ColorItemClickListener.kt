/*
 * Handles a tap on a colour item: it moves the adapter's single selection, asks the adapter to
 * redraw the affected rows, and reports the resulting selected position to the adapter's callback.
 */
package app.reminder

import app.adapters.BatteryUsageAdapter
import android.view.View
import helpers.AdUtils
import logging.AppLogger
import app.util.AppUtils

class ColorItemClickListener(
    val adapter: BatteryUsageAdapter,
    val itemValue: Int,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // appStats must be null or a ReminderCallback; any other type makes this cast throw before
        // the try.
        val onClick = adapter.appStats as ReminderCallback?
        val tag = itemValue
        val pos = position
        try {
            val n = adapter
            when {
                // Example: with 3 selected, tapping 5 selects 5 and rebinds rows 3 and 5; tapping
                // 5 again sets the selection to 0 and rebinds rows 5 and 0.
                pos != n.selectedPosition -> {
                    val selectedPosition = n.selectedPosition
                    n.selectedPosition = pos
                    n.notifyItemChanged(selectedPosition)
                    n.notifyItemChanged(n.selectedPosition)

                }
                else -> {
                    // Tapping the selected item resets the selection
                    n.selectedPosition = 0
                    n.notifyItemChanged(pos)
                    n.notifyItemChanged(0)
                }
            }

        } catch (e: Exception) {

            // Any exception from the selection update is logged with the adapter's tag, and the
            // click still goes on to the callback.
            AppLogger.log(
                AppUtils.newBuilderWithTrace("Error ACCreateReminderColorsAdapter onItemPressed ", e).append(
                    Unit
                ).toString(), AdUtils.tagOf(adapter)
            )

        }
        // Runs after the try block on every click: the callback gets the selected position.
        onClick?.invoke(adapter.selectedPosition)
    }

}
