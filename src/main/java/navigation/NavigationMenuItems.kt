package navigation

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.view.menu.MenuItemImpl

// The rows and view holders of the navigation menu's adapter (MenuAdapter mode 1).

/** One row of the navigation menu. */
interface MenuItemBase

/** A menu item's row; needsEmptyIcon keeps its text in line with rows that have an icon. */
class MenuEntry(val menuItem: MenuItemImpl) : MenuItemBase {
    var needsEmptyIcon = false
}

/** A separator row with its own top and bottom padding. */
class Separator(val paddingTop: Int, val paddingBottom: Int) : MenuItemBase

/** The header row, which holds the menu's header views. */
class AppOpsListener : MenuItemBase

/** A view holder of the navigation menu. */
abstract class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

/** The holder of a menu item's row. */
class MenuItemViewHolder(itemView: View) : MenuViewHolder(itemView)

/** The holder of a subheader, separator or header row. */
class GenericViewHolder(itemView: View) : MenuViewHolder(itemView)

/** Tells accessibility services the row's place in the menu and whether it is a subheader. */
class DialogClickListener(
    private val adapter: RecyclerView.Adapter<*>,
    private val position: Int,
    private val isHeading: Boolean
) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.setCollectionItemInfo(
            AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(position, 1, 1, 1, isHeading, host.isSelected)
        )
    }
}
