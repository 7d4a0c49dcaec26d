package runtime

/** Runs a composable body with its scope and argument. */
interface BodyInvoker {
    fun apply(composer: InvokeScope, value: Any?): Any?
}

/** The scope a body runs in. */
interface InvokeScope
