package menu

/** A menu item as the navigation menu's adapter reads it. */
typealias MenuItemData = androidx.appcompat.view.menu.MenuItemImpl
