package crash

import android.content.Context

object ResourceLookup {
    /** The id of resource [name] of [type] in the app's package, or 0 when there is none. */
    @JvmStatic
    fun getResourceId(context: Context, name: String, type: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)
}
