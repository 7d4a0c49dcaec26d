package runnables

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import menu.PopupInfo

/** Kind 2: the pointer rested on [item]: close the submenus after [next] and open the item's own. */
class HoverRunnable(
    private val holder: Any,
    private val next: PopupInfo?,
    private val item: MenuItem,
    private val menu: MenuBuilder,
    private val kind: Int,
) : Runnable {
    override fun run() {
        next?.menu?.close(false)
        if (item.isEnabled && item.hasSubMenu()) menu.performItemAction(item, 4)
    }
}
