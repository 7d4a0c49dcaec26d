package com.google.crypto.tink.shaded.protobuf

/**
 * Builder of a keyset message: [c] is the message being built. [a] hands it out, after which it
 * is treated as immutable, so [d] copies it (with [copy]) before the next change.
 */
open class t_2(@JvmField var c: Any, private val copy: (Any) -> Any) {
    private var built = false

    /** Call before changing [c]. */
    fun d() {
        if (built) {
            c = copy(c)
            built = false
        }
    }

    fun a(): Any {
        built = true
        return c
    }
}
