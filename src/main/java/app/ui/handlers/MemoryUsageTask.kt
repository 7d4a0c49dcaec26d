package app.ui.handlers

import android.app.ActivityManager
import android.content.Context
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity

suspend fun runMemoryUsage(activity: MainActivity) {
    val manager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    manager.getMemoryInfo(memoryInfo)
    val totalMem = memoryInfo.totalMem
    // Used share of RAM, truncated: 8 GB total with 2 GB available gives 75.
    val percent = ((totalMem - memoryInfo.availMem).toDouble() / totalMem * 100).toInt()
    val usage = String.format(Locale("en-GB"), "%d", percent)
    // The status text is updated on the main thread.
    withContext(Dispatchers.Main) {
        updateMainStatusText(activity, usage)
    }
}

/**
 * The RAM figure as a coroutine body: MainActivity launches it on the IO dispatcher. The
 * continuation argument is the one a launch supplies itself, so callers pass null.
 */
class MemoryUsageTask(private val activity: MainActivity, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = runMemoryUsage(activity)
}

/** Shows the RAM figure through MainStatusTextCoroutine, on the caller's (main) thread. */
private suspend fun updateMainStatusText(activity: MainActivity, text: String) = coroutineScope {
    @Suppress("UNCHECKED_CAST")
    (MainStatusTextCoroutine(activity, text, null) as suspend CoroutineScope.() -> Any?).invoke(this)
}
