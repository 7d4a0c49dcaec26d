package navigation

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import app.helpers.AppUtilsKt
import app.ui.handlers.ZenbeBexRunnable
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity

/**
 * Button handlers of the app's custom dialogs, selected by [kind]. Kind 20 is the junk cleaner's
 * all-files access dialog from Android R on: the confirm button opens the system page (request
 * 35) with the permission tutorial over it; the cancel button goes back to the main screen.
 */
class DialogButtonListener(private val kind: Int, private val first: Any, private val second: Any) : (View, Dialog) -> Unit {

    override fun invoke(view: View, dialog: Dialog) {
        when (kind) {
            20 -> {
                val activity = first as ZenbeBexActivity
                when (view.id) {
                    R.id.yes -> {
                        dialog.dismiss()
                        AppUtilsKt.requestAllFilesAccess(activity, second as Activity, null)
                        Handler(Looper.getMainLooper()).postDelayed(ZenbeBexRunnable(activity, 1), 500L)
                    }
                    R.id.no -> {
                        dialog.dismiss()
                        activity.navigateToMain()
                    }
                }
            }
        }
    }
}
