package app.items

import app.binding2.BindingType
import app.list.ItemType
import app.list.ListItem

/** The last row of the messages list, for writing a message of one's own. */
class TrailingItem : ListItem {
    override val type: ItemType get() = BindingType.TRAILING
}
