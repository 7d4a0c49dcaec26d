package spans

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A link in a text: (link text, colour "#rrggbb", click listener). */
class LinkClickSpan(private val link: Triple<String, String, View.OnClickListener>) : ClickableSpan() {
    override fun onClick(widget: View) {
        link.third.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.parseColor(link.second)
    }
}
