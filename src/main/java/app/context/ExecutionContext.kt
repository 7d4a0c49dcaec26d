package app.context

import kotlin.coroutines.CoroutineContext

/** The context a waiting coroutine runs in. */
class ExecutionContext(@JvmField val context: CoroutineContext)
