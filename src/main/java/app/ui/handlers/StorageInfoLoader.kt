package app.ui.handlers

import android.os.Environment
import android.os.StatFs
import android.view.View
import app.helpers.formatFileSize
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills the home screen's storage card from the data partition: "used / total" and the used share
 * on the bar. MainActivity launches it on the IO dispatcher (startBackgroundLoad); the
 * continuation argument is the one a launch supplies itself, so callers pass null.
 */
class StorageInfoLoader(private val activity: MainActivity, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val stat = StatFs(Environment.getDataDirectory().path)
        val totalBytes = stat.blockCountLong * stat.blockSizeLong
        val usedBytes = totalBytes - stat.availableBlocksLong * stat.blockSizeLong
        // A partition that reports no blocks shows 0% rather than dividing by zero.
        val usedPercent = if (totalBytes > 0) (usedBytes * 100 / totalBytes).toInt() else 0
        val text = formatFileSize(usedBytes) + " / " + formatFileSize(totalBytes)
        withContext(Dispatchers.Main) {
            // nameText and progressBar are the storage card's text and bar (tvStorage,
            // progressStorage in the layout).
            activity.binding.nameText.text = text
            activity.binding.progressBar.progress = usedPercent
            activity.binding.footerLayout.visibility = View.VISIBLE
        }
    }
}
