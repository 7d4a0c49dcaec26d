/*
 * Resolves a view model through Koin each time it is invoked; kind 20 gives the fragment's
 * ReminderViewModel.
 */
package core

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.reminder.ReminderViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Lazy view-model lookups, selected by [kind]; 20 is the reminders tab's ReminderViewModel. */
class DuplicateFileItem(
    private val kind: Int,
    private val fragment: Fragment,
    private val ownerProducer: () -> Any,
) : () -> Any {

    /**
     * Any other kind throws; for example, kind 5 fails with "no view model 5".
     */
    override fun invoke(): Any = when (kind) {
        // The producer's result is cast to ViewModelStoreOwner, so any other object throws
        // ClassCastException.
        20 -> fragment.getViewModel<ReminderViewModel>(ownerProducer = { ownerProducer() as ViewModelStoreOwner })
        else -> throw IllegalArgumentException("no view model $kind")
    }
}
