package menu

import android.os.Handler
import androidx.appcompat.view.menu.MenuBuilder

/** The open submenus of a cascading popup and the handler its hover actions are posted on. */
class CascadingPopup(@JvmField val handler: Handler) {
    @JvmField
    val showingMenus: MutableList<Any> = ArrayList()
}

/** One open menu of a cascading popup. */
class PopupInfo(@JvmField val menu: MenuBuilder)

/** Told when a menu closes or opens a submenu. */
interface MenuPresenterListener {
    fun updateMenuItem(menu: MenuBuilder, closeAll: Boolean)

    fun onSubMenuOpened(menu: MenuBuilder): Boolean
}
