package insets

import android.view.View
import androidx.core.view.WindowInsetsCompat

/** Applies window insets to a view and returns them for its children. */
interface InsetsListener {
    fun applyInsets(view: View, consumer: InsetsConsumer): InsetsConsumer
}

/** The window insets a view receives ([impl]). */
class InsetsConsumer(@JvmField val impl: WindowInsetsCompat) {
    /** The bottom inset of the system window (navigation bar). */
    fun systemBottomInset(): Int = impl.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
}
