package extensions

import android.content.Context
import utils.AdUtils

object ContextExtensions {
    /** Whether the user has premium (no ads). */
    @JvmStatic
    fun isPremiumUser(context: Context): Boolean = AdUtils.isPurchased(context)
}
