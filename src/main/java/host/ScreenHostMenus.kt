package host

import androidx.appcompat.view.menu.MenuBuilder

/** Closes the screen's open action menu when its presenter reports [menu] closed. */
@Suppress("RestrictedApi", "UNUSED_PARAMETER")
fun ScreenHost.closeActionMenu(menu: MenuBuilder) {
    closeOptionsMenu()
}
