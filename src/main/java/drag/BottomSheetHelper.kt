package drag

/** Keeps a sheet's state; [setState] moves it (0 settles it). */
class BottomSheetHelper {
    @JvmField
    var state: Int = 0

    fun setState(newState: Int) {
        state = newState
    }
}
