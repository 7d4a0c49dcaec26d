package menubuilder

/** Told of menu item selection and of menu visibility changes. */
interface MenuCallback {
    fun onMenuItemSelected(menu: androidx.appcompat.view.menu.MenuBuilder, item: android.view.MenuItem): Boolean

    fun dispatchMenuVisibility(menu: androidx.appcompat.view.menu.MenuBuilder)
}
