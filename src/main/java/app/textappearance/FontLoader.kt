package app.textappearance

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat

object FontLoader {
    @JvmField
    val threadCache = ThreadLocal<TypedValue>()

    /**
     * Loads font resource [id]. With [cachedOnly] only an already loaded font is returned; with a
     * [callback] the font is loaded asynchronously and null is returned; else it loads now.
     */
    @JvmStatic
    fun loadFont(
        context: Context,
        id: Int,
        value: TypedValue,
        style: Int,
        callback: FontLoadCallback?,
        handlerIsMain: Boolean,
        cachedOnly: Boolean,
    ): Typeface? {
        if (cachedOnly) return ResourcesCompat.getCachedFont(context, id)
        if (callback == null) return ResourcesCompat.getFont(context, id)
        ResourcesCompat.getFont(context, id, callback, null)
        return null
    }
}
