/*
 * Supplies ViewPager2 pages, one for each MainTab entry. Positions 1 and 2 are built directly.
 * Positions 0 and 3 are instantiated by class name from the host's navigation configuration and
 * receive the contact id and phone number as arguments. If anything on that path throws,
 * DefaultTabFragment is shown instead. The logger and provider are injected lazily from the global
 * Koin instance.
 */
package aftercall

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import config.CallStateProvider
import fallback.DefaultTabFragment
import logging.AppLogger
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.reminder.ReminderFragment
import reminders.RemindersFragment
import tabs.MainTab
import utils.tagOf

internal class FragmentTabAdapter(
    private val fragmentActivity: FragmentActivity,
    private val contactId: Int?,
    private val phoneNumber: String?,
) : FragmentStateAdapter(fragmentActivity), KoinComponent {

    /**
     * Resolved on first access through getKoin, not at construction.
     */
    private val logger: AppLogger by inject()

    private val navigationProvider: CallStateProvider by inject()

    override fun getItemCount(): Int {
        // Positions beyond those handled below fall through to DefaultTabFragment.
        return MainTab.entries.size;
    }

    /**
     * The injected logger and provider resolve against the global Koin instance.
     */
    override fun getKoin(): Koin = org.koin.core.context.GlobalContext.get()

    override fun createFragment(position: Int): Fragment {
        val tab: MainTab = MainTab.HOME;

        return when (position) {
            1 -> RemindersFragment()
            2 -> ReminderFragment()
            0, 3 -> {
                // Tabs 0 and 3 are supplied by the host app through the navigation configuration.
                try {
                    // A missing configuration or name gives "", which cannot be loaded as a class
                    // and so ends in the catch branch.
                    val fragmentName = when (position) {
                        0 -> navigationProvider.configuration?.afterCallTabHomeFragmentName.orEmpty()
                        3 -> navigationProvider.configuration?.afterCallTabMoreOptionsFragmentName.orEmpty()
                        else -> ""
                    }

                    // Uses the activity's own fragment factory and class loader, so host-app
                    // classes and any custom factory apply. The named class must be a Fragment
                    // subclass, or this throws.
                    val fragment =
                        fragmentActivity.supportFragmentManager.fragmentFactory.instantiate(
                            fragmentActivity.classLoader,
                            fragmentName,
                        )

                    val bundle = Bundle().apply {
                        // A Bundle int cannot hold null, so a missing contact id is passed as -1;
                        // the phone number may be null.
                        putInt("AC_EXTRA_CONTACT_ID", contactId ?: -1)
                        putString("AC_EXTRA_PHONE_NUMBER", phoneNumber)
                    };

                    logger.debug(
                        """
                                        navigate to ContactDetail startActivity {
                                            tabPosition: $position,
                                            bundleInt: AC_EXTRA_CONTACT_ID = $contactId,
                                            bundleString: AC_EXTRA_PHONE_NUMBER = $phoneNumber
                                        }
                                    """.trimIndent(),
                        tagOf(bundle)
                    );

                    // Arguments are attached before the pager receives the fragment.
                    fragment.arguments = bundle;
                    fragment
                } catch (e: Exception) {
                    // Any Exception from lookup, instantiation or logging is caught here, so the
                    // page still gets a fragment.
                    e.printStackTrace();

                    logger.error(
                        "ERROR loading tab $position fragment from app ${Unit}",
                        tagOf(this)
                    );

                    DefaultTabFragment()
                }
            }

            else -> DefaultTabFragment()
        }
    }
}
