package ads2

/** Hands a failed load's message (a String) on to the screen's failure callback. */
class FailureCallback(val kind: Int, val failCallback: ((Any?) -> Any?)?) : (Any?) -> Any? {

    override fun invoke(message: Any?): Any? {
        failCallback?.invoke(message)
        return Unit
    }
}
