package app.core

/** A layout owner whose measure and semantics checks run from a posted runnable. */
interface LayoutHost {
    val layoutDelegate: LayoutDelegate

    var semanticsCheckScheduled: Boolean

    fun checkForSemanticsChanges()

    interface LayoutDelegate {
        fun measureAndLayout(sendPointerUpdate: Boolean)
    }
}
