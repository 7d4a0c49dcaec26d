package overflow

import androidx.appcompat.widget.ActionMenuView

/** The overflow menu of a menu view. */
class OverflowPresenter(private val menuView: ActionMenuView) {
    fun isOverflowShowing(): Boolean = menuView.isOverflowMenuShowing
}
