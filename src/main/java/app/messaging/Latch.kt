package app.messaging

import kotlin.coroutines.Continuation

/** A gate that coroutines wait on until it opens; [awaiters] are the waiting continuations. */
class Latch {
    @JvmField
    val lock = Any()

    @JvmField
    var isOpen: Boolean = true

    @JvmField
    val awaiters: MutableList<Continuation<Unit>> = ArrayList()
}
