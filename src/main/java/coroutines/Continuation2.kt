package coroutines

import kotlin.coroutines.Continuation

/** A continuation, as the Java coroutine bodies pass it to their create(). */
interface Continuation2 : Continuation<Any?>
