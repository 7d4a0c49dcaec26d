package colors

import android.content.Context
import androidx.core.content.ContextCompat

/** A colour resource of the context's theme, as the Java coroutine bodies read it. */
object ContextColors {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
