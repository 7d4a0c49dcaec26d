package app.ui

/** A row holder that shows the item it is given. */
interface BindableViewHolder {
    fun bind(item: Any?)
}
