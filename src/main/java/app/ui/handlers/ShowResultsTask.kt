/*
 * Switches the duplicate-files screen from its scanning state to its results. It clears the dialog
 * flag, dismisses the dialog, waits half a second, hides the empty-state container and refreshes
 * the list. It then colours the root layout and status bar with the primary colour and the footer
 * text white.
 */
package app.ui.handlers

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.utils.setLightStatusBar
import app.utils.setStatusBarTheme
import kotlinx.coroutines.delay
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity

class ShowResultsTask(private val activity: DuplicateFilesActivity) {

    suspend fun run() {
        activity.isDialogShowing = false
        activity.dialog?.dismiss()

        // The pause falls between dismissing the dialog and showing the list.
        delay(500)

        (activity.binding().emptyState.container as ConstraintLayout).visibility = View.GONE
        activity.refreshList()

        val primaryColor = ContextCompat.getColor(activity, R.color.primary_color)
        val textColor = ContextCompat.getColor(activity, R.color.white)

        activity.binding().rootLayout.setBackgroundColor(primaryColor)
        activity.binding().iconOne.setImageResource(R.drawable.app_logo_art)
        activity.binding().footerText.setTextColor(textColor)

        setStatusBarTheme(activity, R.color.primary_color)
        activity.window?.let { window ->
            setLightStatusBar(window, true)
        }
    }
}
