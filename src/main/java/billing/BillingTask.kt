package billing

/** A billing step started with an optional argument. */
class BillingTask(private val step: (Any?) -> Unit) {
    fun start(argument: Any?) = step(argument)
}
