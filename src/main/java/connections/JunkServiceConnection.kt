package connections

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity
import junk.JunkItem
import kotlinx.coroutines.launch
import zenbebex.JunkBinder
import java.io.File

/**
 * Connections to the app's services, selected by [kind]. Kind 1 is the junk cleaner's link to
 * JunkCleanService below Android R: once bound, the service sizes the caches under Android/data
 * and the log and temp files; their files become the system cache and temp rows, the system
 * cache header gets its size, and the screen's own scan follows.
 */
class JunkServiceConnection(private val activity: ZenbeBexActivity, private val kind: Int) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        when (kind) {
            1 -> {
                val service = (binder as? JunkBinder)?.service ?: return
                val a = activity
                a.cleanService = service
                a.serviceBound = true
                service.scanListener = {
                    for (path in service.cacheFilePaths) {
                        val file = File(path)
                        a.systemCacheItems.add(JunkItem(file.name, file.length(), true, "", path, 1))
                    }
                    a.systemCacheSize = service.cacheSize
                    for (path in service.logAndTempFiles.distinct()) {
                        val file = File(path)
                        a.tempItems.add(JunkItem(file.name, file.length(), true, "", path, 4))
                        a.tempFilesSize += file.length()
                    }
                    a.adapter?.updateItem(
                        0, JunkItem(a.systemCacheSize, 100, true, a.getString(R.string.system_cache), null)
                    )
                    a.loadJob = a.lifecycleScope.launch { a.showScanResult() }
                }
                service.startScan()
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        when (kind) {
            1 -> activity.serviceBound = false
        }
    }
}
