package app.reminders.ui

import androidx.fragment.app.Fragment
import app.logging.AppLogger
import org.koin.android.ext.android.get

/**
 * Supplies the host activity (0), the injected logger (1) or the fragment itself.
 */
class FragmentProvider(val fragment: Fragment, val list: Int) : () -> Any {

    override fun invoke(): Any {
        // Any value other than 0 or 1 returns the fragment itself.
        return when(list) {
            0 -> fragment.requireActivity()
            // Resolved through Koin on every invocation.
            1 -> fragment.get<AppLogger>()
            else -> fragment
        }
    }
}
