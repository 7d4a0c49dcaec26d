/*
 * Reads a theme colour resource through ContextCompat for compat callers.
 */
package compat

import android.content.Context
import androidx.core.content.ContextCompat

object CompatColors {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
