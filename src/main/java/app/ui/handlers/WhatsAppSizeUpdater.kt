/*
 * Subtracts a removed amount from the activity's foundSize. It then stores the remaining total as
 * formatted text under one preference key, or an empty string once the total is zero or below.
 * Finally it signals loadState and shows the selection message.
 */
package app.ui.handlers

import androidx.lifecycle.lifecycleScope
import app.helpers.formatFileSize
import app.helpers.loadState
import app.util.PrefsManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity

suspend fun updateWhatsAppSize(activity: WtsAppCleanerActivity, size: Ref.LongRef) = activity.lifecycleScope.launch {
    activity.foundSize -= size.element

    if (activity.foundSize > 0) {
        PrefsManager.getInstance(activity).putString(
            "WHATSAPPTOTALLDATA",
            formatFileSize(activity.foundSize)
        )
    } else {
        PrefsManager.getInstance(activity).putString(
            "WHATSAPPTOTALLDATA",
            ""
        )
    }
    loadState?.invoke(true)
    val data = activity.getString(R.string.select_msg_for_deleting_junk)
    activity.showResultView(data)

}
