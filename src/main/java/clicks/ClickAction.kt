package clicks

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.binding.DrawerPanelBinding
import app.helpers.ConsentManager
import app.ui.handlers.ConsentFormDismissListener
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity
import kotlin.jvm.internal.Ref
import prefs.PrefsManager

/**
 * Click actions of the home screen's drawer, told apart by kind:
 *  - 5: the theme dialog's Apply button; stores the picked mode under "thememode", switches the
 *    night mode to it and closes the dialog;
 *  - the consent entry: closes the drawer and shows the privacy options form.
 */
class ClickAction(
    private val kind: Int,
    private val activity: MainActivity,
    private val target: Any?
) : View.OnClickListener {

    private var binding: DrawerPanelBinding? = null

    constructor(binding: DrawerPanelBinding, activity: MainActivity, consentManager: ConsentManager) :
        this(KIND_CONSENT, activity, consentManager) {
        this.binding = binding
    }

    override fun onClick(v: View?) {
        when (kind) {
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val mode = (target as Ref.ObjectRef<String>).element
                PrefsManager.getInstance(activity).putString("thememode", mode)
                activity.themeDialog?.dismiss()
                AppCompatDelegate.setDefaultNightMode(
                    when (mode) {
                        "darkmode" -> AppCompatDelegate.MODE_NIGHT_YES
                        "lightmode" -> AppCompatDelegate.MODE_NIGHT_NO
                        else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    }
                )
            }
            KIND_CONSENT -> {
                binding?.drawerLayout?.closeDrawers()
                (target as ConsentManager).showPrivacyOptionsForm(
                    activity,
                    ConsentFormDismissListener(0, activity, activity)
                )
            }
        }
    }

    private companion object {
        const val KIND_CONSENT = 0
    }
}
