package colors

import nodes.LocalReader

/** A colour packed in a Long; 16 means "unspecified". */
class ColorSpec(@JvmField val color: Long)

/** The colours of selected text. */
class SelectionColors(@JvmField val color: Long)

/** A node that draws with a colour style and reads colours its ancestors provide. */
class ColorNode(@JvmField val style: Style, @JvmField val locals: Map<LocalReader.Key, Any?>) {
    /** The current value of a style that may change. */
    class Style(@JvmField var current: Any?)
}

object SelectionColorKeys {
    @JvmField
    val local = LocalReader.Key("LocalTextSelectionColors")
}

object ContentColorKeys {
    @JvmField
    val local = LocalReader.Key("LocalContentColor")
}
