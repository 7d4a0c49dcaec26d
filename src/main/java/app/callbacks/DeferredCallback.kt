package app.callbacks

/** A callback whose call was put off until [fire] runs it. */
class DeferredCallback(private val callback: () -> Unit) {
    companion object {
        @JvmStatic
        fun fire(deferred: DeferredCallback) = deferred.callback()
    }
}
