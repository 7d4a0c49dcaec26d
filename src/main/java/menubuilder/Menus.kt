package menubuilder

typealias MenuModel = androidx.appcompat.view.menu.MenuBuilder

/** Told of menu item selection and of menu visibility changes. */
interface MenuCallback {
    fun onMenuItemSelected(menu: MenuModel, item: android.view.MenuItem): Boolean

    fun dispatchMenuVisibility(menu: MenuModel)
}
