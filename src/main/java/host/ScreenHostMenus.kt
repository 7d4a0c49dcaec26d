package host

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder

/** Closes the screen's open action menu when its presenter reports [menu] closed. */
@Suppress("RestrictedApi", "UNUSED_PARAMETER")
fun AppCompatActivity.closeActionMenu(menu: MenuBuilder) {
    closeOptionsMenu()
}
