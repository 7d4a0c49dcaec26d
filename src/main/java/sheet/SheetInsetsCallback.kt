package sheet

/** How a bottom sheet ([behavior]) takes window insets; [handleGestureInsets] also reads gesture insets. */
class SheetInsetsCallback(@JvmField val behavior: Any, @JvmField val handleGestureInsets: Boolean)
