package menu

import android.os.Handler
import androidx.appcompat.view.menu.MenuBuilder

typealias MenuTree = MenuBuilder

typealias MenuEntry = android.view.MenuItem

/** The open submenus of a cascading popup and the handler its hover actions are posted on. */
class CascadingPopup(@JvmField val handler: Handler) {
    @JvmField
    val showingMenus: MutableList<Any> = ArrayList()
}

/** One open menu of a cascading popup. */
class PopupInfo(@JvmField val menu: MenuBuilder)

/** Told when a menu closes or opens a submenu. */
interface MenuPresenterListener {
    fun updateMenuItem(menu: MenuTree, closeAll: Boolean)

    fun onSubMenuOpened(menu: MenuTree): Boolean
}
