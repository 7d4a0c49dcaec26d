package sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Drives a bottom sheet toward [targetState] frame by frame: [settle] posts [settleRunnable] on
 * the sheet's view unless one is already pending ([isSettling]).
 */
class BottomSheetCallbackState(@JvmField val sheet: BottomSheetBehavior<*>, private val view: View) {
    @JvmField
    var isSettling: Boolean = false

    @JvmField
    var targetState: Int = 0

    @JvmField
    var settleRunnable: Runnable? = null

    fun settle(state: Int) {
        targetState = state
        if (!isSettling) {
            isSettling = true
            settleRunnable?.let { view.postOnAnimation(it) }
        }
    }
}
