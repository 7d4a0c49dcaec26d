/*
 * Reacts to fragment lifecycle events in the main activity. When a fragment attaches, the drawer
 * animation pauses and the drawer is locked closed. When a fragment resumes with an empty back
 * stack, the drawer unlocks, the animation resumes, the menu icon is re-enabled and the home
 * native ad loads. On the first such resume while isLoaded is false, a main-screen event may be
 * logged, and isLoaded is then set.
 */
package app.ui.handlers

import android.content.Context
import android.widget.ImageView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding.DrawerPanelBinding
import app.prefs.PrefsManager
import app.utils.logEvent
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity

class MainFragmentCallbacks(
    private val binding: DrawerPanelBinding,
    private val activity: MainActivity
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentAttached(
        fm: FragmentManager,
        f: Fragment,
        context: Context
    ) {
        binding.animationView.pauseAnimation()
        activity.binding().drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        // Resumes of fragments while back stack entries remain leave the drawer locked and the
        // menu untouched.
        val backStackCount = activity.supportFragmentManager.backStackEntryCount

        if (backStackCount == 0) {
            activity.binding().drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

            if (!activity.isLoaded) {
                // Reuses the shared PrefsManager or creates one and stores it as the instance.
                val prefs = PrefsManager.instance ?: PrefsManager(activity).also { PrefsManager.instance = it }
                // The flag is stored right after the check, so main_screen_open is logged only
                // while the flag has never been set.
                if (!prefs.getBoolean("FIRSTTIMELANGUAGEInstall")) {
                    val sharedPrefs = PrefsManager.instance ?: PrefsManager(activity).also { PrefsManager.instance = it }
                    sharedPrefs.putBoolean("FIRSTTIMELANGUAGEInstall", true)
                    activity.logEvent("main_screen_open", "Main screen opens")
                }
                activity.isLoaded = true
            }

            binding.animationView.resumeAnimation()

            (activity.binding().toolbarBinding.menuIcon as ImageView).isClickable = true
            (activity.binding().toolbarBinding.menuIcon as ImageView).isEnabled = true
            activity.loadHomeNativeAd()
        }
    }
}
