package app.textappearance

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** A font load's callback (ResourcesCompat's): [onLoaded] or [onFailed] with the reason. */
abstract class FontLoadCallback : ResourcesCompat.FontCallback() {
    abstract fun onLoaded(typeface: Typeface)

    abstract fun onFailed(reason: Int)

    override fun onFontRetrieved(typeface: Typeface) = onLoaded(typeface)

    override fun onFontRetrievalFailed(reason: Int) = onFailed(reason)

    /** Reports a failure on the main thread. */
    fun fail(reason: Int) = callbackFailAsync(reason, null)
}
