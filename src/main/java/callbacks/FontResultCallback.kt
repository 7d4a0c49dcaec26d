package callbacks

import android.graphics.Typeface

/** Told when a text appearance's font was retrieved, or why it was not. */
abstract class FontResultCallback {
    abstract fun onFontRetrieved(typeface: Typeface, synchronous: Boolean)

    abstract fun onFontRetrievalFailed(reason: Int)
}
