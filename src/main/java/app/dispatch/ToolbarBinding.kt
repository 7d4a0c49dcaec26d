package app.dispatch

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of one colour cell of the reminder colour picker (layout layout_theme_toolbar, kind 5):
 * the cell, its colour swatch and the check mark of the chosen colour.
 */
class ToolbarBinding(
    private val root: ConstraintLayout,
    @JvmField val container: ConstraintLayout,
    @JvmField val colorView: AppCompatImageView,
    @JvmField val checkView: AppCompatImageView,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}
