package viewcompat

import android.content.ClipData
import android.view.ContentInfo
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.util.WeakHashMap

/** Window insets a view receives: the system window sides, through [impl]. */
class InsetsCompat(@JvmField val impl: InsetsImpl) {
    fun left(): Int = impl.windowInsets().left
    fun top(): Int = impl.windowInsets().top
    fun right(): Int = impl.windowInsets().right
    fun bottom(): Int = impl.windowInsets().bottom
}

/** The insets behind an [InsetsCompat]. */
class InsetsImpl(@JvmField val insets: WindowInsetsCompat) {
    fun windowInsets(): Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

    /** The same insets, marked as used up. */
    fun consumed(): InsetsCompat = InsetsCompat(InsetsImpl(WindowInsetsCompat.CONSUMED))
}

/** Applies insets to a view and returns what is left for its children. */
interface InsetsListener {
    fun onApplyInsets(view: View?, insets: InsetsCompat): InsetsCompat
}

object ViewSupport {
    @JvmStatic
    fun dispatchInsets(view: View, insets: InsetsCompat) {
        ViewCompat.dispatchApplyWindowInsets(view, insets.impl.insets)
    }
}

/** Reads a platform ContentInfo (API 31) in the shape ContentInfoCompat uses. */
interface ContentInfoAccess {
    fun wrapped(): ContentInfo
    fun source(): Int
    fun clip(): ClipData?
    fun flags(): Int
}

object ViewCompatHelper {
    /** Tags kept per view. */
    @JvmField
    val tagMap = WeakHashMap<View, Any?>()
}
