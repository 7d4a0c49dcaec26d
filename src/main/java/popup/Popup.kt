package popup

import androidx.appcompat.view.menu.MenuBuilder
import android.view.MenuItem

/** Told when the pointer enters or leaves a menu item (posted and removed by menu). */
interface HoverListener {
    fun postDelayed(menu: MenuBuilder, item: MenuItem)

    fun removeCallbacks(menu: MenuBuilder, item: MenuItem)
}

/** Listens to a popup. */
interface PopupListener
