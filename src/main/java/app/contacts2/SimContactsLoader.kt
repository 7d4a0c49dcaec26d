package app.contacts2

import ads.AdUtils
import android.net.Uri
import logging.AppLogger
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope

class SimContactsLoader(
    private val scope: CoroutineScope,
    private val context: SimContactsLoader2,
    private val resultCache: ConcurrentHashMap<Any?, Any?>
) {
    fun load(): ConcurrentHashMap<Any?, Any?> {
        return try {
            val simSubscriptions = context.context.resources.getIntArray(
                R.array.sim_subscriptions
            )
            try {
                context.context.contentResolver.query(
                    Uri.parse("content://icc/adn"), context.columns, null, null, "name ASC, number ASC"
                )
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.report("Error loading SIM contacts contentResolver: $Unit", AdUtils.tag(context))
                // A failed query becomes null, so the use block is skipped and the cache is
                // returned as this method left it.
                null
            }?.use { cursor ->
                try {
                    context.processCursor(cursor, simSubscriptions, resultCache)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.error("Error loading SIM contacts processCursor: $Unit", AdUtils.tag(scope))
                }
            }
            resultCache
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.error("Error loading SIM contacts processCursor: $Unit", AdUtils.tag(scope))
            resultCache
        }
    }
}
