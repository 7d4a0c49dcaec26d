package app.binding2

/** The row kinds of the after-call messages list; [value] is the adapter's view type. */
enum class BindingType(@JvmField val value: Int) : BindingRoot {
    DEFAULT(0),
    TRAILING(1),
}
