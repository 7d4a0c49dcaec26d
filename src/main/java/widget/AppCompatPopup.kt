package widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** A popup's content view; its drawable state follows [anchorView] while one is set. */
class AppCompatPopup(context: Context) : FrameLayout(context) {
    @JvmField
    var anchorView: View? = null

    public override fun drawableStateChanged() {
        super.drawableStateChanged()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray =
        anchorView?.drawableState ?: super.onCreateDrawableState(extraSpace)
}
