package app.list

/** An item of the after-call messages list, shown with the row of its [type]. */
interface ListItem {
    val type: ItemType
}
