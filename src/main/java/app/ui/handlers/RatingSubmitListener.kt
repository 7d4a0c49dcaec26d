/*
 * Handles a rating dialog's submit click by reading the star rating held in ratingHolder and
 * branching on it. A rating above 3 opens the Play Store, a lower nonzero rating starts a feedback
 * email, and both mark isOutside and RattingSubmitted in prefs. Kind 0 goes through MainActivity's
 * prefs and ratingDialog and also hides the drawer header rows. Other kinds use the PrefsManager
 * singleton, creating it if absent, and dismiss the dialog held in dialogHolder.
 */
package app.ui.handlers

import android.app.Dialog
import android.content.Context
import android.view.View
import com.willy.ratingbar.ScaleRatingBar
import kotlin.jvm.internal.Ref
import com.willy.ratingbar.BaseRatingBar
import app.prefs.PrefsManager
import app.binding.DrawerPanelBinding
import app.helpers.openPlayStore
import app.helpers.sendFeedbackEmail
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity

class RatingSubmitListener(
    val ratingHolder: Ref.ObjectRef<*>,
    val context: Context,
    val dialogHolder: Any,
    val kind: Int
) : View.OnClickListener {



    /**
     * Kind 0 needs context to be a MainActivity and dialogHolder a DrawerPanelBinding. Any other
     * kind needs dialogHolder to be a Ref.ObjectRef whose element is a Dialog, or the casts throw.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The rating is a float, so the thresholds compare fractions too: 3.5 counts as
                // above 3.
                val stars = (ratingHolder.element as ScaleRatingBar).rating
                val activity = context as MainActivity
                val binding = dialogHolder as DrawerPanelBinding
                when {
                    stars > 3 -> {
                        activity.prefs?.putBoolean("isOutside", true)
                        context.openPlayStore()
                        activity.prefs?.putBoolean("RattingSubmitted", true)
                        // These rows are hidden in both branches, so the header rows disappear for
                        // any nonzero rating.
                        binding.listHeader.firstRow.visibility = View.GONE
                        binding.listHeader.secondRow.visibility = View.GONE
                    }
                    (ratingHolder.element as ScaleRatingBar).rating > 0 -> {
                        // Kind 0 accepts any rating above 0 here, while other kinds need at least
                        // 1, so a rating of 0.5 sends feedback only for kind 0.
                        activity.prefs?.putBoolean("isOutside", true)
                        context.sendFeedbackEmail()
                        activity.prefs?.putBoolean("RattingSubmitted", true)
                        binding.listHeader.firstRow.visibility = View.GONE
                        binding.listHeader.secondRow.visibility = View.GONE
                    }
                }
                // This runs after either branch, so a zero rating only closes the dialog; the
                // prefs writes are skipped if activity.prefs is null.
                activity.ratingDialog?.dismiss()
            }
            else -> {
                // The shared prefs instance is created on first use.
                when {
                    (ratingHolder.element as BaseRatingBar).rating > 3 -> {
                        (PrefsManager.instance ?: PrefsManager(context).also { PrefsManager.instance = it }).putBoolean("isOutside", true)
                        context.openPlayStore()
                        (PrefsManager.instance ?: PrefsManager(context).also { PrefsManager.instance = it }).putBoolean("RattingSubmitted", true)
                    }
                    (ratingHolder.element as BaseRatingBar).rating >= 1 -> {
                        (PrefsManager.instance ?: PrefsManager(context).also { PrefsManager.instance = it }).putBoolean("RattingSubmitted", true)
                        (PrefsManager.instance ?: PrefsManager(context).also { PrefsManager.instance = it }).putBoolean("isOutside", true)
                        context.sendFeedbackEmail()
                    }
                }
                ((dialogHolder as Ref.ObjectRef<*>).element as Dialog).dismiss()

            }
        }
    }
}
