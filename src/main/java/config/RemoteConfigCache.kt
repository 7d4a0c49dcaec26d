package config

import android.content.Context
import utils.AdUtils

/**
 * The in-app remote-config defaults the splash sets; configMap is the same map, for lookups of
 * whether a key is known.
 */
object RemoteConfigCache {
    @JvmStatic
    var defaults: Map<String, Any> = emptyMap()

    @JvmStatic
    val configMap: Map<String, Any>?
        get() = defaults

    /** Whether the user is ad-free (premium). */
    @JvmStatic
    fun isAdFree(context: Context): Boolean = AdUtils.isPurchased(context)
}
