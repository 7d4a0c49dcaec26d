package network

/** A connection step run with an optional argument. */
class ConnectionTask(private val step: (Any?) -> Unit) {
    fun execute(argument: Any?) = step(argument)
}
